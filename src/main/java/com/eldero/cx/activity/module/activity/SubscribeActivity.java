/*
 * Lets the user manage subscribed channels: a top four-column grid shows the subscribed labels and
 * a bottom grid shows the remaining labels fetched from the server. The first press of the right
 * title-bar button puts both adapters into edit mode and adds drag reordering and deleting to the
 * top grid. In that mode, tapping a bottom label moves it up, and deleting a top label moves it
 * back to the front of the bottom list. The next press sends the subscribed ids in on-screen
 * order; on success it stores them in the user's info, posts a change event and closes.
 */
package com.eldero.cx.activity.module.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.adapter.SubscribeAdapter;
import com.eldero.cx.activity.module.adapter.SubscribeUserAdapter;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.DividerGridItemDecoration;
import com.eldero.cx.activity.weights.TitleBarView;

import com.eldero.cx.activity.module.dialog.LoadingDialog;
import com.eldero.cx.activity.module.event.SubscribeChangeEvent;
import com.eldero.cx.activity.network.ApiManager;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.ListUtils;
import com.eldero.cx.activity.utils.LoginChecker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * Subscribe activity：管理栏目
 *
 */

public class SubscribeActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.view_divider)
    public View viewDivider;
    @BindView(R.id.rv_subscribe)
    public RecyclerView rvSubscribe;
    @BindView(R.id.rv_subscribe_user)
    public RecyclerView rvSubscribeUser;

    /**
     * adapter shows labels in the bottom grid and userAdapter shows userLabels in the top grid;
     * each list change below is followed by a notify call on the matching adapter.
     */
    public SubscribeAdapter adapter;
    public SubscribeUserAdapter userAdapter;
    /**
     * Created only when edit mode starts, so the top grid has no drag support before the first
     * right click.
     */
    public ItemTouchHelper itemTouchHelper;
    /**
     * Only ever set to true in this class; once true, the next right click saves instead of
     * entering edit mode again.
     */
    public boolean editMode = false;

    /**
     * Subscribed labels in display order; the move handlers keep each label in only one of
     * userLabels and labels.
     */
    public List<ThemeLabel> userLabels = new ArrayList<>();
    public List<ThemeLabel> labels = new ArrayList<>();

    @Override
    public int setParentView() {
        return R.layout.activity_subscribe;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initData() {
        loadLabels();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setupTitleBar();
        setupUserGrid();
        setupLabelGrid();
    }

    @Override
    public void initListener() {

    }

    private void setupTitleBar() {
        titleBar.setCentreTitle(getString(R.string.home_subscribe));
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setRightText(getString(R.string.service_edit));
        titleBar.setLeftClickListener(() -> finish());
        titleBar.setOnRightClickListener(() -> {
            if (!editMode) {
                editMode = true;
                titleBar.setRightText(getString(R.string.service_edit_success));
                // The helper is attached to the top grid only, so only subscribed labels can be
                // reordered.
                itemTouchHelper = new ItemTouchHelper(dragCallback);
                itemTouchHelper.attachToRecyclerView(rvSubscribeUser);
                userAdapter.setOnStartDragListener(holder -> itemTouchHelper.startDrag(holder));
                // Deleting moves the label from the top list to index 0 of the bottom list and
                // hides the divider once the top list is empty.
                userAdapter.setOnDeleteListener(label -> {
                    userLabels.remove(label);
                    userAdapter.notifyDataSetChanged();
                    viewDivider.setVisibility(userLabels.size() > 0 ? View.VISIBLE : View.GONE);
                    labels.add(0, label);
                    adapter.notifyDataSetChanged();
                });
                userAdapter.setEditMode(editMode);
                userAdapter.notifyDataSetChanged();
                adapter.setEditMode(editMode);
                adapter.notifyDataSetChanged();
            } else {
                // Ids are collected in the top grid's current order, so any drag reordering is
                // what gets saved.
                List<Long> channelList = new ArrayList<>();
                for (int i = 0; i < userLabels.size(); i++) {
                    channelList.add(userLabels.get(i).getId());
                }
                saveSubscription(channelList);
            }
        });
    }

    private void setupUserGrid() {
        // Saved channels are loaded only for a logged-in user whose channel list is non-empty;
        // otherwise the top grid starts empty and the divider is hidden.
        if (LoginChecker.isLogin() && !ListUtils.isEmpty(LoginChecker.userInfo.getChannelList())) {
            userLabels.addAll(LoginChecker.userInfo.getChannelList());
        }
        rvSubscribeUser.setLayoutManager(new GridLayoutManager(this, 4));
        userAdapter = new SubscribeUserAdapter(this, userLabels, editMode);
        rvSubscribeUser.setAdapter(userAdapter);
        rvSubscribeUser.addItemDecoration(new DividerGridItemDecoration(getResources().getDrawable(R.drawable.shape_line_recycler_divider)));
        viewDivider.setVisibility(userLabels.size() > 0 ? View.VISIBLE : View.GONE);
    }

    private void setupLabelGrid() {
        rvSubscribe.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new SubscribeAdapter(this, labels);
        rvSubscribe.setAdapter(adapter);
        rvSubscribe.addItemDecoration(new DividerGridItemDecoration(getResources().getDrawable(R.drawable.shape_line_recycler_divider)));
        // Outside edit mode a tap only shows a toast asking the user to press the edit button at
        // the top right first.
        adapter.setOnAddListener(label -> {
            if (editMode) {
                userLabels.add(label);
                userAdapter.notifyDataSetChanged();
                viewDivider.setVisibility(userLabels.size() > 0 ? View.VISIBLE : View.GONE);
                labels.remove(label);
                adapter.notifyDataSetChanged();
            } else {
                toastIfResumed("请选择右上角编辑按钮进行新增编辑");
            }
        });
    }

    public ItemTouchHelper.Callback dragCallback = new ItemTouchHelper.Callback() {

        //设置允许拖动的的方向
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int dragFlags;
            // Both grids here use GridLayoutManager, so items drag in all four directions; the
            // swipe flags are 0, so swiping never removes an item.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;//允许上下左右拖动
            } else {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;//上下
            }
            return makeMovementFlags(dragFlags, 0);//标识拖动的方向
        }

        //设置是否支持长按拖动
        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        //是否支持滑动
        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        //当拖动时回调
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcViewHold, RecyclerView.ViewHolder targetHolder) {
            // The item moves one step at a time so every label in between shifts by one. For
            // example, srcPos 0 and targetPos 2 swap (0,1) and then (1,2), turning A,B,C into
            // B,C,A, which is what notifyItemMoved animates.
            int srcPos = srcViewHold.getAdapterPosition();
            int targetPos = targetHolder.getAdapterPosition();
            if (srcPos < targetPos) {
                for (int i = srcPos; i < targetPos; i++) {
                    Collections.swap(userLabels, i, i + 1);
                }
            } else {
                for (int i = srcPos; i > targetPos; i--) {
                    Collections.swap(userLabels, i, i - 1);
                }
            }
            userAdapter.notifyItemMoved(srcPos, targetPos);
            return true;
        }

        @Override
        public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
            return true;
        }

        //当某个Item被滑动删除的时候
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        }

        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            // A short vibration marks the start of a drag; super is still called so
            // ItemTouchHelper keeps its default selection handling.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(70);
            }
            super.onSelectedChanged(viewHolder, actionState);
        }
    };


    //网络请求 获取栏目信息
    private void loadLabels() {
        // Fetches all labels and drops those already in userLabels, as judged by ThemeLabel's
        // equals, so no label appears in both grids. This needs setupUserGrid to have filled
        // userLabels, and adapter to exist, before the response arrives.
        LoadingDialog.show(this);
        ApiManager.getInstance().getSubscribeLabels(new ApiCallback<BaseResponse<List<ThemeLabel>>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<List<ThemeLabel>>> response) {
                if (response.body().getResult() != null) {
                    List<ThemeLabel> newLabels = response.body().getResult();
                    newLabels.removeAll(userLabels);
                    // labels now refers to the fetched list, so the add and delete handlers work
                    // on it from here on.
                    labels = newLabels;
                    adapter.setNewData(labels);
                }
            }

            @Override
            public void onFail(String msg, int code) {
                // A null message falls back to a fixed text saying the channel list could not be
                // loaded.
                toastIfResumed(msg == null ? "获取订阅栏目信息失败" : msg);
            }

            @Override
            public void onError(String error) {
                toastIfResumed(error == null ? "获取订阅栏目信息失败" : error);
            }
        });
    }

    //网络请求 保存订阅信息
    private void saveSubscription(List<Long> idList) {
        LoadingDialog.show(this);
        ApiManager.getInstance().updateSubscribeLabels(idList, new ApiCallback<BaseResponse<String>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                // The user info is updated and saved before the event is posted, so
                // SubscribeChangeEvent listeners can read the new channel list. On failure the
                // screen stays in edit mode, so saving can be tried again.
                LoginChecker.userInfo.setChannelList(userLabels);
                LoginChecker.saveUserInfo(LoginChecker.userInfo);
                toastIfResumed("更新订阅栏目信息成功");
                EventBus.getDefault().post(new SubscribeChangeEvent(true));
                finish();
            }

            @Override
            public void onFail(String msg, int code) {
                toastIfResumed(msg == null ? "更新订阅栏目信息失败" : msg);
            }

            @Override
            public void onError(String error) {
                toastIfResumed(error == null ? "更新订阅栏目信息失败" : error);
            }
        });
    }

    /**
     * Starts the screen with no extras; it gets its data from LoginChecker and the server instead.
     */
    public static void start(Activity from) {
        Intent intent = new Intent(from, SubscribeActivity.class);
        from.startActivity(intent);
    }
}

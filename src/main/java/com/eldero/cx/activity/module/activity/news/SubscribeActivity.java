/*
 * Lets the user choose and order the news columns they subscribe to. The upper grid shows
 * subscribed columns and the lower grid shows candidates. loadCandidates fetches every column and
 * splits it by its selected flag. The first tap on the right title text switches on edit mode:
 * items can then be dragged within the upper grid and tapped to move between the grids. A later
 * tap sends the subscribed ids in their shown order to saveSubscription, which on success saves
 * the user config, posts EventSubscribeSet and closes the screen.
 */
package com.eldero.cx.activity.module.activity.news;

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
import com.eldero.cx.activity.module.dialog.TqProgressDialog;
import com.eldero.cx.activity.module.eventbus.EventSubscribeSet;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.network.FastNetWork;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.UserConfig;
import com.eldero.cx.activity.weights.DividerGridItemDecoration;
import com.eldero.cx.activity.weights.TitleBarView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class SubscribeActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.rv_subscribe_user)
    public RecyclerView rvSubscribeUser;
    @BindView(R.id.view_divider)
    public View viewDivider;
    @BindView(R.id.rv_subscribe)
    public RecyclerView rvSubscribe;

    public SubscribeUserAdapter userAdapter;
    public SubscribeAdapter subscribeAdapter;
    /**
     * Set to true on the first tap of the right title text and not reset here; every later tap
     * saves instead.
     */
    public boolean editMode = false;
    /**
     * Created only when edit mode starts, so dragging is unavailable before the first tap on the
     * edit text.
     */
    public ItemTouchHelper itemTouchHelper;
    /**
     * Filled from the columns that the server marks as selected. The adapters hold these same
     * list instances, which is why the code changes them in place and then calls notify.
     */
    public List<ThemeLabel> subscribedList = new ArrayList<>();
    /**
     * Replaced by the server's list in loadCandidates and handed to the candidate adapter through
     * setNewData.
     */
    public List<ThemeLabel> candidateList = new ArrayList<>();

    public static void start(Activity context) {
        Intent starter = new Intent(context, SubscribeActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int setParentView() {
        return R.layout.activity_subscribe;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar();
        initUserGrid();
        initSubscribeGrid();
    }

    @Override
    public void initData() {
        loadCandidates();
    }

    @Override
    public void initListener() {
    }

    private void initTitleBar() {
        titleBar.setCentreTitle(getString(R.string.home_subscribe));
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setRightText(getString(R.string.service_edit));
        titleBar.setLeftClickListener(() -> {
            finish();
        });
        titleBar.setRightTextClickListener(() -> {
            if (!editMode) {
                editMode = true;
                titleBar.setRightText(getString(R.string.service_edit_success));
                // Attached only to the subscribed grid, so only subscribed columns can be
                // reordered.
                itemTouchHelper = new ItemTouchHelper(dragCallback);
                itemTouchHelper.attachToRecyclerView(rvSubscribeUser);
                userAdapter.setDragListener(viewHolder -> {
                    itemTouchHelper.startDrag(viewHolder);
                });
                // A subscribed column that is tapped in edit mode moves to the front of the
                // candidates, and the divider hides once no subscribed column is left.
                userAdapter.setOnItemClickListener(recordsEntity -> {
                    subscribedList.remove(recordsEntity);
                    userAdapter.notifyDataSetChanged();
                    viewDivider.setVisibility(subscribedList.size() > 0 ? View.VISIBLE : View.GONE);
                    candidateList.add(0, recordsEntity);
                    subscribeAdapter.notifyDataSetChanged();
                });
                userAdapter.setEditMode(editMode);
                userAdapter.notifyDataSetChanged();
                subscribeAdapter.setEditMode(editMode);
                subscribeAdapter.notifyDataSetChanged();
            } else {
                // Ids are collected in the current list order, so the order made by dragging is
                // the order that is saved.
                List<String> ids = new ArrayList<>();
                for (int i = 0; i < subscribedList.size(); i++) {
                    ids.add(subscribedList.get(i).getId());
                }
                saveSubscription(ids);
            }
        });
    }

    private void initUserGrid() {
        rvSubscribeUser.setLayoutManager(new GridLayoutManager(this, 4));
        userAdapter = new SubscribeUserAdapter(this, subscribedList, editMode);
        rvSubscribeUser.setAdapter(userAdapter);
        rvSubscribeUser.addItemDecoration(new DividerGridItemDecoration(getResources().getDrawable(R.drawable.shape_line_recycler_divider)));
        // subscribedList is still empty here, so the divider stays hidden until loadCandidates
        // fills it.
        viewDivider.setVisibility(subscribedList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    private void initSubscribeGrid() {
        rvSubscribe.setLayoutManager(new GridLayoutManager(this, 4));
        subscribeAdapter = new SubscribeAdapter(this, candidateList);
        rvSubscribe.setAdapter(subscribeAdapter);
        rvSubscribe.addItemDecoration(new DividerGridItemDecoration(getResources().getDrawable(R.drawable.shape_line_recycler_divider)));
        // In edit mode a tapped candidate is appended to the end of the subscribed list; outside
        // edit mode only a toast is shown.
        subscribeAdapter.setOnItemClickListener(label -> {
            if (editMode) {
                subscribedList.add(label);
                userAdapter.notifyDataSetChanged();
                viewDivider.setVisibility(subscribedList.size() > 0 ? View.VISIBLE : View.GONE);
                candidateList.remove(label);
                subscribeAdapter.notifyDataSetChanged();
            } else {
                toastIfResumed("请选择右上角编辑按钮进行新增编辑");
            }
        });
    }

    public ItemTouchHelper.Callback dragCallback = new ItemTouchHelper.Callback() {
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                // A grid allows dragging in all four directions, while any other layout allows
                // only vertical moves; swipe flags are 0 in both cases.
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
            } else {
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // A long press starts a drag as well as the adapter's own drag listener that calls
            // startDrag.
            return true;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Adjacent swaps shift the items in between. For example, moving from 1 to 3 in
            // [A,B,C,D] swaps 1,2 and then 2,3, giving [A,C,D,B].
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(subscribedList, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(subscribedList, i, i - 1);
                }
            }
            // Only the moved item is reported, so the grid animates the move instead of rebinding
            // every cell.
            userAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                //Vibrate
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                // Vibrates for 70 ms when a drag begins.
                vibrator.vibrate(70);
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
            return true;
        }
    };


    private void loadCandidates() {
        //展示加载框
        TqProgressDialog.showDialog(this);
        FastNetWork.getInstance().getTopChannel(new ResponseCallBack<BaseResponse<List<ThemeLabel>>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<List<ThemeLabel>>> response) {
                // Reads getResult, not getData; a null result leaves both lists as they are.
                if (response.body().getResult() != null) {
                    List<ThemeLabel> labels = response.body().getResult();
                    for (ThemeLabel label : labels) {
                        if (label.getIsSelect() == 1) {
                            subscribedList.add(label);
                        }
                    }
                    userAdapter.notifyDataSetChanged();
                    viewDivider.setVisibility(subscribedList.size() > 0 ? View.VISIBLE : View.GONE);
                    // The subscribed entries are the same objects taken from labels, so removing
                    // them leaves only the unselected columns as candidates.
                    labels.removeAll(subscribedList);
                    candidateList = labels;
                    subscribeAdapter.setNewData(candidateList);
                }
            }

            @Override
            public void onFailed(String message, int errorCode) {
                toastIfResumed(message == null ? "获取订阅栏目信息失败" : message);
            }

            @Override
            public void onNetworkError(String message) {
                toastIfResumed(message == null ? "获取订阅栏目信息失败" : message);
            }
        });
    }

    private void saveSubscription(List<String> ids) {
        //展示加载框
        TqProgressDialog.showDialog(this);
        FastNetWork.getInstance().updateSubscribe(ids, new ResponseCallBack<BaseResponse<String>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<String>> response) {
                // Saves UserConfig.mUserBasicInfo, then posts EventSubscribeSet(true) on the
                // default EventBus before the activity finishes.
                UserConfig.saveUser(UserConfig.mUserBasicInfo);
                toastIfResumed("更新订阅栏目信息成功");
                EventBus.getDefault().post(new EventSubscribeSet(true));
                finish();
            }

            @Override
            public void onFailed(String message, int errorCode) {
                // On failure the screen stays in edit mode, so tapping the right text again
                // retries the save.
                toastIfResumed(message == null ? "更新订阅栏目信息失败" : message);
            }

            @Override
            public void onNetworkError(String message) {
                toastIfResumed(message == null ? "更新订阅栏目信息失败" : message);
            }
        });
    }
}

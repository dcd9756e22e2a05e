/*
 * Shows the user's chosen services in a five-column grid above a vertical list of available
 * services, and lets the user edit and save the chosen set. initData fetches both lists from the
 * server. The grid adapter is built only when the chosen labels arrive, so the title-bar edit
 * button does nothing until then. In edit mode, tapping a list item with resident 0 adds it to the
 * grid, tapping such a grid item removes it, and long-press drag reorders the grid but cannot drop
 * before firstNonResidentIndex. A second press of the button sends the label ids in grid order; on
 * success it stores them locally, posts an EventServiceSet and closes.
 */
package com.eldero.cx.activity.module.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.adapter.ServiceSetAdapter;
import com.eldero.cx.activity.module.adapter.ServiceUserAdapter;
import com.eldero.cx.activity.module.dialog.TqProgressDialog;
import com.eldero.cx.activity.module.eventbus.EventServiceSet;
import com.eldero.cx.activity.module.model.ServiceNewFunctionBean;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.network.FastNetWork;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.UserConfig;
import com.eldero.cx.activity.utils.ZXServiceUtils;
import com.eldero.cx.activity.weights.TitleBarView;
import com.jude.swipbackhelper.SwipeBackHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class ServiceSetActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.rv_service_user)
    public RecyclerView rvServiceUser;
    @BindView(R.id.view_divider)
    public View viewDivider;
    @BindView(R.id.rv_service)
    public RecyclerView rvService;
    /**
     * Set to true by the title-bar button and never set back. While true, list taps add labels
     * instead of opening services, and the next button press saves.
     */
    public boolean editing = false;

    /**
     * Backing list of the grid adapter. Drag, add and remove change it in place, so each change
     * must be followed by a notify call on userAdapter.
     */
    public List<ThemeLabel> userLabels = new ArrayList<>();
    /**
     * Backing list of serviceAdapter. The adapter is created before the network data arrives, and
     * loadNewFunctions fills this list later.
     */
    public List<ServiceNewFunctionBean> newFunctions = new ArrayList<>();
    public ItemTouchHelper itemTouchHelper;

    public ServiceSetAdapter serviceAdapter;
    public ServiceUserAdapter userAdapter;
    /**
     * Index of the first chosen label with resident 0, set once in initUserLabels. Drags cannot
     * drop below it, and addUserLabel removes the label at this index when the list grows past 20.
     * It stays 0 if no label has resident 0.
     */
    public int firstNonResidentIndex = 0;


    @Override
    public int setParentView() {
        return R.layout.activity_service_set;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        initTitleBar();
        initServiceList();
    }


    @Override
    public void initData() {
        // Both requests start together and their callbacks may arrive in either order. The list
        // adapter already exists, and the grid adapter is built only when its own data arrives.
        loadUserLabels();
        loadNewFunctions();
    }


    @Override
    public void initListener() {

    }

    private void initTitleBar() {
        titleBar.setCentreTitle(getString(R.string.service_set));
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setRightText(getString(R.string.service_edit));
        titleBar.setLeftClickListener(() -> finish());
        // The first press enters edit mode and every later press saves. The only way out of edit
        // mode is to leave the page.
        titleBar.setRightTextClickListener(() -> {
            if (!editing) {
                // Before the chosen labels have loaded there is no grid adapter to attach dragging
                // to, so the press is ignored.
                if (userAdapter == null) {
                    return;
                }
                editing = true;
                titleBar.setRightText(getString(R.string.service_edit_success));
                // The helper is created and attached when edit mode starts. Because editing never
                // resets, this happens at most once per page.
                itemTouchHelper = new ItemTouchHelper(dragCallback);
                //用RecyclerView绑定
                itemTouchHelper.attachToRecyclerView(rvServiceUser);
                // The adapter's drag callback hands a holder straight to the helper, so a drag can
                // start from the adapter as well as by long press.
                userAdapter.setDragListener(pos -> itemTouchHelper.startDrag(pos));
                // This replaces the view-mode listener that opened services. Tapping a label with
                // resident 0 removes it, and labels with any other resident value stay. The
                // divider hides once the grid is empty.
                userAdapter.setOnItemClickListener(item -> {
                    if (item.getResident() == 0) {
                        userLabels.remove(item);
                        userAdapter.notifyDataSetChanged();
                        if (userLabels.size() <= 0) {
                            viewDivider.setVisibility(View.GONE);
                        }
                    }
                });
                userAdapter.setEditMode(editing);
                userAdapter.notifyDataSetChanged();
                serviceAdapter.setEditMode(editing);
                serviceAdapter.notifyDataSetChanged();
            } else {
                //保存用户自选服务
                List<String> userLabelIds = new ArrayList<>();
                // Ids are collected in the grid's current order, so the saved order includes any
                // drags.
                for (int i = 0; i < userLabels.size(); i++) {
                    userLabelIds.add(userLabels.get(i).getId());
                }
                saveUserLabels(userLabelIds);
            }
        });
    }

    /**
     * RecyclerView的Item点击时的拖拽事件
     */
    public ItemTouchHelper.Callback dragCallback = new ItemTouchHelper.Callback() {
        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder holder) {
            int dragFlags;
            // A grid can move items in four directions, and any other layout manager allows
            // vertical moves only. Swipe flags are 0, which matches isItemViewSwipeEnabled
            // returning false.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }
            return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder current, @NonNull RecyclerView.ViewHolder target) {
            return true;
        }

        /**
         * 当两个Item位置互换的时候被回调
         * @param recyclerView
         * @param viewHolder 拖拽的ViewHolder
         * @param target 目标位置的ViewHolder
         * @return true 移动成功，false 移动失败
         */
        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            int fromPosition = viewHolder.getAdapterPosition();//得到拖动ViewHolder的position
            int toPosition = target.getAdapterPosition();//得到目标ViewHolder的position
            // Refuses a drop into a slot before the first removable label, so the resident labels
            // at the head keep their places. For example, with firstNonResidentIndex 2, dragging
            // to position 1 returns false and the item stays.
            if (toPosition < firstNonResidentIndex) {
                return false;
            }
            // Moves the item one step at a time with adjacent swaps, so every label in between
            // shifts by one, matching what notifyItemMoved shows. Moving from 2 to 5 swaps (2,3),
            // then (3,4), then (4,5).
            if (fromPosition < toPosition) {
                //分别把中间所有的item的位置重新交换
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(userLabels, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(userLabels, i, i - 1);
                }
            }
            userAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        }

        /**
         * 当长按选中RecyclerView中的某一个item时被调用
         * @param viewHolder 选中的ViewHolder
         * @param actionState 选中的Item的状态。
         * ItemTouchHelper.ACTION_STATE_DRAG 拖曳状态
         * ItemTouchHelper.ACTION_STATE_SWIPE 滑动状态
         * ItemTouchHelper.ACTION_STATE_IDLE 闲置状态
         */
        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            // Vibrates for 70 ms when a drag starts. The super call keeps the helper's default
            // selection handling.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(70);
            }
            super.onSelectedChanged(viewHolder, actionState);
        }
    };

    private void initServiceList() {
        rvService.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        serviceAdapter = new ServiceSetAdapter(this, R.layout.item_service_set, newFunctions);
        rvService.setAdapter(serviceAdapter);
        // In view mode a tap opens the service. In edit mode a service with resident 0 is added to
        // the grid and the divider is shown; other services are ignored.
        serviceAdapter.setOnSelectionClickListener(item -> {
            if (editing) {
                if (item.getResident() == 0) {
                    if (viewDivider.getVisibility() == View.GONE) {
                        viewDivider.setVisibility(View.VISIBLE);
                    }
                    addUserLabel(item);
                    // userAdapter is not null here because editing can only become true after the
                    // grid adapter has been built.
                    userAdapter.notifyDataSetChanged();
                }
            } else {
                ZXServiceUtils.openService(this, item);
            }
        });
    }

    /**
     * 加载用户的自选服务
     */
    private void loadUserLabels() {
        FastNetWork.getInstance().getCommonlyServiceList(new ResponseCallBack<BaseResponse<List<ThemeLabel>>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<List<ThemeLabel>>> response) {
                // A null result leaves the grid unbuilt, so the edit button keeps doing nothing.
                if (response.body().getResult() != null) {
                    initUserLabels(response.body().getResult());
                }
            }

            @Override
            public void onFailed(String errorMsg, int i) {
                // Uses a fixed message when the callback gives no error text.
                toastIfResumed(errorMsg == null ? "获取常用服务失败" : errorMsg);
            }

            @Override
            public void onNetworkError(String errorMsg) {
                toastIfResumed(errorMsg == null ? "获取常用服务失败" : errorMsg);
            }
        });
    }

    private void loadNewFunctions() {
        TqProgressDialog.showDialog(this);
        FastNetWork.getInstance().getRecencyServiceInfo(new ResponseCallBack<BaseResponse<List<ServiceNewFunctionBean>>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<List<ServiceNewFunctionBean>>> response) {
                if (response.body().getResult() != null) {
                    // Appends to the list the adapter already holds, so a notify call is enough to
                    // show the new data.
                    newFunctions.addAll(response.body().getResult());
                    serviceAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(String errorMsg, int i) {
                toastIfResumed(errorMsg == null ? "获取服务信息失败" : errorMsg);
            }

            @Override
            public void onNetworkError(String errorMsg) {
                toastIfResumed(errorMsg == null ? "获取服务信息失败" : errorMsg);
            }
        });
    }

    /**
     * 保存用户个人常用服务信息
     */
    private void saveUserLabels(List<String> ids) {
        TqProgressDialog.showDialog(this);
        FastNetWork.getInstance().updateUserServiceById(ids, new ResponseCallBack<BaseResponse<String>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<String>> response) {
                // The local user copy is updated and persisted only after the server succeeds.
                // Other screens are then told through EventServiceSet(true) before the page
                // closes. On failure the page stays in edit mode, so the user can press save
                // again.
                UserConfig.mUserBasicInfo.setServiceList(userLabels);
                UserConfig.saveUser(UserConfig.mUserBasicInfo);
                toastIfResumed("更新个人常用服务信息成功");
                EventBus.getDefault().post(new EventServiceSet(true));
                finish();
            }

            @Override
            public void onFailed(String errorMsg, int i) {
                toastIfResumed(errorMsg == null ? "更新个人常用服务信息失败" : errorMsg);
            }

            @Override
            public void onNetworkError(String errorMsg) {
                toastIfResumed(errorMsg == null ? "更新个人常用服务信息失败" : errorMsg);
            }
        });
    }

    private void initUserLabels(List<ThemeLabel> labels) {
        // Labels are appended in the order the server sends them.
        userLabels.addAll(labels);
        // Finds the first label with resident 0. For example, resident values [1,1,0,0] give index
        // 2.
        for (int i = 0; i < userLabels.size(); i++) {
            if (userLabels.get(i).getResident() == 0) {
                firstNonResidentIndex = i;
                break;
            }
        }
        // The adapter starts in view mode, because editing can only become true after this adapter
        // exists.
        rvServiceUser.setLayoutManager(new GridLayoutManager(this, 5));
        userAdapter = new ServiceUserAdapter(this, R.layout.item_service_user, userLabels, editing);
        rvServiceUser.setAdapter(userAdapter);
        // In view mode a tap opens the service. Entering edit mode replaces this listener.
        userAdapter.setOnItemClickListener(item -> {
            ZXServiceUtils.openService(ServiceSetActivity.this, item);
        });
        viewDivider.setVisibility(userLabels.size() <= 0 ? View.GONE : View.VISIBLE);
    }

    private void addUserLabel(ThemeLabel label) {
        // Removes any label with the same id before appending. Re-adding a chosen service
        // therefore moves it to the end instead of duplicating it.
        Iterator<ThemeLabel> iterator = userLabels.iterator();
        while (iterator.hasNext()){
            if (TextUtils.equals(iterator.next().getId(), label.getId())) {
                iterator.remove();
            }
        }
        userLabels.add(label);
        // Keeps the grid at 20 by removing the label at firstNonResidentIndex. For example, with
        // 20 labels and index 3, adding one more gives 21, and position 3 is removed.
        if (userLabels.size() > 20) {
            userLabels.remove(firstNonResidentIndex);
        }
    }

    /**
     * Starts the page without asking for a result. A successful save is reported through EventBus.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ServiceSetActivity.class);
        activity.startActivity(intent);
    }
}

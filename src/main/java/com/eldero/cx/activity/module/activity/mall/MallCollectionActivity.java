/*
 * Shows the user's saved mall items in a paged, pull-to-refresh list with three tab headers and an
 * edit mode for deleting entries one at a time or in bulk. Refresh and load-more gestures both go
 * through loadData, which tracks the next page in pageNo and either replaces or appends the
 * adapter's data. In edit mode, item taps and the select-all control share selectedCount and
 * allSelected with the delete confirmation. Every refresh, edit-mode toggle or bulk delete resets
 * that selection state. Single deletes drop the row locally, bulk deletes reload from the first
 * page, and an EventMallCollection event also forces a reload.
 */
package com.eldero.cx.activity.module.activity.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.adapter.MallCollectionAdapter;
import com.eldero.cx.activity.module.dialog.BaseAlertDialog;
import com.eldero.cx.activity.module.dialog.TqProgressDialog;
import com.eldero.cx.activity.module.eventbus.EventMallCollection;
import com.eldero.cx.activity.module.model.MallCollectionBean;
import com.eldero.cx.activity.network.FastNetWorkMall;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.UserConfig;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class MallCollectionActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.rl_select_all)
    public RelativeLayout rlSelectAll;
    @BindView(R.id.tv_select_all)
    public TextView tvSelectAll;
    @BindView(R.id.view_select_all)
    public View viewSelectAll;
    @BindView(R.id.rl_select_coupon)
    public RelativeLayout rlSelectCoupon;
    @BindView(R.id.tv_select_coupon)
    public TextView tvSelectCoupon;
    @BindView(R.id.view_select_coupon)
    public View viewSelectCoupon;
    @BindView(R.id.rl_select_available)
    public RelativeLayout rlSelectAvailable;
    @BindView(R.id.tv_select_available)
    public TextView tvSelectAvailable;
    @BindView(R.id.view_select_available)
    public View viewSelectAvailable;
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerView rcvList;
    @BindView(R.id.rl_bottom)
    public RelativeLayout rlBottom;
    @BindView(R.id.rl_select)
    public RelativeLayout rlSelect;
    @BindView(R.id.iv_select)
    public ImageView ivSelect;
    @BindView(R.id.iv_del)
    public ImageView ivDel;

    /**
     * Empty-state row taken from the header view inflated in initAdapter rather than bound by id;
     * shown whenever the loaded or remaining data is empty.
     */
    public RelativeLayout rlNotData;


    // selected tab: 0 all, 1 coupon, 2 available
    public int filterType = 0;
    /**
     * True while the bottom bar is shown; item taps then toggle selection instead of opening the
     * detail screen.
     */
    public boolean editMode;
    public boolean allSelected;
    /**
     * Number of items currently marked selected, kept in step with the beans' select flags by item
     * taps and the select-all toggle and reset to 0 on refresh and edit-mode toggle; it is the
     * count shown in the delete dialog.
     */
    public int selectedCount = 0;
    /**
     * Page to request next; a refresh resets it to 1 and every successful load advances it.
     */
    public int pageNo = 1;
    public MallCollectionAdapter adapter;

    @Override
    public int setParentView() {
        return R.layout.activity_mall_collection;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    public static void launch(Activity context) {
        Intent intent = new Intent(context, MallCollectionActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // Starts a pull-to-refresh, which fires the refresh listener set in initListener and so
        // loads the first page.
        smartLayout.autoRefresh();
    }

    @Override
    public void doOnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_select_all:
                // Tapping the tab that is already selected does nothing, so no redundant reload is
                // issued.
                if (filterType == 0) {
                    return;
                }
                filterType = 0;
                updateTabStyle();
                loadData(LoadType.REFRESH);
                break;


            case R.id.rl_select_coupon:
                if (filterType == 1) {
                    return;
                }
                filterType = 1;
                updateTabStyle();
                loadData(LoadType.REFRESH);
                break;


            case R.id.rl_select_available:
                if (filterType == 2) {
                    return;
                }
                filterType = 2;
                updateTabStyle();
                loadData(LoadType.REFRESH);
                break;


            case R.id.tv_stroll:
                MallMainActivity.startWithTab(this, 0);
                break;
            case R.id.rl_select:
                if (adapter == null) {
                    return;
                }
                // When not everything is selected, every loaded item is marked and the count
                // becomes the list size, so 7 loaded items give selectedCount 7; otherwise every
                // item is cleared and the count drops to 0.
                if (!allSelected) {
                    selectedCount =  adapter.getData().size();
                    allSelected = true;
                    for (MallCollectionBean datum : adapter.getData()) {
                        if (!datum.isSelect()) {
                            datum.setSelect(true);
                        }
                    }
                } else {
                    selectedCount = 0;
                    allSelected = false;
                    for (MallCollectionBean datum : adapter.getData()) {
                        datum.setSelect(false);
                    }
                }

                ivSelect.setImageResource(allSelected ? R.drawable.icon_mall_select_p :R.drawable.icon_mall_select_grey_n);
                adapter.notifyDataSetChanged();
                break;

            case R.id.iv_del:
                showDeleteConfirm();
                break;
        }
    }

    @Override
    public void initListener() {
        // Both gestures funnel into loadData; the adapter must already exist here because the load
        // listener is set on it, so initView, which creates it, has to run first.
        smartLayout.setOnRefreshListener(refreshLayout -> loadData(LoadType.REFRESH));
        smartLayout.setOnLoadMoreListener(refreshLayout -> loadData(LoadType.LOAD));
        // Successful loads end the refresh or load-more indicator through the adapter's load
        // listener, while failures call finishLoad themselves inside loadData.
        adapter.setLoadListener((loadType, size, totalSize) -> finishLoad(loadType, smartLayout, size));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar();
        rlSelectAll.setOnClickListener(this);
        rlSelectCoupon.setOnClickListener(this);
        rlSelectAvailable.setOnClickListener(this);
        rlSelect.setOnClickListener(this);
        ivDel.setOnClickListener(this);
        // Applies the styling for the initial filterType of 0 before any tap.
        updateTabStyle();
        initAdapter();
    }

    private void initAdapter() {
        adapter = new MallCollectionAdapter(this, new ArrayList<>());
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(adapter);
        adapter.setListener(new MallCollectionAdapter.OnAdapterClick() {
            @Override
            public void onItemClick(MallCollectionBean data, int position) {
                // Outside edit mode a tap opens the detail page using the bean's item id.
                if (!editMode) {
                    MallDetailActivity.startById(MallCollectionActivity.this, MallDetailActivity.TYPE_NORMAL,data.getItemId());
                } else {
                    // Selecting raises the count and sets allSelected only when the count reaches
                    // the list size, as on the 5th pick out of 5 items; deselecting lowers the
                    // count and always clears allSelected.
                    if (!data.isSelect()) {
                        selectedCount++;
                        data.setSelect(true);
                        allSelected = selectedCount == adapter.getData().size();
                    } else {
                        selectedCount--;
                        data.setSelect(false);
                        allSelected = false;
                    }
                    ivSelect.setImageResource(allSelected ? R.drawable.icon_mall_select_p :R.drawable.icon_mall_select_grey_n);

                    adapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onDeleteClick(MallCollectionBean data, int position) {
                // A single delete proceeds only if the login check passes.
                if (UserConfig.checkLogin(MallCollectionActivity.this)) {
                    deleteItem(data,position);
                }
            }
        });

        // The empty-state layout becomes the adapter's header, so rlNotData and the tv_stroll
        // button live inside the list rather than in the activity layout.
        View headView = getLayoutInflater().inflate(R.layout.layout_not_data_head_mall, null);
        rlNotData = headView.findViewById(R.id.rl_not_data);
        headView.findViewById(R.id.tv_stroll).setOnClickListener(this);
        adapter.setHeaderView(headView);
    }

    private void initTitleBar() {
        titleBar.setCentreTitle("我的收藏");
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setLeftClickListener(() -> finish());
        titleBar.setRightText("管理");
        // The right-hand text switches between the manage and done labels through toggleEditMode.
        titleBar.setRightTextClickListener(() -> toggleEditMode());
    }

    private void updateTabStyle(){
        // Each tab's text takes the highlight color, and its underline is shown, only when
        // filterType equals that tab's index of 0, 1 or 2.
        tvSelectAll.setTextColor(filterType == 0 ? getResources().getColor(R.color.mall_bg) : getResources().getColor(R.color.core_text_color_primary));

        viewSelectAll.setVisibility(filterType == 0 ? View.VISIBLE : View.GONE);

        tvSelectCoupon.setTextColor(filterType == 1 ? getResources().getColor(R.color.mall_bg) : getResources().getColor(R.color.core_text_color_primary));

        viewSelectCoupon.setVisibility(filterType == 1 ? View.VISIBLE : View.GONE);
        tvSelectAvailable.setTextColor(filterType == 2 ? getResources().getColor(R.color.mall_bg) : getResources().getColor(R.color.core_text_color_primary));

        viewSelectAvailable.setVisibility(filterType == 2 ? View.VISIBLE : View.GONE);
    }

    private void showDeleteConfirm() {
        // With nothing selected, only a toast appears and no dialog opens.
        if(selectedCount == 0){
            toastIfResumed("您还没有选择宝贝哦");
            return;
        }

        BaseAlertDialog.Builder builder = new BaseAlertDialog.Builder(this);
        builder.setMessage("确定删除这" +selectedCount+ "件收藏吗？");
        builder.setNegativeButton(R.string.core_cancel, null);
        // Confirming re-checks login before sending the bulk delete, while the negative button
        // just dismisses the dialog.
        builder.setPositiveButton(R.string.core_delete, (dialog, which) -> {
            if(UserConfig.checkLogin(this)){
                deleteSelected();
            }

        });
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.setPositiveTextColor(getResources().getColor(R.color.mall_member_text));
        BaseAlertDialog deleteDialog = builder.create();
        deleteDialog.show();
    }

    private void toggleEditMode() {
        // Each toggle, in either direction, clears every item's flag and both counters, so a new
        // edit session starts with nothing selected.
        editMode = !editMode;
        allSelected = false;
        selectedCount = 0;
        titleBar.setRightText(editMode ? "完成" : "管理");
        rlBottom.setVisibility(editMode ? View.VISIBLE : View.GONE);

        ivSelect.setImageResource(allSelected ? R.drawable.icon_mall_select_p : R.drawable.icon_mall_select_grey_n);
        for (MallCollectionBean item : adapter.getData()) {
            item.setSelect(false);
        }
        adapter.setEditMode(editMode);
    }

    private void deleteItem(MallCollectionBean item,int position) {
        //删除单个收藏商品
        TqProgressDialog.showDialog(this);
        // Sends the bean's id, not the item id used for the detail page; on success the row at
        // position is dropped locally without a reload.
        FastNetWorkMall.getInstance().deleteCollectItem(item.getId(), new ResponseCallBack<BaseResponse<String>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<String>> response) {
                toastIfResumed("删除成功");
                adapter.notifyItemRemoved(position);
                adapter.getData().remove(position);
                adapter.notifyDataSetChanged();
                rlBottom.setVisibility(editMode ? View.VISIBLE : View.GONE);
                // Once the last row is removed, the empty-state header is shown.
                rlNotData.setVisibility(CollectionUtils.isEmpty(adapter.getData()) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailed(String msg, int resCode) {
                // Falls back to a fixed failure message when no message is given.
                toastIfResumed(msg == null ? "删除失败" : msg);
            }

            @Override
            public void onNetworkError(String error) {
                toastIfResumed(error == null ? "删除失败" : error);
            }
        });
    }


    private void deleteSelected() {
        //批量删除收藏的商品
        List<String> strings = new ArrayList<>();
        // Collects the ids of every selected bean in list order.
        for (MallCollectionBean datum : adapter.getData()) {
            if(datum.isSelect()){
                strings.add(datum.getId());
            }
        }

        TqProgressDialog.showDialog(this);
        FastNetWorkMall.getInstance().batchDeleteCollects(strings, new ResponseCallBack<BaseResponse<String>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<String>> response) {
                toastIfResumed("删除成功");
                // Instead of removing rows locally, the list reloads from page 1, which also
                // resets the selection counters.
                loadData(LoadType.REFRESH);
            }

            @Override
            public void onFailed(String msg, int resCode) {
                toastIfResumed(msg == null ? "删除失败" : msg);
            }

            @Override
            public void onNetworkError(String error) {
                toastIfResumed(error == null ? "删除失败" : error);
            }
        });
    }

    private void loadData(LoadType type) {
        // A refresh always restarts at page 1, while load-more keeps the current pageNo.
        if(type == LoadType.REFRESH){
            pageNo = 1;
        }

        call = FastNetWorkMall.getInstance().getCollectList(pageNo, new ResponseCallBack<BaseResponse<List<MallCollectionBean>>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<List<MallCollectionBean>>> response) {
                List<MallCollectionBean> datas = response.body().getData();
                // A refresh replaces the data and resets the selection; load-more appends, and a
                // non-empty page clears allSelected because selectedCount does not include the
                // appended rows.
                if(type == LoadType.REFRESH){
                    selectedCount = 0;
                    allSelected = false;
                    rlBottom.setVisibility(editMode ? View.VISIBLE : View.GONE);
                    rlNotData.setVisibility(CollectionUtils.isEmpty(datas) ? View.VISIBLE : View.GONE);
                    adapter.setData(datas);
                }else {
                    if(!CollectionUtils.isEmpty(datas)){
                        allSelected = false;
                    }

                    adapter.addData(datas);

                }

                adapter.notifyDataSetChanged();
                // Advanced only on success: a refresh loads page 1 and leaves pageNo at 2, and the
                // next load-more asks for page 2 and leaves 3. A failed request keeps the page
                // number, so the same page is requested again.
                pageNo++;
                ivSelect.setImageResource(allSelected ? R.drawable.icon_mall_select_p : R.drawable.icon_mall_select_grey_n);
            }

            @Override
            public void onFailed(String msg, int resCode) {
                // On failure the refresh or load-more indicator is finished here with a size of 0.
                finishLoad(type, smartLayout, 0);
            }

            @Override
            public void onNetworkError(String error) {
                finishLoad(type, smartLayout, 0);
            }
        });
    }

    /**
     * Delivered on the main thread, so it may touch views; it reloads only once the adapter
     * exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMallCollection mall) {

        if (adapter != null && mall != null) {
            loadData(LoadType.REFRESH);
        }
    }


}

/*
 * Shows a paged list of refund and after-sale entries with pull-to-refresh and load-more. initView
 * sets up the adapter with a placeholder header, initData starts a refresh, and initListener
 * routes refreshes and load-more requests into loadData. Each loadData call first shows a progress
 * dialog, then replaces or appends the results and advances pageIndex. Tapping an entry opens its
 * after-sale detail. An EventMallAfterCancel event that reports a cancellation reloads the list
 * from page 1.
 */
package com.eldero.cx.activity.module.activity.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.adapter.MallReturnAdapter;
import com.eldero.cx.activity.module.dialog.TqProgressDialog;
import com.eldero.cx.activity.module.eventbus.EventMallAfterCancel;
import com.eldero.cx.activity.module.model.MallReturn;
import com.eldero.cx.activity.network.FastNetWorkMall;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * 退款列表
 */
public class MallRefundActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerView rcList;
    public MallReturnAdapter adapter;
    public RelativeLayout emptyLayout;
    /**
     * Next page to request. A refresh sets it to 1, and each successful response adds one.
     */
    public int pageIndex = 1;

    /**
     * 填充View
     */
    @Override
    public int setParentView() {
        return R.layout.activity_mall_refund;
    }

    /**
     * 初始化
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar();
        //订单列表
        adapter = new MallReturnAdapter(this, new ArrayList<>());
        rcList.setLayoutManager(new LinearLayoutManager(this));
        rcList.setAdapter(adapter);
        // The header holds the placeholder. Its rl_not_data view is kept so loadData can toggle it
        // after a refresh.
        View headView = getLayoutInflater().inflate(R.layout.layout_not_data_head, null);
        emptyLayout = headView.findViewById(R.id.rl_not_data);
        adapter.setHeaderView(headView);
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MallRefundActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // The refresh triggers the refresh listener, which loads page 1.
        smartLayout.autoRefresh();
    }

    /**
     * titlebar
     */
    private void initTitleBar() {
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setLeftClickListener(this::finish);
        titleBar.setCentreTitle("退款/售后");
    }

    /**
     * 初始化监听
     */
    @Override
    public void initListener() {
        smartLayout.setOnRefreshListener(view -> {
            loadData(LoadType.REFRESH);
        });
        smartLayout.setOnLoadMoreListener(view -> loadData(LoadType.LOAD));
        // The count the adapter reports is passed to the base class's finishLoad.
        adapter.setLoadListener((type, size, currentPage) -> finishLoad(type, smartLayout, size));
        adapter.setOnItemClickListener((view, position) -> {
            // The order id and order item id of the tapped entry are passed on to the detail
            // screen.
            MallReturn mallOrderBean = adapter.getData().get(position);
            MallAfterDetailActivity.start(MallRefundActivity.this, mallOrderBean.getOrderId(),
                    mallOrderBean.getOrderItemId());
        });
    }

    /**
     * 售后取消申请
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMallAfterCancel eventProtectBeanList) {
        // Skips events that arrive before initView has created the adapter.
        if (adapter != null) {
            // Events whose cancellation flag is false are ignored.
            if (eventProtectBeanList.isAfterSaleCancel()) {
                loadData(LoadType.REFRESH);
            }
        }
    }

    private void loadData(LoadType loadType) {
        // The dialog is shown for every request, whether it is a refresh or a load-more.
        TqProgressDialog.showDialog(MallRefundActivity.this);
        if (loadType == LoadType.REFRESH) {
            pageIndex = 1;
        }
        call = FastNetWorkMall
                .getInstance().getReturnList(pageIndex, new ResponseCallBack<BaseResponse<List<MallReturn>>>(this) {

            @Override
            public void onSucceed(Response<BaseResponse<List<MallReturn>>> response) {
                List<MallReturn> mallReturnList = response.body().getData();
                if (loadType == LoadType.REFRESH) {
                    // The placeholder is only evaluated on a refresh. Appended pages never change
                    // it.
                    emptyLayout.setVisibility(CollectionUtils.isEmpty(mallReturnList) ? View.VISIBLE : View.GONE);
                    adapter.setData(mallReturnList);
                } else {
                    adapter.addData(mallReturnList);
                }
                adapter.notifyDataSetChanged();
                // The page advances even when an empty page comes back.
                pageIndex++;
            }

            @Override
            public void onFailed(String message, int errorType) {
                // Failures report a size of 0 to finishLoad.
                finishLoad(loadType, smartLayout, 0);
            }

            @Override
            public void onNetworkError(String message) {
                finishLoad(loadType, smartLayout, 0);
            }
        });
    }
}

/*
 * Shows a paged list of orders from getOrderReturnList for one order type, and lets the user open
 * a shop, report an order or contact service from a popup, or cancel a refund request. The first
 * load is lazy: initData and setUserVisibleHint each set a flag and call loadIfReady, and an
 * autoRefresh starts only once the view exists and the page is visible. Refreshes and load-mores
 * both go through loadOrders, which shares pageNum with its callback; a successful cancel
 * refreshes the list and posts a CartRefreshEvent, an event this class also handles by reloading.
 */
package com.eldero.cx.activity.module.fragment.mallnew;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.activity.CustomerServiceActivity;
import com.eldero.cx.activity.module.activity.mallnew.MallComplaintActivity;
import com.eldero.cx.activity.module.activity.mallnew.MallShopDetailActivity;
import com.eldero.cx.activity.module.adapter.MallNewOrderReturnAdapter;
import com.eldero.cx.activity.module.model.MallNewOrder;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xujiaji.happybubble.Auto;
import com.xujiaji.happybubble.BubbleLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.eldero.cx.activity.module.dialog.MallOrderMoreDialog;
import com.eldero.cx.activity.module.dialog.LoadingHelper;
import com.eldero.cx.activity.module.dialog.CommonDialog;
import com.eldero.cx.activity.module.event.CartRefreshEvent;
import com.eldero.cx.activity.network.ApiBannerClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class MallNewOrderReturnFragment extends BaseFragment {

    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerView rcvList;

    private MallNewOrderReturnAdapter adapter;
    private RelativeLayout emptyLayout;

    /**
     * Next page to request; reset to 1 on refresh and advanced only after a successful response.
     */
    private int pageNum = 1;
    private int orderType;
    /**
     * visibleToUser and viewCreated are the two gates loadIfReady needs; both are cleared after
     * the first automatic load, so that load runs once per created view.
     */
    private boolean visibleToUser = false;
    private boolean viewCreated = false;
    private boolean hasLoaded = false;

    /**
     * orderType travels in the arguments bundle; initView reads it back under the same key,
     * falling back to 1 when it is absent.
     */
    public static MallNewOrderReturnFragment newInstance(int orderType) {
        MallNewOrderReturnFragment fragment = new MallNewOrderReturnFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_order_type", orderType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mall_order_base_list;
    }

    @Override
    public void initView() {
        viewCreated = true;
        orderType = getArguments().getInt("key_order_type", 1);

        adapter = new MallNewOrderReturnAdapter(getContext(), new ArrayList<>());
        rcvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvList.setAdapter(adapter);

        // The empty-state view is added as an adapter header rather than swapped with the list;
        // loadOrders later shows or hides only its inner rl_not_data layout.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_not_data_head_mall_new, null);
        emptyLayout = (RelativeLayout) emptyView.findViewById(R.id.rl_not_data);
        ((ImageView) emptyView.findViewById(R.id.iv_image)).setImageResource(R.drawable.icon_mall_order_empty);
        ((TextView) emptyView.findViewById(R.id.tv_content)).setText("您还没有订单，快去下单吧！");
        ((TextView) emptyView.findViewById(R.id.tv_content)).setTextColor(getResources().getColor(R.color.core_text_color_secondary));
        emptyView.findViewById(R.id.tv_title).setVisibility(View.GONE);
        emptyView.findViewById(R.id.tv_stroll).setVisibility(View.GONE);
        adapter.setHeaderView(emptyView);
    }

    @Override
    public void initData() {
        // One of the two triggers for the first load; if the page is not yet visible this does
        // nothing, and setUserVisibleHint starts the load later.
        loadIfReady();
    }

    @Override
    public void initListener() {
        // autoRefresh() on the same layout starts a refresh that ends up in onRefresh.
        smartLayout.setOnRefreshListener(this::onRefresh);
        smartLayout.setOnLoadMoreListener(this::onLoadMore);
        // Load requests from the adapter go straight to the inherited finishLoad with their start
        // offset; the limit argument is not passed on.
        adapter.setLoadListener(this::onLoadRequested);
        adapter.setListener(new MallNewOrderReturnAdapter.OnReturnActionListener() {
            @Override
            public void onItemClick(MallNewOrder order, int position) {
            }

            @Override
            public void onShopClick(MallNewOrder order, int position) {
                MallShopDetailActivity.start(getActivity(), order.getStoreName(), order.getStoreId());
            }

            @Override
            public void onMoreClick(TextView moreView, MallNewOrder order, int position) {
                // The popup is built on each click, anchored to the tapped more button, placed
                // above or below it automatically and shifted by -15 on the Y axis.
                BubbleLayout bubbleLayout = new BubbleLayout(getActivity());
                bubbleLayout.setBubbleColor(getResources().getColor(R.color.mall_order_more_bubble));
                MallOrderMoreDialog popup = (MallOrderMoreDialog) new MallOrderMoreDialog(getActivity())
                        .autoPosition(Auto.UP_AND_DOWN)
                        .setClickedView(moreView)
                        .setOffsetY(-15)
                        .setBubbleLayout(bubbleLayout);
                popup.setClickListener(new MallOrderMoreDialog.OnClickCustomButtonListener() {
                    @Override
                    public void onReportClick() {
                        MallComplaintActivity.start(getActivity(), order.getSn());
                    }

                    @Override
                    public void onServiceClick() {
                        CustomerServiceActivity.start(getActivity());
                    }
                });
                popup.show();
            }

            @Override
            public void onRefundCancelClick(MallNewOrder order, int position) {
                showCancelDialog(order);
            }
        });
    }

    /**
     * Asks for confirmation before cancelling; only the positive button leads to cancelOrder and
     * the network request.
     */
    private void showCancelDialog(MallNewOrder order) {
        CommonDialog.AlertBuilder builder = new CommonDialog.AlertBuilder(getContext());
        builder.setMessage("确定要取消申请吗？");
        builder.setNegativeButton(R.string.core_cancel, null);
        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            cancelOrder(order);
        });
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.setMessageColor(getResources().getColor(R.color.mall_member_text));
        builder.create().show();
    }

    private void cancelOrder(MallNewOrder order) {
        LoadingHelper.show(getContext());
        ApiBannerClient.getInstance().cancelRefund(order.getSn(), new ApiCallback<BaseResponse<String>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                // The callback may arrive after the user has left, so the activity and attachment
                // check keeps a detached fragment from touching its views.
                if (getActivity() != null && isAdded()) {
                    BaseResponse<String> baseResponse = response.body();
                    // Success is judged by a non-null result in the body; a null result leaves the
                    // list unchanged and shows no message.
                    if (baseResponse.getResult() != null) {
                        ToastUtils2.show("取消申请成功");
                        smartLayout.autoRefresh();
                        // If this fragment is registered on the default EventBus, this event also
                        // reaches onEventMainThread below, which calls loadOrders again on top of
                        // the autoRefresh above.
                        EventBus.getDefault().post(new CartRefreshEvent(true));
                    }
                }
            }

            @Override
            public void onError(String errorMessage, int errorCode) {
            }

            @Override
            public void onFailure(String errorMessage) {
            }
        });
    }

    // Starts the first refresh only once the view exists and the page is visible.
    private void loadIfReady() {
        if (visibleToUser && viewCreated) {
            smartLayout.autoRefresh();
            viewCreated = false;
            visibleToUser = false;
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadOrders(LoadType.REFRESH);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        loadOrders(LoadType.LOAD);
    }

    private void onLoadRequested(LoadType loadType, int start, int limit) {
        finishLoad(loadType, smartLayout, start);
    }

    /**
     * Shared by refresh and load-more: a refresh rewinds to page 1 before the request, while a
     * load-more requests the current pageNum.
     */
    private void loadOrders(LoadType loadType) {
        if (loadType == LoadType.REFRESH) {
            pageNum = 1;
        }

        LoadingHelper.show(getContext());
        // requestPage freezes the page sent, so the callback sets pageNum from what was actually
        // requested: a refresh sends 1 and leaves 2, the next load-more sends 2 and leaves 3, and
        // an error leaves pageNum as it was, so the same page is requested again.
        final int requestPage = pageNum;
        call = ApiBannerClient.getInstance().getOrderReturnList(requestPage, orderType, new ApiCallback<BaseResponse<List<MallNewOrder>>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponse<List<MallNewOrder>>> response) {
                List<MallNewOrder> orders = response.body().getData();
                if (loadType == LoadType.REFRESH) {
                    // Only a refresh updates the empty state: an empty result shows the header's
                    // message and any orders hide it; a load-more never changes it.
                    emptyLayout.setVisibility(CollectionUtils.isEmpty(orders) ? View.VISIBLE : View.GONE);
                    adapter.setData(orders);
                } else {
                    adapter.addData(orders);
                }
                adapter.notifyDataSetChanged();
                pageNum = requestPage + 1;
            }

            @Override
            public void onError(String errorMessage, int errorCode) {
                // Errors and failures are handed to the inherited finishLoad with start 0; the
                // adapter's data and pageNum stay unchanged.
                finishLoad(loadType, smartLayout, 0);
            }

            @Override
            public void onFailure(String errorMessage) {
                finishLoad(loadType, smartLayout, 0);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CartRefreshEvent event) {
        // adapter is non-null only after initView, so events before the view exists are dropped;
        // only events with the refresh flag set reload, calling loadOrders directly rather than
        // through autoRefresh.
        if (isAdded() && adapter != null && event != null && event.isRefresh()) {
            loadOrders(LoadType.REFRESH);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            hasLoaded = true;
            visibleToUser = true;
            loadIfReady();
        } else {
            visibleToUser = false;
            if (hasLoaded) {
                hasLoaded = false;
            }
        }
    }
}

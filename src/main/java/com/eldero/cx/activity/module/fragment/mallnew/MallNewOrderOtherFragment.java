/*
 * Lists the mall orders of one order type and status, given as fragment arguments, with
 * pull-to-refresh and page-by-page loading, and turns each action the order adapter reports into a
 * detail page, a browser page, a confirmation dialog or a network call. initView reads the
 * arguments and builds the adapter with an empty-state header; initListener then wires the refresh
 * layout and adapter callbacks, so it needs initView to have run first. The first load is
 * triggered once the view exists and the page is shown, through autoRefresh, which reaches
 * loadOrders with REFRESH. Cancelling an order or confirming receipt refreshes the list and posts
 * a CartRefreshEvent, which this fragment's subscriber answers with a refresh of its own.
 */
package com.eldero.cx.activity.module.fragment.mallnew;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.eldero.cx.activity.module.activity.SimpleBrowserActivity;
import com.eldero.cx.activity.module.activity.mallnew.MallComplaintActivity;
import com.eldero.cx.activity.module.activity.mallnew.MallNewAfterActivity;
import com.eldero.cx.activity.module.activity.mallnew.MallNewCodeActivity;
import com.eldero.cx.activity.module.activity.mallnew.MallNewEvaluateActivity;
import com.eldero.cx.activity.module.activity.mallnew.MallNewOrderDetailActivity;
import com.eldero.cx.activity.module.activity.mallnew.MallShopDetailActivity;
import com.eldero.cx.activity.module.adapter.MallNewOrderAdapter;
import com.eldero.cx.activity.module.model.MallNewOrder;
import com.eldero.cx.activity.module.model.OrderItems;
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
import com.eldero.cx.activity.utils.PriceUtils;
import com.eldero.cx.activity.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class MallNewOrderOtherFragment extends BaseFragment {
    @BindView(R.id.rcv_list)
    public RecyclerView rcvList;
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    /**
     * Empty-state block inside the list header; it is shown only after a refresh returns no
     * orders.
     */
    private RelativeLayout emptyView;
    /**
     * Next page to request: a refresh resets it to 1, and each success sets it one past the page
     * that was requested.
     */
    private int pageNum = 1;
    private int orderType;
    /**
     * Filter sent with every order request; it is -1 when the arguments carry no status.
     */
    private long orderStatus = -1;
    private MallNewOrderAdapter orderAdapter;

    /**
     * The argument keys, including the mixed-case status key, must match the ones read in
     * initView, or the defaults 1 and -1 are used there.
     */
    public static MallNewOrderOtherFragment newInstance(int orderType,long orderStatus) {
        MallNewOrderOtherFragment fragment = new MallNewOrderOtherFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_order_type", orderType);
        bundle.putLong("key_order_Status",orderStatus);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Set from setUserVisibleHint and read only by loadOrder.
     */
    private boolean visible = false;
    /**
     * Set by initView, meaning the list exists and the first load is still pending.
     */
    private boolean init = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mall_order_base_list;
    }

    @Override
    public void initData() {
        loadOrder();
    }

    // Triggers the first refresh once the view is created and the page is visible
    private void loadOrder() {
        // autoRefresh starts the refresh layout's refresh, whose listener is refreshOrders, so the
        // first page is fetched as a REFRESH.
        if (init && visible) {
            smartLayout.autoRefresh();
            // Both flags are cleared, so a later visible hint finds init false and does not
            // reload; after that, new data comes only from pulling, load-more, actions or events.
            init = false;
            visible = false;
        }
    }

    @Override
    public void initListener() {
        // Refresh and load-more both go through loadOrders and differ only in whether pageNum
        // restarts at 1.
        smartLayout.setOnRefreshListener(this::refreshOrders);
        smartLayout.setOnLoadMoreListener(this::loadMoreOrders);
        orderAdapter.setLoadListener(this::finishLoading);
        orderAdapter.setOnItemClickListener(this::onOrderClick);
        orderAdapter.setListener(new MallNewOrderAdapter.OnOrderActionListener() {
            @Override
            public void onLogisticsClick(MallNewOrder order, int position) {//查看详情
                MallNewOrderDetailActivity.launch(getActivity(),order.getOrderType(),order.getSn());
            }

            @Override
            public void onEvaluateClick(MallNewOrder order, int position) {//立即评价
                MallNewEvaluateActivity.launch(getActivity(),order.getSn());
            }

            @Override
            public void onRefundClick(MallNewOrder order, int position) {//申请售后
                MallNewAfterActivity.launch(getActivity(),order.getSn());
            }

            @Override
            public void onCancelClick(MallNewOrder order, int position) {//取消订单
                openCancelDialog(order);
            }

            @Override
            public void onGoodsItemClick(MallNewOrder order, OrderItems items, int position) {
                MallNewOrderDetailActivity.launch(getActivity(),order.getOrderType(),order.getSn());
            }

            @Override
            public void onShopClick(MallNewOrder order, int position) {//商家跳转
                MallShopDetailActivity.start(getActivity(),order.getStoreName(),order.getStoreId());
            }

            @Override
            public void onMoreClick(TextView tView, MallNewOrder order, int position) {
                // Builds a bubble popup tinted with the order-more colour and anchored to the
                // tapped text view, placed above or below it automatically and shifted by -15 on
                // the y axis; its two buttons open the complaint page for this order or customer
                // service.
                BubbleLayout bubbleLayout = new BubbleLayout(getActivity());
                bubbleLayout.setBubbleColor(getResources().getColor(R.color.mall_order_more_bubble));
                MallOrderMoreDialog bubble = (MallOrderMoreDialog) new MallOrderMoreDialog(getActivity()).autoPosition(Auto.UP_AND_DOWN).setClickedView(tView).setOffsetY(-15).setBubbleLayout(bubbleLayout);
                bubble.setClickListener(new MallOrderMoreDialog.OnClickCustomButtonListener() {
                    @Override
                    public void onReportClick() {//投诉
                        MallComplaintActivity.start(getActivity(), order.getSn());
                    }

                    @Override
                    public void onServiceClick() {//联系客服
                        CustomerServiceActivity.start(getActivity());
                    }
                });
                bubble.show();
            }

            @Override
            public void onPayClick(MallNewOrder order, int position) {//立即付款
                payOrder(order.getSn(), order.getOrderType());

            }

            @Override
            public void onRogClick(MallNewOrder order, int position) {//确认收货
                openReceiptDialog(order);
            }

            @Override
            public void onGoodsWriteOffClick(MallNewOrder order, OrderItems items, int position) {//核销码
                // The write-off code page opens only for after-sale status 1, 98 or 99; any other
                // status shows a toast saying the order is in after-sale and cannot be written
                // off.
                if(items.getAfterSaleStatus()==1||items.getAfterSaleStatus()==98||items.getAfterSaleStatus()==99){
                    MallNewCodeActivity.launch(getActivity(),items.getSn(),order.getSn());
                }else {
                    ToastUtils2.show("该订单处于售后状态，无法核销");
                }
            }

            @Override
            public void onGoodsCheckClick(MallNewOrder order, OrderItems items, int position) {
                // The item's additional-info URL goes through PriceUtils.formatUrl and is opened
                // in the share-enabled browser with empty title and share fields.
                SimpleBrowserActivity.startBrowserWithShare(getActivity(),"", PriceUtils.formatUrl(items.getAdditionalInfoUrl()),"","",SimpleBrowserActivity.JUMP_TYPE_SHARE);
            }

        });

    }

    /**
     * Only the positive button calls cancelOrder; the negative button has no handler, and the
     * dialog is set cancelable, including by a touch outside it.
     */
    private void openCancelDialog(MallNewOrder order) {
        CommonDialog.AlertBuilder builder = new CommonDialog.AlertBuilder(getContext());
        builder.setMessage("确定要取消订单吗？");
        builder.setNegativeButton(R.string.core_cancel, null);
        builder.setPositiveButton(R.string.ok, (dialog, which) -> cancelOrder(order));
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.setButtonTextColor(getResources().getColor(R.color.mall_member_text));
        builder.create().show();
    }

    /**
     * Same dialog setup as openCancelDialog, with confirmReceipt on the positive button.
     */
    private void openReceiptDialog(MallNewOrder order) {
        CommonDialog.AlertBuilder builder = new CommonDialog.AlertBuilder(getContext());
        builder.setMessage("确定已经收到货了吗？");
        builder.setNegativeButton(R.string.core_cancel, null);
        builder.setPositiveButton(R.string.ok, (dialog, which) -> confirmReceipt(order));
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.setButtonTextColor(getResources().getColor(R.color.mall_member_text));
        builder.create().show();
    }

    /**
     * Every outcome dismisses the loading indicator first; failures show the server message or a
     * fallback text, and success opens the returned payment string in the order browser page
     * together with the order type.
     */
    private void payOrder(String orderSn, int orderType) {
        LoadingHelper.show(getContext());
        ApiBannerClient.getInstance().getPayInfo(orderSn, new ApiCallback<BaseResponse<String>>(getActivity(),false) {
            @Override
            public void onFail(String message, int code) {
                LoadingHelper.dismiss();
                ToastUtils2.show(TextUtils.isEmpty(message) ? "获取交易信息失败" : message);

            }

            @Override
            public void onError(String message) {
                LoadingHelper.dismiss();
                ToastUtils2.show(TextUtils.isEmpty(message) ? "获取交易信息失败" : message);
            }

            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                LoadingHelper.dismiss();
                // A null result ends the flow silently once the indicator is dismissed.
                if (response.body().getResult() != null) {
                    SimpleBrowserActivity.startBrowserWithOrder(getActivity(), orderType, "订单支付", response.body().getResult(), SimpleBrowserActivity.JUMP_TYPE_REFRESH);
                }
            }
        });
    }

    private void confirmReceipt(MallNewOrder order) {
        LoadingHelper.show(getContext());
        ApiBannerClient.getInstance().confirmReceipt(order.getSn(), new ApiCallback<BaseResponse<String>>(getActivity()) {
            @Override
            public void onFail(String message, int code) {

            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                // The response can arrive after the fragment is detached, so the views and
                // activity are touched only while it is still added; the refresh reloads page 1
                // with the new order state.
                if (getActivity() != null && isAdded() && response.body().getResult() != null) {
                    ToastUtils2.show("确认收货成功");
                    smartLayout.autoRefresh();
                    // onEventMainThread below answers this event type with a REFRESH load, so a
                    // registered instance reloads again on top of the autoRefresh.
                    EventBus.getDefault().post(new CartRefreshEvent(true));
                }
            }
        });

    }

    private void cancelOrder(MallNewOrder order) {
        LoadingHelper.show(getContext());
        ApiBannerClient.getInstance().cancelOrder(order.getSn(), new ApiCallback<BaseResponse<String>>(getActivity()) {
            @Override
            public void onFail(String message, int code) {

            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                // Same attachment guard, refresh and cart event as in confirmReceipt.
                if (getActivity() != null && isAdded() && response.body().getResult() != null) {
                    ToastUtils2.show("取消订单成功");
                    smartLayout.autoRefresh();
                    EventBus.getDefault().post(new CartRefreshEvent(true));
                }
            }
        });


    }

    /**
     * Forwards only the load type and the current page number to the base class's finishLoad.
     */
    private void finishLoading(LoadType loadType, int currentPageNum, int totalPageNum) {
        finishLoad(loadType, smartLayout, currentPageNum);
    }

    /**
     * Opens the same detail page as the details and goods actions, keyed by the order's type and
     * sn.
     */
    private void onOrderClick(View view, int position) {
        MallNewOrder newrOrder = orderAdapter.getData().get(position);
        MallNewOrderDetailActivity.launch(getActivity(),newrOrder.getOrderType(),newrOrder.getSn());
    }

    @Override
    public void initView() {
        init = true;
        // Requires the arguments set by newInstance; without them getArguments returns null and
        // this line throws.
        orderType = getArguments().getInt("key_order_type", 1);
        orderStatus=getArguments().getLong("key_order_Status",-1);
        orderAdapter = new MallNewOrderAdapter(getContext(), new ArrayList<>());
        rcvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvList.setAdapter(orderAdapter);
        // The empty-state layout is added as the adapter's header rather than swapped in, so it
        // sits above the orders, and loadOrders toggles only its rl_not_data block.
        View headView = getLayoutInflater().inflate(R.layout.layout_not_data_head_mall_new, null);
        emptyView = headView.findViewById(R.id.rl_not_data);
        ImageView ivImage = headView.findViewById(R.id.iv_image);
        ivImage.setImageResource(R.drawable.icon_mall_order_empty);
        TextView tvContent = headView.findViewById(R.id.tv_content);
        tvContent.setText("您还没有订单，快去下单吧！");
        tvContent.setTextColor(getResources().getColor(R.color.core_text_color_secondary));
        // Hides the title and the stroll link, leaving only the image and the message.
        headView.findViewById(R.id.tv_title).setVisibility(View.GONE);
        headView.findViewById(R.id.tv_stroll).setVisibility(View.GONE);
        orderAdapter.setHeaderView(headView);
    }

    private void refreshOrders(RefreshLayout refreshLayout) {
        loadOrders(LoadType.REFRESH);
    }

    private void loadMoreOrders(RefreshLayout refreshLayout) {
        loadOrders(LoadType.LOAD);
    }

    private void loadOrders(LoadType type) {
        if (type == LoadType.REFRESH) {
            pageNum = 1;
        }
        LoadingHelper.show(getContext());
        // Captures the page that is sent, so onSuccess computes the next page from it: a refresh
        // sends 1 and leaves pageNum at 2, the following load-more sends 2 and leaves 3, and a
        // failure leaves pageNum unchanged, so the next load-more retries the same page.
        final int requestPage = pageNum;
        call = ApiBannerClient.getInstance().getOrderList(requestPage, orderType, orderStatus, new ApiCallback<BaseResponse<List<MallNewOrder>>>(getActivity()) {
            @Override
            public void onFail(String message, int code) {
                // Hands the failure to finishLoad with 0 as the page number; the list and pageNum
                // stay as they were.
                finishLoad(type, smartLayout, 0);
            }

            @Override
            public void onError(String message) {
                finishLoad(type, smartLayout, 0);
            }

            @Override
            public void onSuccess(Response<BaseResponse<List<MallNewOrder>>> response) {
                List<MallNewOrder> orderList = response.body().getData();
                if (type == LoadType.REFRESH) {
                    // The empty state is decided only on refresh, so a load-more that returns
                    // nothing leaves it as it was.
                    emptyView.setVisibility(CollectionUtils.isEmpty(orderList) ? View.VISIBLE : View.GONE);
                    orderAdapter.setData(orderList);
                } else {
                    // Load-more appends to the list already shown, while refresh replaces it.
                    orderAdapter.addData(orderList);
                }
                orderAdapter.notifyDataSetChanged();
                pageNum = requestPage + 1;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CartRefreshEvent event) {
        // Skips events that arrive before initView has created the adapter or after the fragment
        // is detached; a matching event reloads page 1 directly rather than through autoRefresh.
        if (isAdded() && orderAdapter != null) {
            if (event != null && event.isRefresh()) {
                loadOrders(LoadType.REFRESH);
            }
        }
    }

    private boolean isRefresh = false;

    /**
     * Showing the page sets visible and tries the first load, while hiding clears visible; a hint
     * that arrives before initView loads nothing and leaves the first load to a later loadOrder
     * call from initData.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isRefresh = true;
            visible = true;
            loadOrder();
        } else {
            visible = false;
            if (isRefresh) {
                isRefresh = false;
            }
        }
    }

}

/*
 * Shows one tab of the user's mall orders as a paged, pull-to-refresh list, filtered by the type
 * value passed to newInstance, and lets the user act on each order. initView reads that type and
 * builds the adapter with an empty-state header. initListener wires refresh, load-more and the
 * per-order actions to the adapter, and initData starts the first refresh. Server-side actions go
 * through operateOrder, which posts order events on success. When those events reach instances of
 * this class, their handlers reload the tabs whose type matches, so one action can refresh several
 * tabs.
 */
package com.eldero.cx.activity.module.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.activity.MallCustomerServiceActivity;
import com.eldero.cx.activity.module.activity.MallEvaluateActivity;
import com.eldero.cx.activity.module.activity.MallOrderDetailActivity;
import com.eldero.cx.activity.module.activity.MallOrderPackageListActivity;
import com.eldero.cx.activity.module.activity.MallPaymentActivity;
import com.eldero.cx.activity.module.adapter.MallMyOrderAdapter;
import com.eldero.cx.activity.module.model.MallCreateOrder;
import com.eldero.cx.activity.module.model.MallOrderBean;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.RecyclerViewAtViewPager2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import com.eldero.cx.activity.module.dialog.LoadingDialog;
import com.eldero.cx.activity.module.event.OrderCancelEvent;
import com.eldero.cx.activity.module.event.OrderDeleteEvent;
import com.eldero.cx.activity.module.event.OrderPaidEvent;
import com.eldero.cx.activity.module.event.OrderCommentEvent;
import com.eldero.cx.activity.module.event.OrderReceiptEvent;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class MallMyOrderFragment extends BaseFragment
{
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerViewAtViewPager2 rcList;
    /**
     * Created in initView and dereferenced in initListener, so initView must run before
     * initListener.
     */
    public MallMyOrderAdapter mAdapter;
    /**
     * Next page to request. A refresh resets it to 1 and only a successful load advances it, so a
     * failed load-more retries the same page.
     */
    public int mPage = 1;
    /**
     * Empty-state view inside the adapter header. Only a refresh changes its visibility.
     */
    public RelativeLayout mRlNotData;
    /**
     * Sent as the list filter, and compared in the event handlers to decide whether this tab
     * reloads.
     */
    public long mType;

    /**
     * initView reads the type back from these arguments, so a fragment created with no arguments
     * at all makes initView throw on getArguments().
     */
    public static MallMyOrderFragment newInstance(long type)
    {
        MallMyOrderFragment fragment = new MallMyOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("key_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_base_no_title_bar_list;
    }

    @Override
    public void initData()
    {
        // autoRefresh fires the refresh listener set in initListener, which calls loadOrders with
        // REFRESH to fetch page 1.
        smartLayout.autoRefresh();
    }

    @Override
    public void initListener()
    {
        smartLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            loadOrders(LoadType.REFRESH);
        });
        smartLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> {
            loadOrders(LoadType.LOAD);
        });
        // The adapter reports a finished load back here with the load type and a second value, and
        // both go to finishLoading to end the refresh or load-more indicator.
        mAdapter.setOnLoadFinishListener((type, i, i1) -> finishLoading(type, smartLayout, i));
        mAdapter.setOnItemClickListener((view, i) -> {
            // Opens the detail screen with the id of the order at the clicked position in the
            // adapter's data.
            MallOrderDetailActivity.launch(getActivity(), mAdapter.getData().get(i).getId());
        });
        // The cancel, confirm, delete and remind actions call the server through operateOrder.
        // Evaluate, customer service, pay and view packages only open other screens.
        mAdapter.setOnOrderActionListener(new MallMyOrderAdapter.OnOrderActionListener() {
            @Override
            public void onConfirmReceipt(MallOrderBean item, int position) {
                operateOrder(item, 2);
            }

            @Override
            public void onRemindShipment(MallOrderBean item, int position) {
                operateOrder(item, 4);
            }

            @Override
            public void onDelete(MallOrderBean item, int position) {
                operateOrder(item, 3);
            }

            @Override
            public void onEvaluate(MallOrderBean item, int position) {
                MallEvaluateActivity.launch(getActivity(), item);
            }

            @Override
            public void onCancel(MallOrderBean item, int position) {
                operateOrder(item, 1);
            }

            @Override
            public void onCustomerService(MallOrderBean item, int position) {
                MallCustomerServiceActivity.launch(getActivity(), null);
            }

            @Override
            public void onPay(MallOrderBean item, int position) {
                // Paying for an existing order builds a MallCreateOrder from that order's id and
                // invalid time instead of creating a new order, and passes the real pay amount
                // separately.
                MallCreateOrder order = new MallCreateOrder();
                order.setOrderId(item.getId());
                order.setInvalidTime(item.getInvalidTime());
                MallPaymentActivity.launch(getActivity(), item.getRealPayAmount(), order);
            }

            @Override
            public void onViewPackages(MallOrderBean item, int position) {
                MallOrderPackageListActivity.launch(getActivity(), item);
            }
        });
    }

    @Override
    public void initView()
    {
        // A missing key yields 0, and type 0 is listed in every event handler, so that tab reloads
        // after any order event.
        mType = getArguments().getLong("key_type", 0);
        mAdapter = new MallMyOrderAdapter(getActivity(), new ArrayList<>());
        rcList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcList.setAdapter(mAdapter);
        // The header is inflated with no parent. Its content and stroll views are hidden so that
        // only the image and title show.
        View headerView = getLayoutInflater().inflate(R.layout.layout_not_data_head_mall, null);
        mRlNotData = headerView.findViewById(R.id.rl_not_data);
        ImageView imImage = headerView.findViewById(R.id.iv_image);
        imImage.setImageResource(R.drawable.icon_mall_order_empty);
        TextView tvTitle = headerView.findViewById(R.id.tv_title);
        tvTitle.setText("您还没有订单，快去下单吧！");
        tvTitle.setTextColor(getResources().getColor(R.color.core_text_color_secondary));
        headerView.findViewById(R.id.tv_content).setVisibility(View.GONE);
        headerView.findViewById(R.id.tv_stroll).setVisibility(View.GONE);
        mAdapter.setHeaderView(headerView);
    }

    // action: 1 cancel, 2 confirm receipt, 3 delete, 4 remind shipment
    private void operateOrder(MallOrderBean bean, int action)
    {
        LoadingDialog.show(getActivity());
        ApiClient.getInstance().operateOrder(bean.getId(), action, new ApiCallback<BaseResponse<String>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                // Each successful action shows its own toast. Actions 1 to 3 also post an event
                // with refresh set to true, so matching tabs reload. For example, cancelling (1)
                // posts OrderCancelEvent, which reloads tabs with type 10 or 0. Action 4 posts
                // nothing, so no list changes.
                if (action == 1) {
                    showToast("取消订单成功");
                    EventBus.getDefault().post(new OrderCancelEvent(true));
                } else if (action == 2) {
                    showToast("确认收货成功");
                    EventBus.getDefault().post(new OrderReceiptEvent(true));
                } else if (action == 3) {
                    showToast("删除订单成功");
                    EventBus.getDefault().post(new OrderDeleteEvent(true));
                } else if (action == 4) {
                    showToast("商家正在加快发货");
                }
            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onFail(String message, int code) {

            }
        });
    }

    private void loadOrders(final LoadType loadType)
    {
        // A refresh restarts from page 1, while load-more keeps the current mPage.
        if (loadType == LoadType.REFRESH) {
            mPage = 1;
        }
        call = ApiClient.getInstance().getOrderList(mType, null, mPage, new ApiCallback<BaseResponse<List<MallOrderBean>>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponse<List<MallOrderBean>>> response) {
                List<MallOrderBean> list = response.body().getData();
                // A refresh replaces the adapter data and recomputes the empty view. Load-more
                // appends and leaves the empty view as it was.
                if (loadType == LoadType.REFRESH) {
                    mRlNotData.setVisibility(ListUtils.isEmpty(list)?View.VISIBLE:View.GONE);
                    mAdapter.setData(list);
                } else {
                    mAdapter.addData(list);
                }
                mAdapter.notifyDataSetChanged();
                // Advanced on every success, even for an empty page. After refreshing page 1, the
                // next load-more asks for page 2, then page 3.
                mPage++;
            }

            // Only the failure paths call finishLoading here, with 0 as the second value. On
            // success the indicator is ended through the adapter's load-finish listener.
            @Override
            public void onFail(String message, int code) {
                finishLoading(loadType, smartLayout, 0);
            }

            @Override
            public void onError(String message) {
                finishLoading(loadType, smartLayout, 0);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OrderPaidEvent event) {
        // Refreshes only while attached and after initView has made the adapter. This event
        // concerns tabs 40 and 0, which are the type values passed in at creation; the review
        // screen posts it.
        if (isAdded() && mAdapter != null && (mType == 40 || mType == 0) && event.isRefresh()) {
            loadOrders(LoadType.REFRESH);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OrderCancelEvent event) {
        // OrderCancelEvent is posted by operateOrder after action 1. Of the tabs, only those with
        // type 10 or 0 reload.
        if (isAdded() && mAdapter != null && (mType == 10 || mType == 0) && event.isRefresh()) {
            loadOrders(LoadType.REFRESH);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OrderReceiptEvent event) {
        // OrderReceiptEvent is posted by operateOrder after action 2. Tabs with type 30, 40 or 0
        // reload.
        if (isAdded() && mAdapter != null&& (mType == 30 || mType == 40 || mType == 0) && event.isRefresh()) {
            loadOrders(LoadType.REFRESH);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OrderDeleteEvent event) {
        // OrderDeleteEvent is posted by operateOrder after action 3. Here only the tab with type 0
        // reloads.
        if (isAdded() && mAdapter != null && mType == 0 && event.isRefresh()) {
            loadOrders(LoadType.REFRESH);
        }
    }

    /**
     * The payment screen posts this event on a paid order; it reloads tabs 10, 20 and 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OrderCommentEvent event) {
        if (isAdded() && mAdapter != null && (mType == 10 || mType == 20 || mType == 0) && event.isRefresh()) {
            loadOrders(LoadType.REFRESH);
        }
    }
}

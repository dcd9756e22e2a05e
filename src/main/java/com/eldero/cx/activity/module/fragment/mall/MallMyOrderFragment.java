/*
 * Shows one tab of the user's mall orders as a paged, pull-to-refresh list, with row buttons that
 * cancel, pay, confirm receipt, delete, chase delivery, or open the evaluate, package-list and
 * customer-service screens. initView reads the tab's type and builds the adapter and its
 * empty-state header. initListener wires the refresh layout and the row callbacks to that adapter,
 * and initData starts the first refresh. loadOrders owns the page counter shared by refresh and
 * load-more. operateOrder posts EventBus events after a successful edit, and the onEventMainThread
 * handlers reload this list when an event concerns the orders its type covers.
 */
package com.eldero.cx.activity.module.fragment.mall;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.activity.mall.MallCustomerServiceActivity;
import com.eldero.cx.activity.module.activity.mall.MallEvaluateActivity;
import com.eldero.cx.activity.module.activity.mall.MallOrderDetailActivity;
import com.eldero.cx.activity.module.activity.mall.MallOrderPackageListActivity;
import com.eldero.cx.activity.module.activity.mall.MallPaymentActivity;
import com.eldero.cx.activity.module.adapter.MallMyOrderAdapter;
import com.eldero.cx.activity.module.dialog.TqProgressDialog;
import com.eldero.cx.activity.module.eventbus.EventMallOrderCancel;
import com.eldero.cx.activity.module.eventbus.EventMallOrderDelete;
import com.eldero.cx.activity.module.eventbus.EventMallOrderEvaluate;
import com.eldero.cx.activity.module.eventbus.EventMallOrderPayment;
import com.eldero.cx.activity.module.eventbus.EventMallOrderRecipient;
import com.eldero.cx.activity.module.model.MallCreateOrder;
import com.eldero.cx.activity.module.model.MallOrderBean;
import com.eldero.cx.activity.network.FastNetWorkMall;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.weights.RecyclerViewAtViewPager2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * 我的订单
 */
public class MallMyOrderFragment extends BaseFragment {

    @BindView(R.id.smart_layout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    RecyclerViewAtViewPager2 rcList;

    /**
     * Next page to request; reset to 1 on refresh and advanced only after a successful response.
     */
    private int page = 1;
    /**
     * Type string from the "key_type" argument; sent with every list request and compared against
     * "0", "10", "20", "30" and "40" by the event handlers.
     */
    private String orderType;
    private MallMyOrderAdapter adapter;
    /**
     * Lives inside the adapter header; loadOrders makes it visible only when a refresh returns no
     * orders.
     */
    private RelativeLayout emptyLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_no_title_bar_list;
    }

    /**
     * Dereferences adapter and smartLayout, so it needs the view binding and initView to have run
     * first.
     */
    @Override
    public void initListener() {
        smartLayout.setOnRefreshListener(refreshLayout -> loadOrders(LoadType.REFRESH));
        smartLayout.setOnLoadMoreListener(refreshLayout -> loadOrders(LoadType.LOAD));
        // Load results reported by the adapter are handed to finishLoad together with their load
        // type and item count.
        adapter.setLoadListener((loadType, count, total) -> finishLoad(loadType, smartLayout, count));
        adapter.setOnItemClickListener((view, position) -> {
            MallOrderDetailActivity.launch(getActivity(),adapter.getData().get(position).getId());
        });
        adapter.setOnAdapterClick(new MallMyOrderAdapter.OnAdapterClick() {
            @Override
            public void onCancel(MallOrderBean orderBean, int position) {
                operateOrder(orderBean, 1);
            }
            @Override
            public void onPayment(MallOrderBean orderBean, int position) {
                // Builds an order object carrying only the existing id and invalid time, and
                // passes it with the amount actually payable.
                MallCreateOrder createOrder = new MallCreateOrder();
                createOrder.setOrderId(orderBean.getId());
                createOrder.setInvalidTime(orderBean.getInvalidTime());
                MallPaymentActivity.launch(getActivity(), orderBean.getRealPayAmount(),createOrder);
            }
            @Override
            public void onRecipient(MallOrderBean orderBean, int position) {
                operateOrder(orderBean, 2);
            }
            @Override
            public void onDelete(MallOrderBean orderBean, int position) {
                operateOrder(orderBean, 3);
            }
            @Override
            public void onDelivery(MallOrderBean orderBean, int position) {
                operateOrder(orderBean, 4);
            }
            @Override
            public void onEvaluate(MallOrderBean orderBean, int position) {
                MallEvaluateActivity.start(getActivity(), orderBean);
            }
            @Override
            public void onLogistics(MallOrderBean orderBean, int position) {
                MallOrderPackageListActivity.start(getActivity(),orderBean);
            }
            @Override
            public void onContact(MallOrderBean orderBean, int position) {
                MallCustomerServiceActivity.openCustomerService(getActivity(), null);
            }
        });
    }

    @Override
    public void initData() {
        // Fires the refresh listener set in initListener, so the first page also goes through
        // loadOrders(REFRESH).
        smartLayout.autoRefresh();
    }

    @Override
    public void initView() {
        // Needs the arguments bundle that newInstance creates; the type comes only from there.
        orderType = getArguments().getString("key_type");

        // Starts empty; orders arrive only through loadOrders.
        adapter = new MallMyOrderAdapter(getActivity(), new ArrayList<>());
        rcList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcList.setAdapter(adapter);

        // The empty-state block is a list header, not a separate view; loadOrders shows or hides
        // only emptyLayout inside it.
        View headerView = getLayoutInflater().inflate(R.layout.layout_not_data_head_mall, null);
        emptyLayout = headerView.findViewById(R.id.rl_not_data);
        ((ImageView) headerView.findViewById(R.id.iv_image)).setImageResource(R.drawable.icon_mall_order_empty);
        ((TextView) headerView.findViewById(R.id.tv_title)).setText("您还没有订单，快去下单吧！");
        ((TextView) headerView.findViewById(R.id.tv_title)).setTextColor(getResources().getColor(R.color.core_text_color_secondary));
        // Content line and stroll button are hidden, leaving just the image and title.
        headerView.findViewById(R.id.tv_content).setVisibility(View.GONE);
        headerView.findViewById(R.id.tv_stroll).setVisibility(View.GONE);
        adapter.setHeaderView(headerView);
    }

    // operateType：1 取消订单，2 确认收货，3 删除订单，4 提醒发货
    private void operateOrder(MallOrderBean bean, int operateType) {
        // Sends the operation code with the order id. On success it shows a toast chosen by the
        // code and, for codes 1 to 3, posts an event that the handlers below use to reload the
        // tabs it concerns. Code 4 posts no event, so no list reloads after it.
        TqProgressDialog.showDialog(getActivity());
        FastNetWorkMall.getInstance().editOrder(bean.getId(), operateType, new ResponseCallBack<BaseResponse<String>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<String>> response) {
                if (operateType == 1) {
                    showToast("取消订单成功");
                    // The cancel handler reloads tabs typed 0 or 10.
                    EventBus.getDefault().post(new EventMallOrderCancel(true));
                } else if (operateType == 2) {
                    showToast("确认收货成功");
                    // The recipient handler reloads tabs typed 0, 30 or 40.
                    EventBus.getDefault().post(new EventMallOrderRecipient(true));
                } else if (operateType == 3) {
                    showToast("删除订单成功");
                    // Only tabs typed 0 reload after a delete.
                    EventBus.getDefault().post(new EventMallOrderDelete(true));
                } else if (operateType == 4) {
                    showToast("商家正在加快发货");
                }
            }

            @Override
            public void onFailed(String errorMessage, int errorCode) {

            }

            @Override
            public void onNetworkError(String errorMessage) {

            }
        });
    }

    /**
     * Fetches one page for orderType. Example: a refresh sets page to 1 and requests page 1; on
     * success page becomes 2, so the next load-more asks for page 2 and then page 3. A failed
     * request leaves page unchanged, so the next load-more asks for the same page again.
     */
    private void loadOrders(LoadType loadType) {
        if (loadType == LoadType.REFRESH) {
            page = 1;
        }
        call = FastNetWorkMall.getInstance().getOrderList(orderType, null, page, new ResponseCallBack<BaseResponse<List<MallOrderBean>>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<List<MallOrderBean>>> response) {
                List<MallOrderBean> orders = response.body().getData();
                if (loadType == LoadType.REFRESH) {
                    // The empty state is decided by refreshes alone; load-more results never
                    // change it.
                    emptyLayout.setVisibility(CollectionUtils.isEmpty(orders) ? View.VISIBLE : View.GONE);
                    // Refresh replaces the whole list, load-more appends to it.
                    adapter.setData(orders);
                } else {
                    adapter.addData(orders);
                }
                adapter.notifyDataSetChanged();
                // Incremented even when the page came back empty, so each success moves on to the
                // next page number.
                page++;
            }

            @Override
            public void onFailed(String errorMessage, int errorCode) {
                // Only the failure paths call finishLoad directly, with a count of 0.
                finishLoad(loadType, smartLayout, 0);
            }

            @Override
            public void onNetworkError(String errorMessage) {
                finishLoad(loadType, smartLayout, 0);
            }
        });
    }

    /**
     * All the handlers follow one pattern: skip when the fragment is not added or initView has not
     * built the adapter yet, then refresh only if orderType is in the set the event affects and
     * the event's flag is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMallOrderPayment eventBase) {
        if (isAdded() && adapter != null) {
            // A payment affects tabs typed 0, 10 and 20.
            if (TextUtils.equals(orderType, String.valueOf(0)) || TextUtils.equals(orderType, String.valueOf(10)) || TextUtils.equals(orderType, String.valueOf(20))) {
                if (eventBase.isOrderPayment()) {
                    loadOrders(LoadType.REFRESH);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMallOrderCancel eventBase) {
        if (isAdded() && adapter != null) {
            if (TextUtils.equals(orderType, String.valueOf(0)) || TextUtils.equals(orderType, String.valueOf(10))) {
                if (eventBase.isOrderCancel()) {
                    loadOrders(LoadType.REFRESH);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMallOrderRecipient eventBase) {
        if (isAdded() && adapter != null) {
            if (TextUtils.equals(orderType, String.valueOf(0)) || TextUtils.equals(orderType, String.valueOf(30)) || TextUtils.equals(orderType, String.valueOf(40))) {
                if (eventBase.isOrderRecipient()) {
                    loadOrders(LoadType.REFRESH);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMallOrderDelete eventBase) {
        if (isAdded() && adapter != null) {
            if (TextUtils.equals(orderType, String.valueOf(0))) {
                if (eventBase.isOrderDelete()) {
                    loadOrders(LoadType.REFRESH);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMallOrderEvaluate eventBase) {
        if (isAdded() && adapter != null) {
            // A finished evaluation reloads tabs typed 0 and 40.
            if (TextUtils.equals(orderType, String.valueOf(0)) || TextUtils.equals(orderType, String.valueOf(40))) {
                if (eventBase.isOrderEvaluate()) {
                    loadOrders(LoadType.REFRESH);
                }
            }
        }
    }

    /**
     * Stores the type under "key_type", which initView reads back; fragments built any other way
     * have no arguments for initView.
     */
    public static MallMyOrderFragment newInstance(String type) {
        MallMyOrderFragment fragment = new MallMyOrderFragment();
        Bundle args = new Bundle();
        args.putString("key_type", type);
        fragment.setArguments(args);
        return fragment;
    }

}

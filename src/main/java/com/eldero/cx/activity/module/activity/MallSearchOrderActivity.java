/*
 * Searches the user's mall orders by a keyword typed into the title bar and lists them with
 * paging. The page starts on an empty view and makes no request until a keyword is entered.
 * Refresh, load-more and the search button all go through loadData, which tracks the next page in
 * page and either replaces or appends adapter data. Order buttons in each row either open another
 * screen or call operateOrder through requestOrderAction. A successful action posts EventBus
 * events, and the onEventMainThread handlers answer those events with a refresh from page 1.
 */
package com.eldero.cx.activity.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.adapter.MallMyOrderAdapter;
import com.eldero.cx.activity.module.model.MallCreateOrder;
import com.eldero.cx.activity.module.model.MallOrderBean;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.eldero.cx.activity.module.dialog.LoadingDialog;
import com.eldero.cx.activity.module.event.OrderCancelEvent;
import com.eldero.cx.activity.module.event.OrderCancelEvent2;
import com.eldero.cx.activity.module.event.OrderCommentEvent;
import com.eldero.cx.activity.module.event.OrderDeleteEvent;
import com.eldero.cx.activity.module.event.OrderPaidEvent;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * desc   :搜索订单页面
 */

public class MallSearchOrderActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.smart_layout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    RecyclerView rcList;
    /**
     * Empty-state block in the list header, shown from initData until a refresh returns orders.
     */
    private RelativeLayout emptyLayout;
    /**
     * Next page to request; it is reset to 1 on refresh and raised only after a successful
     * response.
     */
    private int page = 1;
    /**
     * keyword stays null until the search button is pressed with text, so a refresh or load-more
     * before that sends a null keyword.
     */
    private String keyword;
    private MallMyOrderAdapter adapter;

    @Override
    public void initView(Bundle savedInstanceState) {
       initTitleBar();
        adapter = new MallMyOrderAdapter(this, new ArrayList<>());
        rcList.setLayoutManager(new LinearLayoutManager(this));
        rcList.setAdapter(adapter);

        // The header is attached through the adapter, so the empty state sits inside the list.
        View headView = getLayoutInflater().inflate(R.layout.layout_not_data_head, null);
        emptyLayout = headView.findViewById(R.id.rl_not_data);
        adapter.setHeaderView(headView);
    }

    private void initTitleBar(){
        titleBar.setLeftImage(R.drawable.icon_back);
        titleBar.setOnLeftClickListener(() -> finish());
        titleBar.showCentreSearch();
        titleBar.setRightImage(R.drawable.icon_search_btn);
        titleBar.setOnRightClickListener(() -> {
            // Whitespace-only text is trimmed to empty and refused with a toast, and no request is
            // made.
            keyword = titleBar.getCentreSearchEdit().getText().toString().trim();
            if (TextUtils.isEmpty(keyword)) {
                toastIfResumed("请输入内容进行搜索哦");
            } else {
                loadData(LoadType.REFRESH);
            }
        });
    }

    @Override
    public void initData() {
        // No initial request is made; the page waits for a keyword.
        emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void initListener() {
        smartLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> loadData(LoadType.REFRESH));
        smartLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> loadData(LoadType.LOAD));
        // onSuccess does not call finishLoad itself; this adapter listener passes type and page on
        // to it.
        adapter.setOnLoadFinishListener((type,page,total) -> finishLoad(type,smartLayout,page));
        adapter.setOnItemClickListener((view, position) -> MallOrderDetailActivity.start(this, adapter.getData().get(position).getId()));
        // Each order action maps to an operateOrder type code: 1 for cancel, 2 for confirm
        // receipt, 3 for delete and 4 for remind shipping. Evaluate, customer service, pay and
        // view package open other screens instead.
        adapter.setOrderActionListener(new MallMyOrderAdapter.OrderActionListener() {
            @Override
            public void onConfirmReceipt(MallOrderBean bean, int position) {
                requestOrderAction(bean, 2);
            }

            @Override
            public void onRemindShipping(MallOrderBean bean, int position) {
                requestOrderAction(bean, 4);
            }

            @Override
            public void onDelete(MallOrderBean bean, int position) {
                requestOrderAction(bean, 3);
            }

            @Override
            public void onEvaluate(MallOrderBean bean, int position) {
                MallEvaluateActivity.start(MallSearchOrderActivity.this, bean);
            }

            @Override
            public void onCancel(MallOrderBean bean, int position) {
                requestOrderAction(bean, 1);
            }

            @Override
            public void onCustomerService(MallOrderBean bean, int position) {
                MallCustomerServiceActivity.start(MallSearchOrderActivity.this,null);
            }

            @Override
            public void onPay(MallOrderBean bean, int position) {
                // The payment screen receives only the order id, its invalid time and the real pay
                // amount.
                MallCreateOrder mallCreateOrder = new MallCreateOrder();
                mallCreateOrder.setOrderId(bean.getId());
                mallCreateOrder.setInvalidTime(bean.getInvalidTime());
                MallPaymentActivity.launch(
                        MallSearchOrderActivity.this, bean.getRealPayAmount(), mallCreateOrder);
            }

            @Override
            public void onViewPackage(MallOrderBean bean, int position) {
                MallOrderPackageListActivity.start(MallSearchOrderActivity.this, bean);
            }
        });
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int setParentView() {
        // Uses the activity_mall_refund layout; the binding expects title_bar, smart_layout and
        // rcv_list in it.
        return R.layout.activity_mall_refund;
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MallSearchOrderActivity.class));
    }


    /**
     * Every order event with isSuccess true refreshes the list from page 1. Events that arrive
     * before initView creates the adapter, or that report failure, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OrderCancelEvent event) {
        if (adapter != null && event.isSuccess()) {
            loadData(LoadType.REFRESH);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OrderCancelEvent2 event) {
        if (adapter != null && event.isSuccess()) {
            loadData(LoadType.REFRESH);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OrderDeleteEvent event) {
        if (adapter != null && event.isSuccess()) {
            loadData(LoadType.REFRESH);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OrderPaidEvent event) {
        if (adapter != null && event.isSuccess()) {
            loadData(LoadType.REFRESH);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OrderCommentEvent event) {
        if (adapter != null && event.isSuccess()) {
            loadData(LoadType.REFRESH);
        }
    }

    private void loadData(LoadType loadType) {
        // Only a refresh resets paging.
        if (loadType == LoadType.REFRESH) page = 1;
        LoadingDialog.show(MallSearchOrderActivity.this);
        // The first argument is always 0L here; results are filtered by keyword and paged by page.
        call= ApiClient.getInstance().searchOrders(0L, keyword, page,new ApiCallback<BaseResponse<List<MallOrderBean>>>(MallSearchOrderActivity.this) {
            @Override
            public void onSuccess(Response<BaseResponse<List<MallOrderBean>>> response) {
                List<MallOrderBean> list = response.body().getData();
                if (loadType == LoadType.REFRESH) {
                    // Only a refresh toggles the empty view; an empty load-more page leaves it
                    // unchanged.
                    emptyLayout.setVisibility(ListUtils.isEmpty(list)? View.VISIBLE : View.GONE);
                    adapter.setData(list);
                } else {
                    adapter.addData(list);
                }
                adapter.notifyDataSetChanged();
                // page is advanced after the data is applied, so the next load-more fetches the
                // following page; the failure paths leave it as it is.
                page++;
            }

            @Override
            public void onFail(String errorCode, int requestErrorType) {
                // A failure ends the refresh or load-more with page 0 and leaves the list
                // untouched.
                finishLoad(loadType, smartLayout, 0);
            }

            @Override
            public void onError(String message) {
                finishLoad(loadType, smartLayout,0);
            }
        });
    }

    /**
     * 取消订单、确认收货、删除订单、提醒发货
     */
    private void requestOrderAction(MallOrderBean bean, int type) {
        LoadingDialog.show(this);
        // The type code picks the server action. On success, type 1 posts OrderCancelEvent, type 2
        // posts OrderCancelEvent2 and type 3 posts OrderDeleteEvent, which refresh this list
        // through the handlers above while this activity is subscribed. Type 4 only shows a toast
        // and posts nothing.
        ApiClient.getInstance().operateOrder(bean.getId(), type, new ApiCallback<BaseResponse<String>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                if (type == 1) {
                    toastIfResumed("取消订单成功");
                    EventBus.getDefault().post(new OrderCancelEvent(true));
                } else if (type == 2) {
                    toastIfResumed("确认收货成功");
                    EventBus.getDefault().post(new OrderCancelEvent2(true));
                } else if (type == 3) {
                    toastIfResumed("删除订单成功");
                    EventBus.getDefault().post(new OrderDeleteEvent(true));
                } else if (type == 4) {
                    toastIfResumed("商家正在加快发货");
                }
            }

            // Errors and failures show nothing here and post no event, so the list keeps its
            // current state.
            @Override
            public void onError(String message) {

            }

            @Override
            public void onFail(String errorCode, int requestErrorType) {

            }
        });
    }
}

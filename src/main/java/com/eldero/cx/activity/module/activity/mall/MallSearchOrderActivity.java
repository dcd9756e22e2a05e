/*
 * Runs an order search screen. The user types a keyword in the title bar, and loadData fetches
 * matching orders page by page into MallMyOrderAdapter, with an empty-state header shown until
 * results arrive. Row buttons either open other screens or call requestOrderAction, which sends
 * editOrder with a numeric action code. A successful cancel, receipt or delete posts an EventBus
 * event, and the subscriber methods here refresh the list from page 1 whenever such an event
 * arrives with its flag set. initView creates the adapter that initListener and the subscribers
 * rely on.
 */
package com.eldero.cx.activity.module.activity.mall;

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
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class MallSearchOrderActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerView rcList;

    public MallMyOrderAdapter adapter;
    public String keyword;
    /**
     * Next page to request, reset to 1 by a refresh and advanced after each successful response.
     */
    public int page = 1;
    public RelativeLayout notDataView;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MallSearchOrderActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int setParentView() {
        // The @BindView fields above need title_bar, smart_layout and rcv_list to be present in
        // this layout.
        return R.layout.activity_mall_refund;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    private void setupTitleBar() {
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setLeftClickListener(() -> finish());
        titleBar.showCentreEdit();
        titleBar.setRightImg(R.drawable.icon_search_btn);
        titleBar.setRightImgClickListener(v -> {
            // The text is trimmed, so blank input only shows a prompt and loads nothing.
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
        // No request is made on start, so the placeholder stays until the first search.
        notDataView.setVisibility(View.VISIBLE);
    }

    @Override
    public void initListener() {
        smartLayout.setOnRefreshListener(refreshLayout -> {
            loadData(LoadType.REFRESH);
        });
        smartLayout.setOnLoadMoreListener(refreshLayout -> {
            loadData(LoadType.LOAD);
        });
        // Adapter load progress ends the refresh or load-more state through the base class
        // finishLoad.
        adapter.setLoadListener((type, position, state) -> {
            finishLoad(type, smartLayout, position);
        });
        adapter.setOnItemClickListener((view, position) -> {
            MallOrderDetailActivity.launch(this, adapter.getData().get(position).getId());
        });
        // Action codes sent through requestOrderAction are 1 for cancel, 2 for confirming receipt,
        // 3 for delete and 4 for asking for delivery. Evaluate, contact, payment and logistics
        // open other screens instead.
        adapter.setOnAdapterClick(new MallMyOrderAdapter.OnAdapterClick() {
            @Override
            public void onRecipient(MallOrderBean mallOrderBean, int position) {
                requestOrderAction(mallOrderBean,2);
            }

            @Override
            public void onDelivery(MallOrderBean mallOrderBean, int position) {
                requestOrderAction(mallOrderBean,4);
            }

            @Override
            public void onDelete(MallOrderBean mallOrderBean, int position) {
                requestOrderAction(mallOrderBean,3);
            }

            @Override
            public void onEvaluate(MallOrderBean mallOrderBean, int position) {
                MallEvaluateActivity.start(MallSearchOrderActivity.this, mallOrderBean);
            }

            @Override
            public void onCancel(MallOrderBean mallOrderBean, int position) {
                requestOrderAction(mallOrderBean,1);
            }

            @Override
            public void onContact(MallOrderBean mallOrderBean, int position) {
                MallCustomerServiceActivity.openCustomerService(MallSearchOrderActivity.this, null);
            }

            @Override
            public void onPayment(MallOrderBean mallOrderBean, int position) {
                // Payment gets a new MallCreateOrder with just the order id and invalid time set,
                // and the real pay amount is passed as a separate argument.
                MallCreateOrder order = new MallCreateOrder();
                order.setOrderId(mallOrderBean.getId());
                order.setInvalidTime(mallOrderBean.getInvalidTime());
                MallPaymentActivity.launch(MallSearchOrderActivity.this, mallOrderBean.getRealPayAmount(),order);
            }

            @Override
            public void onLogistics(MallOrderBean mallOrderBean, int position) {
                MallOrderPackageListActivity.start(MallSearchOrderActivity.this, mallOrderBean);
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setupTitleBar();
        adapter = new MallMyOrderAdapter(this, new ArrayList<>());
        rcList.setLayoutManager(new LinearLayoutManager(this));
        rcList.setAdapter(adapter);

        // Inflated without a parent and added as the adapter header, so the placeholder scrolls
        // with the list; initData makes it visible.
        View view = getLayoutInflater().inflate(R.layout.layout_not_data_head, null);
        notDataView = view.findViewById(R.id.rl_not_data);
        adapter.setHeaderView(view);
    }

    /**
     * Example: the first search requests page 1 and sets page to 2; a load-more then requests page
     * 2 with the same keyword. The first argument is always the fixed string "0".
     */
    private void loadData(LoadType loadType) {
        if (loadType == LoadType.REFRESH) {
            page = 1;
        }
        TqProgressDialog.showDialog(this);
        call = FastNetWorkMall.getInstance().getOrderList("0", keyword,page, new ResponseCallBack<BaseResponse<List<MallOrderBean>>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<List<MallOrderBean>>> response) {
                List<MallOrderBean> orderList = response.body().getData();
                // Only a refresh toggles the placeholder; load-more appends without touching it.
                if (loadType == LoadType.REFRESH) {
                    notDataView.setVisibility(CollectionUtils.isEmpty(orderList) ? View.VISIBLE : View.GONE);
                    adapter.setData(orderList);
                } else {
                    adapter.addData(orderList);
                }
                adapter.notifyDataSetChanged();
                page++;
            }

            @Override
            public void onFailed(String state, int position) {
                // Both failure paths end the loading state with position 0 and leave page and the
                // list unchanged.
                finishLoad(loadType, smartLayout, 0);
            }

            @Override
            public void onNetworkError(String errData) {
                finishLoad(loadType, smartLayout, 0);

            }
        });
    }

    /**
     * The adapter check skips events that arrive before initView has created the adapter, because
     * loadData's callback writes to the adapter and notDataView. An event can still trigger a
     * refresh before any search, with keyword still null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMallOrderPayment eventMallOrderPayment) {
        if (adapter != null && eventMallOrderPayment.isOrderPayment()) {
            loadData(LoadType.REFRESH);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMallOrderRecipient eventMallOrderRecipient) {
        if (adapter != null && eventMallOrderRecipient.isOrderRecipient()) {
            loadData(LoadType.REFRESH);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMallOrderEvaluate eventMallOrderEvaluate) {
        if (adapter != null && eventMallOrderEvaluate.isOrderEvaluate()) {
            loadData(LoadType.REFRESH);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMallOrderDelete eventMallOrderDelete) {
        if (adapter != null && eventMallOrderDelete.isOrderDelete()) {
            loadData(LoadType.REFRESH);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMallOrderCancel eventMallOrderCancel) {
        if (adapter != null && eventMallOrderCancel.isOrderCancel()) {
            loadData(LoadType.REFRESH);
        }
    }
    /** ------------------订单取消删除确认接口----------------------- */
    private void requestOrderAction(MallOrderBean orderBean,int editType) {
        // Sends editOrder for the order's id with editType. On success it shows a toast for that
        // code, and for codes 1 to 3 it posts the matching event, which reaches the subscribers
        // above and refreshes this list. Code 4 posts nothing, so the list stays as it is, and
        // codes outside 1 to 4 get no toast.
        TqProgressDialog.showDialog(this);
        FastNetWorkMall.getInstance().editOrder(orderBean.getId(), editType, new ResponseCallBack<BaseResponse<String>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<String>> response) {
                switch (editType) {
                    case 1:
                        toastIfResumed("取消订单成功");
                        // Posting true is what lets the isOrderCancel check in the subscriber
                        // pass.
                        EventBus.getDefault().post(new EventMallOrderCancel(true));
                        break;
                    case 2:
                        toastIfResumed("确认收货成功");
                        EventBus.getDefault().post(new EventMallOrderRecipient(true));
                        break;
                    case 3:
                        toastIfResumed("删除订单成功");
                        EventBus.getDefault().post(new EventMallOrderDelete(true));

                        break;
                    case 4:
                        toastIfResumed("商家正在加快发货");
                        break;
                }
            }

            @Override
            public void onFailed(String state, int position) {

            }

            @Override
            public void onNetworkError(String errData) {

            }
        });
    }
}

/*
 * Shows one order: its prices, status, payment time, goods and, for home delivery, the address,
 * freight and parcel tracking. initView reads the order type and number from the launch intent,
 * and initData sends the detail request and, for type 3 only, a separate logistics request. Each
 * callback fills its own views, so the two requests may finish in either order. A failed detail
 * request shows a toast and closes the screen, while a failed logistics request changes nothing.
 * Tapping a goods row opens that product's page.
 */
package com.eldero.cx.activity.module.activity.mallnew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.module.adapter.MallNewOrderDetailGoodsAdapter;
import com.eldero.cx.activity.module.adapter.MallNewOrderExpressAdapter;
import com.eldero.cx.activity.module.model.MallLogistic;
import com.eldero.cx.activity.module.model.MallNewOrderDetail;
import com.eldero.cx.activity.module.model.OrderItems;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.TitleBarView;

import com.eldero.cx.activity.module.dialog.LoadingHelper;
import com.eldero.cx.activity.network.ApiBannerClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.PriceUtils;
import com.eldero.cx.activity.utils.ToastUtils2;

import retrofit2.Response;

import com.jude.swipbackhelper.SwipeBackHelper;
//功能描述：订单详情
public class MallNewOrderDetailActivity extends BaseActivity {

    /**
     * Read from "key_order_type" with default 1. Only 3, the same value as
     * MallNewOrderBaseActivity.ORDER_TYPE_LOGISTICS, enables the address, freight and tracking
     * sections.
     */
    private int orderType;
    /**
     * Read from "key_order_sn" and sent as the key of both the detail and the logistics requests.
     */
    private String orderSn;

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;

    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.tv_order_status)
    public TextView tvOrderStatus;
    @BindView(R.id.tv_order_sn)
    public TextView tvOrderSn;
    @BindView(R.id.tv_order_sn_copy)
    public TextView tvOrderSnCopy;
    @BindView(R.id.tv_order_time)
    public TextView tvOrderTime;
    @BindView(R.id.tv_traces_sn)
    public TextView tvTracesSn;
    @BindView(R.id.tv_traces_company)
    public TextView tvTracesCompany;
    @BindView(R.id.tv_traces_sn_copy)
    public TextView tvTracesSnCopy;

    //订单商品
    @BindView(R.id.rcv_mall)
    public RecyclerView rcvMall;
    //物流跟踪
    @BindView(R.id.rcv_list_express)
    public RecyclerView rcvListExpress;

    @BindView(R.id.tv_logistics_num)
    public TextView tvLogisticsNum;
    @BindView(R.id.tv_price_all_num)
    public TextView tvPriceAllNum;
    @BindView(R.id.tv_price_pay_num)
    public TextView tvPricePayNum;

    @BindView(R.id.rl_logistics)
    public RelativeLayout rlLogistics;
    @BindView(R.id.rl_address)
    public RelativeLayout rlAddress;
    @BindView(R.id.rl_traces)
    public RelativeLayout rlTraces;

    /**
     * Kept after the detail request so the goods click handler can look up the tapped item by
     * position.
     */
    private MallNewOrderDetail orderDetail;
    private MallLogistic logistic;

    private void initTitleBar() {
        titleBar.setCentreTitle("订单详情");
        titleBar.setLeftImg(R.drawable.icon_app_title_back);
        titleBar.setLeftClickListener(() -> closePage());
    }

    private void closePage() {
        finish();
    }

    @Override
    public void initData() {
        loadOrderDetail();

        // Tracking is only requested for logistics orders. Other types never touch rlTraces, so it
        // keeps its layout visibility.
        if(orderType ==3){
            loadLogistics();
        }
    }

    private void loadOrderDetail() {
        LoadingHelper.show(this);
        ApiBannerClient.getInstance().getOrderDetail(orderSn, new ApiCallback<BaseResponse<MallNewOrderDetail>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<MallNewOrderDetail>> response) {
                orderDetail = response.body().getResult();
                // A missing result or missing order object is treated as a failure. Every later
                // line in this branch relies on getOrder() being non-null.
                if (orderDetail==null||orderDetail.getOrder() == null) {
                    ToastUtils2.show("获取订单详情失败");
                    finish();
                } else {

                    // Each price is turned into a String before PriceUtils formats it, then
                    // prefixed with "¥". The goods price fills the total field and the flow price
                    // fills the paid field.
                    tvPriceAllNum.setText("¥"+ PriceUtils.formatPrice(String.valueOf(orderDetail.getOrder().getPriceDetailDTO().getGoodsPrice())));
                    tvPricePayNum.setText("¥"+ PriceUtils.formatPrice(String.valueOf(orderDetail.getOrder().getPriceDetailDTO().getFlowPrice())));

                    // Only logistics orders show the consignee block and the freight row. For
                    // every other type both are hidden explicitly.
                    if (orderType == 3) {
                        //地址
                        rlAddress.setVisibility(View.VISIBLE);
                        tvName.setText(orderDetail.getOrder().getConsigneeName());
                        tvPhone.setText(orderDetail.getOrder().getConsigneeMobile());
                        // The address path and the detailed address are joined with four spaces.
                        tvAddress.setText(orderDetail.getOrder().getConsigneeAddressPath() + "    " + orderDetail.getOrder().getConsigneeDetail());

                        //物流
                        rlLogistics.setVisibility(View.VISIBLE);
                        tvLogisticsNum.setText("¥" + PriceUtils.formatPrice(String.valueOf(orderDetail.getOrder().getPriceDetailDTO().getFreightPrice())));
                    } else {
                        rlAddress.setVisibility(View.GONE);
                        rlLogistics.setVisibility(View.GONE);
                    }

                    //订单信息
                    tvOrderSn.setText(orderDetail.getOrder().getSn());
                    // 1支付中     0待付款  11待自提   31待核销    21待发货  4待退款  22待收货   8待评价   100已完成  99已取消  101退款失败
                    String statusNum = "";
                    // Status codes follow the same numbers as MallNewOrderBaseActivity's
                    // constants. For example, 21 shows "订单状态：待发货". Any code without a case, such
                    // as 12 to 16 or the tab-only -1 and -2, shows "暂无状态".
                    int orderStatus = orderDetail.getOrder().getOrderStatus();
                    if (orderStatus == 100) {
                        statusNum = "已完成";
                    } else if (orderStatus == 99) {
                        statusNum = "已取消";
                    } else if (orderStatus ==101) {
                        statusNum = "退款失败";
                    }else if (orderStatus ==4) {
                        statusNum = "待退款";

                    } else if (orderStatus ==22) {
                        statusNum = "待收货";

                    } else if (orderStatus ==8) {
                        statusNum = "待评价";

                    } else if (orderStatus ==21) {
                        statusNum = "待发货";

                    }else if (orderStatus ==11) {
                        statusNum = "待自提";

                    }else if (orderStatus ==31) {
                        statusNum = "待核销";

                    }else if (orderStatus ==0) {
                        statusNum = "待付款";

                    }else if (orderStatus ==1) {
                        statusNum = "支付中";

                    } else {
                        statusNum = "暂无状态";
                    }
                    tvOrderStatus.setText("订单状态：" + statusNum);
                    // TextUtils.isEmpty covers both null and "", so the row is hidden when there
                    // is no payment time. The text is still set either way.
                    tvOrderTime.setVisibility(TextUtils.isEmpty(orderDetail.getOrder().getPaymentTime())?View.GONE:View.VISIBLE);
                    tvOrderTime.setText("支付时间：" + orderDetail.getOrder().getPaymentTime());

                    //商品列表
                    BaseRvAdapter adapter = new MallNewOrderDetailGoodsAdapter(MallNewOrderDetailActivity.this, orderDetail.getOrderItems());
                    rcvMall.setLayoutManager(new LinearLayoutManager(MallNewOrderDetailActivity.this));
                    rcvMall.setAdapter(adapter);
                    // The position indexes the same getOrderItems() list the adapter was built
                    // from, so row and item line up. Only the goods id is passed on; the other
                    // arguments are fixed at null or 0.
                    adapter.setOnItemClickListener((view, position) -> {
                        OrderItems orderItems  = orderDetail.getOrderItems().get(position);
                        MallNewDetailActivity.start(MallNewOrderDetailActivity.this, orderItems.getGoodsId(), null, 0, null);
                    });
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                // Uses the server message when present, otherwise a fixed text, then closes the
                // screen so it never stays open without order data.
                ToastUtils2.show(msg != null ? msg : "获取订单详情失败");
                finish();

            }

            @Override
            public void onError(String msg) {
                ToastUtils2.show(msg != null ? msg : "获取订单详情失败");

                finish();

            }
        });

    }

    /**
     * Runs independently of loadOrderDetail and only touches the tracking views and the logistic
     * field.
     */
    private void loadLogistics() {
        ApiBannerClient.getInstance().getOrderLogistic(orderSn, new ApiCallback<BaseResponse<MallLogistic>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<MallLogistic>> response) {
                logistic = response.body().getResult();

                // A null result hides the tracking block. Otherwise the block shows the tracking
                // number, the carrier and the trace list from getInfoVOS().
                if (logistic != null) {
                    rlTraces.setVisibility(View.VISIBLE);
                    //物流跟踪
                    tvTracesSn.setText(logistic.getLogisticCode());
                    tvTracesCompany.setText("物流公司：" + logistic.getShipper());

                    MallNewOrderExpressAdapter adapter = new MallNewOrderExpressAdapter(MallNewOrderDetailActivity.this, logistic.getInfoVOS());
                    rcvListExpress.setLayoutManager(new LinearLayoutManager(MallNewOrderDetailActivity.this));
                    rcvListExpress.setAdapter(adapter);
                } else {
                    rlTraces.setVisibility(View.GONE);
                }
            }

            // On failure or error the tracking block keeps whatever visibility it already had.
            @Override
            public void onFailure(String msg, int code) {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void doOnClick(View v) {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);

        initTitleBar();

        // initData's requests depend on orderType and orderSn being set here. If the extra is
        // absent, the type falls back to 1.
        orderType = getIntent().getIntExtra("key_order_type", 1);
        orderSn = getIntent().getStringExtra("key_order_sn");

        tvOrderSnCopy.setOnClickListener(this);
        tvTracesSnCopy.setOnClickListener(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public int setParentView() {
        return R.layout.activity_mall_new_order_detail;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }


    /**
     * These extra keys must match those read in initView, because a missing type falls back to 1
     * and hides the logistics sections.
     */
    public static void launch(Activity from, int orderType, String orderSn) {
        Intent intent = new Intent(from, MallNewOrderDetailActivity.class);
        intent.putExtra("key_order_type", orderType);
        intent.putExtra("key_order_sn", orderSn);
        from.startActivity(intent);
    }


}

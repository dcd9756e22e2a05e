/*
 * Shows one mall order and lets the user act on it from this screen. launch passes the order id as
 * an extra; initView reads it and wires the buttons. initData calls loadOrderDetail, which stores
 * the response in order. For statuses 40 and 50 it first fetches the server time into severTime,
 * then calls bindOrderViews; for other statuses it binds directly. Button taps in onClick open
 * other screens or call performOrderAction. Its success, onActivityResult and the EventBus
 * subscribers all call loadOrderDetail again, which rebuilds the whole page from the fresh order.
 */
package com.eldero.cx.activity.module.activity.mall;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.dialog.TqProgressDialog;
import com.eldero.cx.activity.module.eventbus.EventMallAfter;
import com.eldero.cx.activity.module.eventbus.EventMallAfterCancel;
import com.eldero.cx.activity.module.eventbus.EventMallOrderCancel;
import com.eldero.cx.activity.module.eventbus.EventMallOrderDelete;
import com.eldero.cx.activity.module.eventbus.EventMallOrderEvaluate;
import com.eldero.cx.activity.module.eventbus.EventMallOrderPayment;
import com.eldero.cx.activity.module.eventbus.EventMallOrderRecipient;
import com.eldero.cx.activity.module.model.MallCreateOrder;
import com.eldero.cx.activity.module.model.MallOrderBean;
import com.eldero.cx.activity.module.model.MallSeverTime;
import com.eldero.cx.activity.module.model.MallShoppingBean;
import com.eldero.cx.activity.network.FastNetWorkMall;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.StringUtils;
import com.eldero.cx.activity.utils.TimeUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.RoundedImageView;
import com.eldero.cx.activity.weights.TitleBarView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * 订单详情页面
 */
public class MallOrderDetailActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.iv_state)
    public ImageView ivState;
    @BindView(R.id.tv_state)
    public TextView tvState;
    @BindView(R.id.tv_explain)
    public TextView tvExplain;
    @BindView(R.id.rl_logistics)
    public RelativeLayout rlLogistics;
    @BindView(R.id.tv_logistics)
    public TextView tvLogistics;
    @BindView(R.id.tv_logistics_info)
    public TextView tvLogisticsInfo;
    @BindView(R.id.tv_logistics_time)
    public TextView tvLogisticsTime;
    @BindView(R.id.tv_logistics_copy)
    public TextView tvLogisticsCopy;

    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.tv_address)
    public TextView tvAddress;

    @BindView(R.id.tv_goods_name)
    public TextView tvGoodsName;
    @BindView(R.id.iv_goods_logo)
    public ImageView ivGoodsLogo;
    @BindView(R.id.ll_goods)
    public LinearLayout llGoods;

    @BindView(R.id.tv_total_price_right)
    public TextView tvTotalPriceRight;
    @BindView(R.id.tv_freight_right)
    public TextView tvFreightRight;
    @BindView(R.id.tv_coupon_right)
    public TextView tvCouponRight;
    @BindView(R.id.tv_points_right)
    public TextView tvPointsRight;
    @BindView(R.id.tv_payment_amount_right)
    public TextView tvPaymentAmountRight;

    @BindView(R.id.tv_order_number_content)
    public TextView tvOrderNumberContent;
    @BindView(R.id.tv_order_number_copy)
    public TextView tvOrderNumberCopy;
    @BindView(R.id.tv_time_content)
    public TextView tvTimeContent;
    @BindView(R.id.tv_mode)
    public TextView tvMode;
    @BindView(R.id.tv_mode_content)
    public TextView tvModeContent;
    @BindView(R.id.tv_remarks_content)
    public TextView tvRemarksContent;

    @BindView(R.id.tv_contact)
    public TextView tvContact;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.tv_payment)
    public TextView tvPayment;
    @BindView(R.id.tv_delivery)
    public TextView tvDelivery;
    @BindView(R.id.tv_recipient)
    public TextView tvRecipient;
    @BindView(R.id.tv_evaluate)
    public TextView tvEvaluate;
    @BindView(R.id.tv_delete)
    public TextView tvDelete;

    /**
     * Obtained once in initView; the two copy cases in onClick use it to put text on the
     * clipboard.
     */
    public ClipboardManager clipboardManager;
    /**
     * Order id from the launching intent; every detail request and the after-sale application
     * screen use this value.
     */
    public String orderId;
    /**
     * Latest order from the detail request, replaced on each reload; bindOrderViews, onClick and
     * the item click handlers all read it.
     */
    public MallOrderBean order;
    /**
     * Filled only for orders in status 40 or 50, and only read in bindOrderViews' branch for those
     * statuses; for any other status it may stay null.
     */
    public MallSeverTime severTime;

    /**
     * Starts this screen for one order; initView reads the id back from the same "key_id" extra.
     */
    public static void launch(Activity activity, String id) {
        Intent intent = new Intent(activity, MallOrderDetailActivity.class);
        intent.putExtra("key_id", id);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        loadOrderDetail();
    }

    /**
     * Requests the order by orderId and decides whether the server time is needed before binding;
     * on failure or network error it shows the message (or a default when empty) and closes the
     * screen, because there is no order to show.
     */
    private void loadOrderDetail() {
        TqProgressDialog.showDialog(this);
        FastNetWorkMall.getInstance().getOrderDetail(orderId, new ResponseCallBack<BaseResponse<MallOrderBean>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<MallOrderBean>> response) {
                // Overwrites any earlier order, so a reload triggered by an event or result
                // rebinds from the new data.
                order = response.body().getResult();
                // 待评价、交易成功的订单需要服务器时间判断售后期限
                if (order.getOrderStatus() == 40 ||
                        order.getOrderStatus() == 50) {
                    loadServerTime();
                } else {
                    bindOrderViews();
                }
            }

            @Override
            public void onFailed(String message, int errorCode) {
                toastIfResumed(TextUtils.isEmpty(message) ? "获取订单详情失败" : message);
                finish();
            }

            @Override
            public void onNetworkError(String error) {
                toastIfResumed(TextUtils.isEmpty(error) ? "获取订单详情失败" : error);
                finish();
            }
        });
    }

    /**
     * Rebuilds every order-dependent view from order: the status header, receiver, one inflated
     * row per item, amounts, order info, and which bottom buttons show. It can run many times on
     * one screen, so each step sets both visibility and text rather than relying on the previous
     * state.
     */
    private void bindOrderViews() {
        // Status codes map to header text and icon: 10 awaiting payment, 20 paid, 30 shipped, 40
        // awaiting review, 50 completed, 60 closed. A status outside these leaves the header as it
        // was.
        if (order.getOrderStatus() == 10) {
            tvState.setText("待付款");
            tvExplain.setVisibility(View.VISIBLE);
            // The invalid time string is shown as returned, followed by the auto-close text.
            tvExplain.setText(order.getInvalidTime() + " 自动关闭");
            ivState.setImageResource(R.drawable.icon_mall_order_start_payment);
        } else if (order.getOrderStatus() == 20) {
            tvState.setText("付款成功");
            tvExplain.setText("等待发货");
            tvExplain.setVisibility(View.VISIBLE);
            ivState.setImageResource(R.drawable.icon_mall_order_start_delivery);
        } else if (order.getOrderStatus() == 30) {
            tvState.setText("已发货");
            tvExplain.setVisibility(View.VISIBLE);
            tvExplain.setText("包裹已经在飞来的路上啦");
            ivState.setImageResource(R.drawable.icon_mall_order_start_recipient);
        } else if (order.getOrderStatus() == 40) {
            tvState.setText("待评价");
            tvExplain.setVisibility(View.VISIBLE);
            tvExplain.setText("去给商品给个满意的评价吧");
            ivState.setImageResource(R.drawable.icon_mall_order_start_evaluate);
        } else if (order.getOrderStatus() == 50) {
            tvState.setText("交易成功");
            tvExplain.setVisibility(View.GONE);
            ivState.setImageResource(R.drawable.icon_mall_order_start_success);
        } else if (order.getOrderStatus() == 60) {
            tvState.setText("交易关闭");
            tvExplain.setVisibility(View.GONE);
            ivState.setImageResource(R.drawable.icon_mall_order__start_close);
        }

        // Null or empty receiver fields are shown as an empty string rather than left with old
        // text.
        tvName.setText(!TextUtils.isEmpty(order.getReceiverName()) ? order.getReceiverName() : "");
        tvPhone.setText(!TextUtils.isEmpty(order.getReceiverPhone()) ? order.getReceiverPhone() : "");
        tvAddress.setText(!TextUtils.isEmpty(order.getReceiverAddress()) ? order.getReceiverAddress() : "");

        tvGoodsName.setText(!TextUtils.isEmpty(order.getOrderNumber()) ? order.getOrderNumber() : "");
        // Clears the rows from an earlier bind; without this a reload would append a second copy
        // of every item.
        llGoods.removeAllViews();
        for (MallShoppingBean data : order.getItemList()) {
            // Each item gets its own inflated row, created with no parent and attached to llGoods
            // at the end of the loop.
            View rootView = LayoutInflater.from(MallOrderDetailActivity.this).inflate(R.layout.layout_mall_order_include, null, false);
            RoundedImageView iv_goods = rootView.findViewById(R.id.iv_goods);
            TextView tv_title = rootView.findViewById(R.id.tv_title);
            TextView tv_price = rootView.findViewById(R.id.tv_price);
            TextView tv_type = rootView.findViewById(R.id.tv_type);
            TextView tv_number = rootView.findViewById(R.id.tv_number);
            TextView tv_after = rootView.findViewById(R.id.tv_after);
            TextView tv_code = rootView.findViewById(R.id.tv_code);
            RelativeLayout rl_pick_point = rootView.findViewById(R.id.rl_pick_point);
            TextView tv_point_name_right = rootView.findViewById(R.id.tv_point_name_right);
            TextView tv_point_address_right = rootView.findViewById(R.id.tv_point_address_right);

            // Rounds all four corners of the product image before the loader fills it, falling
            // back to the default goods drawable.
            iv_goods.setCornerRadii(6, 6, 6, 6);
            ImageLoader.loadImage(MallOrderDetailActivity.this, data.getMainImage(), iv_goods, R.drawable.icon_mall_goods_default);
            tv_title.setText(data.getItemName());
            tv_price.setText("¥" + StringUtils.formatPrice(data.getSkuNormalPrice()));
            tv_type.setText(StringUtils.formatSkuValues(data.getItemSkuValues()));
            tv_number.setText("x" + data.getBuyCounts());
            // After-sale button: for statuses 20 and 30 it always shows, labelled as after-sale
            // detail when the order has a return type above 0 and the item status is neither "18"
            // nor "28", otherwise as an application.
            if (order.getOrderStatus() == 20
                    || order.getOrderStatus() == 30) {
                tv_after.setVisibility(View.VISIBLE);
                tv_after.setText((order.getReturnType() > 0
                        && !TextUtils.equals(data.getStatus(), "18")
                        && !TextUtils.equals(data.getStatus(), "28")) ? "售后详情" : "申请售后");
            } else if (order.getOrderStatus() == 40 ||
                    order.getOrderStatus() == 50) {
                // For statuses 40 and 50 the same return check shows the detail label; otherwise
                // the application label shows only when the receipt time and server time are both
                // present and TimeUtils reports the server time is inside the after-sale period.
                if (order.getReturnType() > 0
                        && !TextUtils.equals(data.getStatus(), "18")
                        && !TextUtils.equals(data.getStatus(), "28")) {
                    tv_after.setVisibility(View.VISIBLE);
                    tv_after.setText("售后详情");
                } else {
                    if (!TextUtils.isEmpty(order.getReceiptTime()) && !TextUtils.isEmpty(severTime.getCurrentTime())
                            && TimeUtils.isWithinAfterSalePeriod(severTime.getCurrentTime(), order.getReceiptTime())) {
                        tv_after.setVisibility(View.VISIBLE);
                        tv_after.setText("申请售后");
                    } else {
                        tv_after.setVisibility(View.GONE);
                    }
                }
            } else {
                // Statuses 10, 60 and any other code never show the after-sale button.
                tv_after.setVisibility(View.GONE);
            }
            // The code button shows only once the order is past awaiting payment and the item
            // flags showQRCode as 1.
            if (order.getOrderStatus() != 10 && data.getShowQRCode() == 1)
                tv_code.setVisibility(View.VISIBLE);
            else
                tv_code.setVisibility(View.GONE);
            // A checkStatus of 0 labels the code as already verified; any other value labels it as
            // awaiting verification.
            tv_code.setText(data.getCheckStatus() == 0 ? "已核销" : "待核销");

            // Each lambda captures this iteration's item, so a tap acts on its own row. Opening
            // the detail screen also needs a non-empty item status; otherwise the application
            // screen gets orderId, the current status and the item.
            tv_after.setOnClickListener(v -> {
                if (order.getReturnType() > 0 && !TextUtils.isEmpty(data.getStatus())
                        && !TextUtils.equals(data.getStatus(), "18")
                        && !TextUtils.equals(data.getStatus(), "28")) {
                    MallAfterDetailActivity.start(MallOrderDetailActivity.this, order.getId(), data.getId());
                } else {
                    MallAfterActivity.launch(MallOrderDetailActivity.this, orderId, order.getOrderStatus(), data);
                }
            });
            tv_code.setOnClickListener(v -> {
                MallCodeActivity.start(MallOrderDetailActivity.this, data.getItemName(), order.getId(), data.getId());
            });
            // Tapping anywhere else on the row opens the product page in normal mode for this
            // item's product id.
            rootView.setOnClickListener(v -> MallDetailActivity.startById(MallOrderDetailActivity.this, MallDetailActivity.TYPE_NORMAL, data.getItemId()));

            // The pick-up block appears only for items that carry a self-pick point.
            rl_pick_point.setVisibility(data.getSelfPickPoint() != null ? View.VISIBLE : View.GONE);
            if (data.getSelfPickPoint() != null) {
                // Builds "name（open time）  phone" and styles by offsets: with name "A" and open
                // time "9-18", s has length 9, so a phone "123" covers characters 9 to 12 and gets
                // the click and blue colour, while 0 to 9 is grey.
                String s = data.getSelfPickPoint().getName() + "（" + data.getSelfPickPoint().getOpenTime() + "）  ";
                String phone = data.getSelfPickPoint().getPhone();
                SpannableString spannableString = new SpannableString(s + phone);
                //为手机号设置点击事件
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // ACTION_DIAL opens the dialer with the number filled in; the user still
                        // places the call.
                        Intent intent = new Intent("android.intent.action.DIAL"
                                , Uri.parse("tel:" + data.getSelfPickPoint().getPhone()));
                        startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Keeps the phone number's own colour span visible without the default
                        // link underline.
                        ds.setUnderlineText(false);
                    }
                }, s.length(), s.length() + phone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0063f7")), s.length(), s.length() + phone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_point_name_right.setText(spannableString);
                //开始响应点击事件
                tv_point_name_right.setMovementMethod(LinkMovementMethod.getInstance());
                tv_point_address_right.setText(data.getSelfPickPoint().getAddress());
            }
            llGoods.addView(rootView);
        }

        // Goods total and freight are shown as additions, coupon and points as deductions, and the
        // amount actually paid without a sign.
        tvTotalPriceRight.setText("+¥" + StringUtils.formatPrice(order.getTotalAmount()));
        tvFreightRight.setText("+¥" + StringUtils.formatPrice(order.getPostAmount()));
        tvCouponRight.setText("-¥" + StringUtils.formatPrice(order.getCouponAmount()));
        tvPointsRight.setText("-¥" + StringUtils.formatPrice(order.getPointAmount()));
        tvPaymentAmountRight.setText("¥" + StringUtils.formatPrice(order.getRealPayAmount()));

        tvOrderNumberContent.setText(!TextUtils.isEmpty(order.getOrderNumber()) ? order.getOrderNumber() : "");
        tvTimeContent.setText(!TextUtils.isEmpty(order.getCreatedTime()) ? order.getCreatedTime() : "");
        // Payment method label and value appear only when the order has a pay time; pay method 2
        // shows WeChat Pay and any other value shows the other method's label.
        tvMode.setVisibility(TextUtils.isEmpty(order.getPayTime()) ? View.GONE : View.VISIBLE);
        tvModeContent.setVisibility(TextUtils.isEmpty(order.getPayTime()) ? View.GONE : View.VISIBLE);
        tvModeContent.setText(order.getPayMethod() == 2 ? "微信支付" : "指尖支付");
        tvRemarksContent.setText(!TextUtils.isEmpty(order.getLeftMsg()) ? order.getLeftMsg() : "");

        // Bottom buttons by status: 10 shows contact, cancel and pay; 20 shows the shipping
        // reminder; 30 shows confirm receipt; 30, 40 and 50 show logistics; 40 shows review; 50
        // and 60 show delete.
        tvContact.setVisibility(order.getOrderStatus() == 10 ? View.VISIBLE : View.GONE);
        tvCancel.setVisibility(order.getOrderStatus() == 10 ? View.VISIBLE : View.GONE);
        tvPayment.setVisibility(order.getOrderStatus() == 10 ? View.VISIBLE : View.GONE);
        tvDelivery.setVisibility(order.getOrderStatus() == 20 ? View.VISIBLE : View.GONE);
        tvRecipient.setVisibility(order.getOrderStatus() == 30 ? View.VISIBLE : View.GONE);
        tvLogistics.setVisibility(order.getOrderStatus() == 30
                || order.getOrderStatus() == 40
                || order.getOrderStatus() == 50 ? View.VISIBLE : View.GONE);
        tvEvaluate.setVisibility(order.getOrderStatus() == 40 ? View.VISIBLE : View.GONE);
        tvDelete.setVisibility(order.getOrderStatus() == 50
                || order.getOrderStatus() == 60 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // loadOrderDetail sends this id, so it must be read before any load is started.
        orderId = getIntent().getStringExtra("key_id");
        initTitleBar();
        // All buttons route to this activity's onClick; the per-item row buttons are wired
        // separately in bindOrderViews.
        tvOrderNumberCopy.setOnClickListener(this);
        tvDelivery.setOnClickListener(this);
        tvContact.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvPayment.setOnClickListener(this);
        tvLogistics.setOnClickListener(this);
        tvEvaluate.setOnClickListener(this);
        tvRecipient.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvLogisticsCopy.setOnClickListener(this);
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    public void initListener() {

    }

    private void initTitleBar() {
        titleBar.setCentreTitle("订单详情");
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setLeftClickListener(() -> finish());
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int setParentView() {
        return R.layout.activity_mall_order_detail;
    }

    @Override
    public void onClick(View v) {
        // Button taps that need order assume bindOrderViews has already run, since the buttons
        // only become visible there.
        switch (v.getId()) {
            case R.id.tv_order_number_copy:
                // Copies the order number as currently displayed, so an order without a number
                // copies an empty string.
                ClipData ccc = ClipData.newPlainText("text", tvOrderNumberContent.getText().toString());
                clipboardManager.setPrimaryClip(ccc);
                toastIfResumed("复制成功");
                break;
            case R.id.tv_logistics_copy:
                // Copies whatever text tvLogisticsTime currently displays.
                ClipData ddd = ClipData.newPlainText("text", tvLogisticsTime.getText().toString());
                clipboardManager.setPrimaryClip(ddd);
                toastIfResumed("复制成功");
                break;
            case R.id.tv_delivery:// 提醒发货
                performOrderAction(order, 4);
                break;
            case R.id.tv_contact:// 联系客服
                MallCustomerServiceActivity.openCustomerService(this, null);
                break;
            case R.id.tv_cancel:// 取消订单
                performOrderAction(order, 1);
                break;
            case R.id.tv_payment:// 重新付款
                // Retrying payment passes only the order id and invalid time in a fresh
                // MallCreateOrder, plus the real pay amount, to the payment screen.
                MallCreateOrder mallCreateOrder = new MallCreateOrder();
                mallCreateOrder.setOrderId(order.getId());
                mallCreateOrder.setInvalidTime(order.getInvalidTime());
                MallPaymentActivity.launch(MallOrderDetailActivity.this,
                        order.getRealPayAmount(), mallCreateOrder);
                break;
            case R.id.tv_logistics:// 物流
                MallOrderPackageListActivity.start(MallOrderDetailActivity.this, order);
                break;
            case R.id.tv_evaluate:// 评价
                MallEvaluateActivity.start(MallOrderDetailActivity.this, order);
                break;
            case R.id.tv_recipient:// 确认收货
                performOrderAction(order, 2);
                break;
            case R.id.tv_delete:// 删除
                performOrderAction(order, 3);
                break;
        }
    }

    //订单操作：1.取消订单；2.确认收货；3.删除订单；4.提醒发货
    private void performOrderAction(MallOrderBean order, int type) {
        // Sends the action code for this order; the activity only reacts to success, and each
        // action code gives a different follow-up.
        TqProgressDialog.showDialog(this);
        FastNetWorkMall.getInstance().editOrder(order.getId(), type,
                new ResponseCallBack<BaseResponse<String>>(MallOrderDetailActivity.this) {
                    @Override
                    public void onSucceed(Response<BaseResponse<String>> response) {
                        // Cancel and confirm receipt post events that this activity also
                        // subscribes to, so the page reloads itself through those handlers as well
                        // as notifying other subscribers.
                        if (type == 1) {
                            toastIfResumed("取消订单成功");
                            EventBus.getDefault().post(new EventMallOrderCancel(true));
                        } else if (type == 2) {
                            toastIfResumed("确认收货成功");
                            EventBus.getDefault().post(new EventMallOrderRecipient(true));
                        } else if (type == 3) {
                            toastIfResumed("删除订单成功");
                            EventBus.getDefault().post(new EventMallOrderDelete(true));
                            // A deleted order has nothing left to show, so the screen closes right
                            // after notifying subscribers.
                            finish();
                        } else if (type == 4) {
                            // The shipping reminder only shows a toast; the order is not reloaded.
                            toastIfResumed("商家正在加快发货");
                        }
                    }

                    @Override
                    public void onFailed(String message, int errorCode) {

                    }

                    @Override
                    public void onNetworkError(String error) {

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only when the screen started for request code 11005 returns RESULT_OK; other
        // results pass straight to the base class.
        if (resultCode == Activity.RESULT_OK && requestCode == 11005) {
            loadOrderDetail();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //取消订单
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMallOrderCancel event) {
        // Skips the reload when the activity is already closing, so no request or dialog starts
        // for a screen that is going away.
        if (!isFinishing()) {
            if (event.isOrderCancel()) {
                loadOrderDetail();
            }
        }
    }

    //售后状态变更
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMallAfter event) {
        // Any after-sale state change may alter the item labels, so the whole order is fetched and
        // rebound.
        if (!isFinishing()) {
            if (event.isAfterSale()) {
                loadOrderDetail();
            }
        }
    }

    //取消售后成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMallAfterCancel event) {
        // A cancelled after-sale request can move the item back to the application label, so the
        // order is reloaded.
        if (!isFinishing()) {
            if (event.isAfterSaleCancel()) {
                loadOrderDetail();
            }
        }
    }

    //订单支付完成
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMallOrderPayment event) {
        // After payment the status leaves 10, so the header, buttons and code visibility all need
        // rebinding.
        if (!isFinishing()) {
            if (event.isOrderPayment()) {
                loadOrderDetail();
            }
        }
    }

    //订单评价完成
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMallOrderEvaluate event) {
        // A finished review changes the order status, so the detail is fetched again.
        if (!isFinishing()) {
            if (event.isOrderEvaluate()) {
                loadOrderDetail();
            }
        }
    }

    //订单确认收货完成
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMallOrderRecipient event) {
        // Confirmed receipt sets the receipt time used by the after-sale period check, so the
        // order is reloaded.
        if (!isFinishing()) {
            if (event.isOrderRecipient()) {
                loadOrderDetail();
            }
        }
    }

    /**
     * Fetches the server time that the after-sale period check compares with the receipt time,
     * then binds the views; statuses 40 and 50 cannot be shown without it.
     */
    private void loadServerTime() {
        FastNetWorkMall.getInstance().getSeverTime(new ResponseCallBack<BaseResponse<MallSeverTime>>(MallOrderDetailActivity.this) {
            @Override
            public void onSucceed(Response<BaseResponse<MallSeverTime>> response) {
                // When the result is null, severTime keeps its previous value and bindOrderViews
                // is not called from here.
                if (response.body().getResult() != null) {
                    severTime = response.body().getResult();
                    bindOrderViews();
                }
            }

            @Override
            public void onFailed(String message, int errorCode) {
                // Only a null message falls back to the default text; on either failure the screen
                // closes because it cannot show the order without this time.
                toastIfResumed(message == null ? "获取数据信息失败" : message);
                finish();
            }

            @Override
            public void onNetworkError(String error) {
                toastIfResumed(error == null ? "获取数据信息失败" : error);
                finish();
            }
        });
    }
}

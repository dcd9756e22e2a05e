/*
 * Shows the details of one shop order whose id arrives in the launching intent, and lets the user
 * act on it. loadOrder fetches the order and, only for statuses 40 and 50, fetches the server time
 * first, because renderOrder needs it to decide whether after-sale service may still be requested.
 * renderOrder fills the status header, receiver, one inflated row per item, the amounts and the
 * status-dependent buttons. Button clicks either open other screens or call performAction, which
 * posts order events. The event subscribers reload the order, so the shared fields order and
 * serverTime are replaced on each reload.
 */
package com.eldero.cx.activity.module.activity;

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
import com.eldero.cx.activity.module.model.MallCreateOrder;
import com.eldero.cx.activity.module.model.MallOrderBean;
import com.eldero.cx.activity.module.model.MallSeverTime;
import com.eldero.cx.activity.module.model.MallShoppingBean;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.RoundedImageView;
import com.eldero.cx.activity.weights.TitleBarView;

import com.eldero.cx.activity.module.dialog.LoadingDialog;
import com.eldero.cx.activity.module.event.ServerTimeEvent;
import com.eldero.cx.activity.module.event.OrderChangedEvent;
import com.eldero.cx.activity.module.event.OrderCancelEvent;
import com.eldero.cx.activity.module.event.OrderDeleteEvent;
import com.eldero.cx.activity.module.event.OrderPaidEvent;
import com.eldero.cx.activity.module.event.OrderCommentEvent;
import com.eldero.cx.activity.module.event.OrderCancelEvent2;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.PriceFormatter;
import com.eldero.cx.activity.utils.DateUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class MallOrderDetailActivity extends BaseActivity {
  @BindView(R.id.title_bar)
  public TitleBarView titleBar;
  @BindView(R.id.iv_state)
  public ImageView ivState;
  @BindView(R.id.tv_state)
  public TextView tvState;
  @BindView(R.id.tv_explain)
  public TextView tvExplain;
  @BindView(R.id.tv_address)
  public TextView tvAddress;
  @BindView(R.id.tv_recipient)
  public TextView tvRecipient;
  @BindView(R.id.iv_goods_logo)
  public ImageView ivGoodsLogo;
  @BindView(R.id.tv_goods_name)
  public TextView tvGoodsName;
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
  @BindView(R.id.tv_time_content)
  public TextView tvTimeContent;
  @BindView(R.id.tv_mode_content)
  public TextView tvModeContent;
  @BindView(R.id.tv_remarks_content)
  public TextView tvRemarksContent;
  @BindView(R.id.tv_cancel)
  public TextView tvCancel;
  @BindView(R.id.tv_payment)
  public TextView tvPayment;
  @BindView(R.id.tv_delivery)
  public TextView tvDelivery;
  @BindView(R.id.tv_logistics)
  public TextView tvLogistics;
  @BindView(R.id.tv_contact)
  public TextView tvContact;
  @BindView(R.id.tv_evaluate)
  public TextView tvEvaluate;
  @BindView(R.id.tv_name)
  public TextView tvName;
  @BindView(R.id.tv_phone)
  public TextView tvPhone;
  @BindView(R.id.tv_delete)
  public TextView tvDelete;
  @BindView(R.id.tv_order_number_copy)
  public TextView tvOrderNumberCopy;
  @BindView(R.id.rl_logistics)
  public RelativeLayout rlLogistics;
  @BindView(R.id.tv_logistics_copy)
  public TextView tvLogisticsCopy;
  @BindView(R.id.tv_logistics_info)
  public TextView tvLogisticsInfo;
  @BindView(R.id.tv_logistics_time)
  public TextView tvLogisticsTime;
  @BindView(R.id.tv_mode)
  public TextView tvMode;

  /**
   * Order id read from the "key_id" extra in initView, defaulting to 0 when absent; loadOrder
   * sends it as is.
   */
  public int orderId;
  /**
   * Latest order from the detail request, replaced on every reload; click handlers and item
   * lambdas read it, so it is null until the first load succeeds.
   */
  public MallOrderBean order;
  public ClipboardManager clipboardManager;
  /**
   * Only fetched when the order status is 40 or 50, so it stays null for orders that never reached
   * those statuses.
   */
  public MallSeverTime serverTime;


  @Override
  public void initData() {
    // Relies on initView having already stored orderId, since the request is built from it.
    loadOrder();
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    // Must run before any loadOrder call, because the request uses orderId.
    orderId = getIntent().getIntExtra("key_id", 0);
    initTitleBar();
    tvOrderNumberCopy.setOnClickListener(this);
    tvDelivery.setOnClickListener(this);
    tvContact.setOnClickListener(this);
    tvCancel.setOnClickListener(this);
    tvPayment.setOnClickListener(this);
    tvLogistics.setOnClickListener(this);
    tvEvaluate.setOnClickListener(this);
    tvRecipient.setOnClickListener(this);
    tvDelete.setOnClickListener(this);
    // Every button routes to the shared onClick below, which switches on the view id.
    tvLogisticsCopy.setOnClickListener(this);

    clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Reloads only for request code 11005 with RESULT_OK; other results fall through to the base
    // class unchanged.
    if (resultCode == RESULT_OK && requestCode == 11005){
      loadOrder();
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void initListener() {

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
  public void onClick(View view) {
    // Cases that call performAction pass an action code: 1 cancel, 2 confirm receipt, 3 delete, 4
    // remind the seller to ship.
    switch (view.getId()) {
      case R.id.tv_order_number_copy://复制
        ClipData clipData = ClipData.newPlainText("text", tvOrderNumberContent.getText().toString());
        clipboardManager.setPrimaryClip(clipData);
        toastIfResumed("复制成功");
        break;
      case R.id.tv_logistics_copy://复制物流
        // Copies whatever text tvLogisticsTime currently shows.
        ClipData clipData1 = ClipData.newPlainText("text", tvLogisticsTime.getText().toString());
        clipboardManager.setPrimaryClip(clipData1);
        toastIfResumed("复制成功");
        break;
      case R.id.tv_contact://联系客服
        MallCustomerServiceActivity.start(this, null);
        break;
      case R.id.tv_recipient://确定收货
        performAction(order, 2);
        break;
      case R.id.tv_delivery://提醒发货
        performAction(order, 4);
        break;
      case R.id.tv_logistics://查看物流
        MallOrderPackageListActivity.start(this, order);
        break;
      case R.id.tv_cancel://取消订单
        performAction(order, 1);
        break;
      case R.id.tv_delete://删除订单
        performAction(order, 3);
        break;
      case R.id.tv_payment://去付款
        // Payment reuses the existing order by wrapping its id and invalid time in a
        // MallCreateOrder rather than creating a new order, and passes the real pay amount.
        MallCreateOrder createOrder = new MallCreateOrder();
        createOrder.setOrderId(order.getId());
        createOrder.setInvalidTime(order.getInvalidTime());
        MallPaymentActivity.launch(this, order.getRealPayAmount(), createOrder);
        break;
      case R.id.tv_evaluate://评价
        MallEvaluateActivity.start(this, order);
        break;
    }
  }

  /**
   * All six subscribers share one pattern: when the event carries the refresh flag and the screen
   * is not finishing, the whole order is reloaded, so a change made anywhere is reflected here.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(OrderChangedEvent event) {
    if (!isFinishing() && event.isRefresh()) {
      loadOrder();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(OrderCancelEvent event) {
    if (!isFinishing() && event.isRefresh()) {
      loadOrder();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(OrderCommentEvent event) {
    if (!isFinishing() && event.isRefresh()) {
      loadOrder();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(OrderCancelEvent2 event) {
    if (!isFinishing() && event.isRefresh()) {
      loadOrder();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(OrderPaidEvent event) {
    if (!isFinishing() && event.isRefresh()) {
      loadOrder();
    }
  }

  /**
   * A server time event also triggers a full order reload, which refetches serverTime for statuses
   * 40 and 50.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(ServerTimeEvent event) {
    if (!isFinishing() && event.isRefresh()) {
      loadOrder();
    }
  }

  private void initTitleBar() {
    titleBar.setTitle("订单详情");
    titleBar.setLeftIcon(R.drawable.icon_back);
    titleBar.setOnLeftClickListener(() -> finish());
  }

  private void loadOrder() {
    // The loading dialog is shown here; the detail request and, for statuses 40 and 50, the server
    // time request run one after the other before anything is drawn.
    LoadingDialog.show(this);
    ApiClient.getInstance().getOrderDetail(orderId, new ApiCallback<BaseResponse<MallOrderBean>>(this) {
      @Override
      public void onSuccess(Response<BaseResponse<MallOrderBean>> response) {
        order = response.body().getResult();
        // Statuses 40 and 50 wait for the server time, since renderOrder compares it with the
        // receipt time; all other statuses render at once.
        if (order.getOrderStatus() == 40 || order.getOrderStatus() == 50) {
          loadServerTime();
        }else {
          renderOrder();
        }
      }

      @Override
      public void onFail(String message, int code) {
        // An empty or null message falls back to the default text, and any failure closes the
        // screen because nothing can be shown without the order.
        toastIfResumed(TextUtils.isEmpty(message) ? "获取订单详情失败" : message);
        finish();
      }

      @Override
      public void onError(String message) {
        toastIfResumed(TextUtils.isEmpty(message) ? "获取订单详情失败" : message);
        finish();
      }
    });
  }

  private void loadServerTime() {
    ApiClient.getInstance().getServerTime(new ApiCallback<BaseResponse<MallSeverTime>>(this) {
      @Override
      public void onSuccess(Response<BaseResponse<MallSeverTime>> response) {
        // With a null result nothing is rendered and the screen stays as it was.
        if (response.body().getResult() != null) {
          serverTime = response.body().getResult();
          renderOrder();
        }
      }

      @Override
      public void onFail(String message, int code) {
        // Unlike loadOrder this only checks for null, so an empty message is shown as is.
        toastIfResumed(message == null ? "获取数据信息失败" : message);
        finish();
      }

      @Override
      public void onError(String message) {
        toastIfResumed(message == null ? "获取数据信息失败" : message);
        finish();
      }

    });
  }

  private void renderOrder() {
    // Statuses follow the code's own comments: 10 awaiting payment, 20 paid, 30 shipped, 40
    // awaiting review, 50 completed, 60 closed; any other value leaves the header untouched.
    if (order.getOrderStatus() == 10) {//待付款
      tvState.setText("待付款");
      tvExplain.setVisibility(View.VISIBLE);
      tvExplain.setText(order.getInvalidTime() + " 自动关闭");
      ivState.setImageResource(R.drawable.icon_mall_order_start_payment);
    } else if (order.getOrderStatus() == 20) {//已付款
      tvState.setText("付款成功");
      tvExplain.setText("等待发货");
      tvExplain.setVisibility(View.VISIBLE);
      ivState.setImageResource(R.drawable.icon_mall_order_start_delivery);
    } else if (order.getOrderStatus() == 30) {//已发货
      tvState.setText("已发货");
      tvExplain.setVisibility(View.VISIBLE);
      tvExplain.setText("包裹已经在飞来的路上啦");
      ivState.setImageResource(R.drawable.icon_mall_order_start_recipient);
    } else if (order.getOrderStatus() == 40) {//待评价
      tvState.setText("待评价");
      tvExplain.setVisibility(View.VISIBLE);
      tvExplain.setText("去给商品给个满意的评价吧");
      ivState.setImageResource(R.drawable.icon_mall_order_start_evaluate);
    } else if (order.getOrderStatus() == 50) {//交易成功
      tvState.setText("交易成功");
      tvExplain.setVisibility(View.GONE);
      ivState.setImageResource(R.drawable.icon_mall_order_start_success);
    } else if (order.getOrderStatus() == 60) {//交易关闭
      tvState.setText("交易关闭");
      tvExplain.setVisibility(View.GONE);
      ivState.setImageResource(R.drawable.icon_mall_order__start_close);
    }
    // Null or empty receiver fields become an empty string so stale text from an earlier render is
    // cleared.
    tvName.setText(!TextUtils.isEmpty(order.getReceiverName()) ? order.getReceiverName() : "");
    tvPhone.setText(!TextUtils.isEmpty(order.getReceiverPhone()) ? order.getReceiverPhone() : "");
    tvAddress.setText(!TextUtils.isEmpty(order.getReceiverAddress()) ? order.getReceiverAddress() : "");
    tvGoodsName.setText(!TextUtils.isEmpty(order.getOrderNumber()) ? order.getOrderNumber() : "");

    //商品列表
    llGoods.removeAllViews();
    // The list is rebuilt from scratch on every render, which is why removeAllViews runs first;
    // each item gets its own inflated row.
    for (MallShoppingBean item : order.getItemList()) {
      View includeView = LayoutInflater.from(this).inflate(R.layout.layout_mall_order_include, null, false);
      RoundedImageView ivGoods = includeView.findViewById(R.id.iv_goods);
      TextView tvTitle = includeView.findViewById(R.id.tv_title);
      TextView tvPrice = includeView.findViewById(R.id.tv_price);
      TextView tvType = includeView.findViewById(R.id.tv_type);
      TextView tvNumber = includeView.findViewById(R.id.tv_number);
      TextView tvAfter = includeView.findViewById(R.id.tv_after);
      TextView tvCode = includeView.findViewById(R.id.tv_code);
      RelativeLayout rlPickPoint = includeView.findViewById(R.id.rl_pick_point);
      TextView tvPointNameRight = includeView.findViewById(R.id.tv_point_name_right);
      TextView tvPointAddressRight = includeView.findViewById(R.id.tv_point_address_right);
      ivGoods.setRadius(6, 6, 6, 6);
      ImageLoader.load(this, item.getMainImage(), ivGoods, R.drawable.icon_mall_goods_default);
      tvTitle.setText(item.getItemName());
      tvPrice.setText("¥" + PriceFormatter.format(item.getSkuNormalPrice()));
      tvType.setText(PriceFormatter.formatSkuValues(item.getItemSkuValues()));
      tvNumber.setText("x" + item.getBuyCounts());

      // For statuses 20 and 30 the after-sale button is always visible; it reads "after-sale
      // details" when the order has a return type above 0 and the item status is neither "18" nor
      // "28", otherwise "apply for after-sale".
      if (order.getOrderStatus() == 20 || order.getOrderStatus() == 30) {//待发货已发货
        tvAfter.setVisibility(View.VISIBLE);
        tvAfter.setText((order.getReturnType() > 0 && !TextUtils.equals(item.getStatus(), "18") && !TextUtils.equals(item.getStatus(), "28")) ? "售后详情" : "申请售后");
      } else if ((order.getOrderStatus() == 40 || order.getOrderStatus() == 50)) {//待评价//交易成功
        if (order.getReturnType() > 0 && !TextUtils.equals(item.getStatus(), "18") && !TextUtils.equals(item.getStatus(), "28")) { //售后已经申请
          tvAfter.setVisibility(View.VISIBLE);
          tvAfter.setText("售后详情");
        } else {
          // Example: status 40, return type 0, with receipt time and server time both present; the
          // button shows "apply" only if DateUtils reports the server time is still within the
          // after-sale period from receipt, otherwise it is hidden. serverTime is non-null here
          // because this branch runs only for statuses 40 and 50, which were rendered after the
          // time request succeeded.
          if (!TextUtils.isEmpty(order.getReceiptTime()) && !TextUtils.isEmpty(serverTime.getCurrentTime()) && DateUtils.isWithinAfterSalePeriod(serverTime.getCurrentTime(), order.getReceiptTime())) {
            tvAfter.setVisibility(View.VISIBLE);
            tvAfter.setText("申请售后");
          } else {
            tvAfter.setVisibility(View.GONE);
          }
        }
      } else {
        tvAfter.setVisibility(View.GONE);
      }
      //核销码
      tvCode.setVisibility(order.getOrderStatus() == 10 ? View.GONE : item.getShowQRCode() == 1 ? View.VISIBLE : View.GONE);
      // A checkStatus of 0 reads as already verified; any other value reads as pending
      // verification.
      tvCode.setText(item.getCheckStatus() == 0 ? "已核销" : "待核销");

      //申请售后
      tvAfter.setOnClickListener(v -> {
        // The click test also requires a non-empty item status; when it passes, the after-sale
        // detail for this item opens, otherwise a new after-sale request is started with the
        // current status and item.
        if (order.getReturnType() > 0 && !TextUtils.isEmpty(item.getStatus()) && !TextUtils.equals(item.getStatus(), "18") && !TextUtils.equals(item.getStatus(), "28")) {//已经申请
          MallAfterDetailActivity.start(this, order.getId(), item.getId());
        } else {//没有申请
          MallAfterActivity.launch(this, orderId, order.getOrderStatus(), item);
        }
      });
      //核销码
      tvCode.setOnClickListener(view -> {
        MallCodeActivity.start(this, item.getItemName(), order.getId(), item.getId());
      });
      //跳到详情
      includeView.setOnClickListener(v -> {
        // Tapping anywhere else on the row opens the product page for this item.
        MallDetailActivity.launchWithCode(this, 0, item.getItemId());
      });

      //自提点
      rlPickPoint.setVisibility(item.getSelfPickPoint() != null ? View.VISIBLE : View.GONE);
      if (item.getSelfPickPoint() != null) {
        // Example: name "A", open time "9-18", phone "123" gives text1 "A（9-18）  " of length 9, so
        // the phone spans characters 9 to 12.
        String text1 = item.getSelfPickPoint().getName() + "（" + item.getSelfPickPoint().getOpenTime() + "）  ";
        SpannableString spanString0 = new SpannableString(text1 + item.getSelfPickPoint().getPhone());
        // Only the phone part is clickable and opens the dialer with it prefilled, without placing
        // a call; the underline is turned off so it looks like plain coloured text.
        spanString0.setSpan(new ClickableSpan() {
          @Override
          public void onClick(View view) {
            Intent phoneIntent = new Intent("android.intent.action.DIAL",
                Uri.parse("tel:" + item.getSelfPickPoint().getPhone()));
            startActivity(phoneIntent);
          }

          @Override
          public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
          }
        }, text1.length(), text1.length() + item.getSelfPickPoint().getPhone().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Name and hours are drawn in grey and the phone in blue, using the same offsets as the
        // clickable span.
        spanString0.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, text1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString0.setSpan(new ForegroundColorSpan(Color.parseColor("#0063f7")), text1.length(), text1.length() + item.getSelfPickPoint().getPhone().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPointNameRight.setText(spanString0);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        tvPointNameRight.setMovementMethod(LinkMovementMethod.getInstance());
        tvPointAddressRight.setText(item.getSelfPickPoint().getAddress());
      }

      llGoods.addView(includeView);
    }

    // Goods total and freight are shown as additions, coupon and points as deductions, and the
    // real pay amount as the final figure, all formatted by PriceFormatter.
    tvTotalPriceRight.setText("+¥" + PriceFormatter.format(order.getTotalAmount()));
    tvFreightRight.setText("+¥" + PriceFormatter.format(order.getPostAmount()));
    tvCouponRight.setText("-¥" + PriceFormatter.format(order.getCouponAmount()));
    tvPointsRight.setText("-¥" + PriceFormatter.format(order.getPointAmount()));
    tvPaymentAmountRight.setText("¥" + PriceFormatter.format(order.getRealPayAmount()));
    tvOrderNumberContent.setText(!TextUtils.isEmpty(order.getOrderNumber()) ? order.getOrderNumber() : "");
    tvTimeContent.setText(!TextUtils.isEmpty(order.getCreatedTime()) ? order.getCreatedTime() : "");
    // The payment method label and value are shown only once a pay time exists, so unpaid orders
    // hide them.
    tvMode.setVisibility(TextUtils.isEmpty(order.getPayTime()) ? View.GONE : View.VISIBLE);
    tvModeContent.setVisibility(TextUtils.isEmpty(order.getPayTime()) ? View.GONE : View.VISIBLE);
    // Pay method 2 shows WeChat Pay; every other value shows the other payment label.
    tvModeContent.setText(order.getPayMethod() == 2 ? "微信支付" : "指尖饭卡");
    tvRemarksContent.setText(!TextUtils.isEmpty(order.getLeftMsg()) ? order.getLeftMsg() : "");
    //处理按钮
    tvContact.setVisibility(order.getOrderStatus() == 10 ? View.VISIBLE : View.GONE);
    tvCancel.setVisibility(order.getOrderStatus() == 10 ? View.VISIBLE : View.GONE);
    tvPayment.setVisibility(order.getOrderStatus() == 10 ? View.VISIBLE : View.GONE);
    tvDelivery.setVisibility(order.getOrderStatus() == 20 ? View.VISIBLE : View.GONE);
    tvRecipient.setVisibility(order.getOrderStatus() == 30 ? View.VISIBLE : View.GONE);
    tvLogistics.setVisibility(order.getOrderStatus() == 30 || order.getOrderStatus() == 40 || order.getOrderStatus() == 50 ? View.VISIBLE : View.GONE);
    tvEvaluate.setVisibility(order.getOrderStatus() == 40 ? View.VISIBLE : View.GONE);
    tvDelete.setVisibility(order.getOrderStatus() == 50 || order.getOrderStatus() == 60 ? View.VISIBLE : View.GONE);
  }

  /**
   * The order parameter hides the field of the same name; callers pass the field itself. Success
   * posts an event for cancel and confirm, which also reaches this screen's own subscribers and
   * reloads it.
   */
  private void performAction(MallOrderBean order, int action) {
    LoadingDialog.show(this);
    ApiClient.getInstance().operateOrder(order.getId(), action, new ApiCallback<BaseResponse<String>>(this) {
      @Override
      public void onSuccess(Response<BaseResponse<String>> response) {
        if (action == 1) {
          toastIfResumed("取消订单成功");
          EventBus.getDefault().post(new OrderCancelEvent(true));
        } else if (action == 2) {
          toastIfResumed("确认收货成功");
          EventBus.getDefault().post(new OrderCancelEvent2(true));
        }else if (action == 3){
          // Deleting posts its event and closes the screen; no OrderDeleteEvent subscriber is
          // declared here, so there is no reload.
          toastIfResumed("删除订单成功");
          EventBus.getDefault().post(new OrderDeleteEvent(true));
          finish();
        } else if (action == 4){
          // A shipping reminder only shows a toast and posts no event, so the order is not
          // reloaded.
          toastIfResumed("商家正在加快发货");
        }
      }

      // Errors and failures produce no toast and no reload here.
      @Override
      public void onError(String message) {
      }

      @Override
      public void onFail(String message, int code) {
      }
    });
  }

  /**
   * Entry point for opening the screen; the id is passed under the "key_id" extra that initView
   * reads.
   */
  public static void openDetail(Activity activity, int orderId) {
    Intent intent = new Intent(activity, MallOrderDetailActivity.class);
    intent.putExtra("key_id", orderId);
    activity.startActivity(intent);
  }
}

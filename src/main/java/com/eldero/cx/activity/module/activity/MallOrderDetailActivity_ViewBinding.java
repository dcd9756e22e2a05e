/*
 * Binds the order detail screen's views to the fields of a MallOrderDetailActivity using
 * ButterKnife and later releases them. The constructor looks up each view by resource id under a
 * root view and stores it, cast to its widget type, in the matching activity field. unbind clears
 * those same fields, so the activity no longer holds views after teardown. The two methods must be
 * called in order: bind once, then unbind once, because a second unbind throws.
 */
package com.eldero.cx.activity.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;

/**
 * Holds the bound activity only between construction and unbind. A null target means the bindings
 * have already been cleared.
 */
public class MallOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. unbind uses it to detect a repeated call.
   */
  public MallOrderDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window. It must run after the activity's content view has been set, or the required lookups
   * fail.
   */
  @UiThread
  public MallOrderDetailActivity_ViewBinding(MallOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup uses ButterKnife's findRequiredViewAsType. It throws IllegalStateException if the
   * id is absent under source or the view is not of the expected class. The quoted field name is
   * used only in that error message. A layout missing any one of these ids therefore fails binding
   * as a whole rather than leaving a null field.
   */
  @UiThread
  public MallOrderDetailActivity_ViewBinding(MallOrderDetailActivity target, View source) {
    this.target = target;

    // The title bar is the project's own TitleBarView type, so the view under title_bar must be
    // that class or a subclass.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    // The logistics block is bound as a RelativeLayout and the goods container as a LinearLayout.
    // A change of container type in the layout must be mirrored in these class arguments.
    target.rlLogistics = Utils.findRequiredViewAsType(source, R.id.rl_logistics, "field 'rlLogistics'", RelativeLayout.class);
    target.tvLogisticsInfo = Utils.findRequiredViewAsType(source, R.id.tv_logistics_info, "field 'tvLogisticsInfo'", TextView.class);
    target.tvLogisticsTime = Utils.findRequiredViewAsType(source, R.id.tv_logistics_time, "field 'tvLogisticsTime'", TextView.class);
    target.tvLogisticsCopy = Utils.findRequiredViewAsType(source, R.id.tv_logistics_copy, "field 'tvLogisticsCopy'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivGoodsLogo = Utils.findRequiredViewAsType(source, R.id.iv_goods_logo, "field 'ivGoodsLogo'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
    target.tvTotalPriceRight = Utils.findRequiredViewAsType(source, R.id.tv_total_price_right, "field 'tvTotalPriceRight'", TextView.class);
    target.tvFreightRight = Utils.findRequiredViewAsType(source, R.id.tv_freight_right, "field 'tvFreightRight'", TextView.class);
    target.tvCouponRight = Utils.findRequiredViewAsType(source, R.id.tv_coupon_right, "field 'tvCouponRight'", TextView.class);
    target.tvPointsRight = Utils.findRequiredViewAsType(source, R.id.tv_points_right, "field 'tvPointsRight'", TextView.class);
    target.tvPaymentAmountRight = Utils.findRequiredViewAsType(source, R.id.tv_payment_amount_right, "field 'tvPaymentAmountRight'", TextView.class);
    target.tvOrderNumberContent = Utils.findRequiredViewAsType(source, R.id.tv_order_number_content, "field 'tvOrderNumberContent'", TextView.class);
    target.tvOrderNumberCopy = Utils.findRequiredViewAsType(source, R.id.tv_order_number_copy, "field 'tvOrderNumberCopy'", TextView.class);
    target.tvTimeContent = Utils.findRequiredViewAsType(source, R.id.tv_time_content, "field 'tvTimeContent'", TextView.class);
    target.tvMode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tvMode'", TextView.class);
    target.tvModeContent = Utils.findRequiredViewAsType(source, R.id.tv_mode_content, "field 'tvModeContent'", TextView.class);
    target.tvRemarksContent = Utils.findRequiredViewAsType(source, R.id.tv_remarks_content, "field 'tvRemarksContent'", TextView.class);
    target.tvDelivery = Utils.findRequiredViewAsType(source, R.id.tv_delivery, "field 'tvDelivery'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'tvPayment'", TextView.class);
    target.tvLogistics = Utils.findRequiredViewAsType(source, R.id.tv_logistics, "field 'tvLogistics'", TextView.class);
    target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    target.tvRecipient = Utils.findRequiredViewAsType(source, R.id.tv_recipient, "field 'tvRecipient'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  /**
   * Marked CallSuper so any subclass that overrides it still runs this clearing.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before nulling the field, so the field clears below can still
    // reach the activity.
    MallOrderDetailActivity target = this.target;
    // A second call finds target null and throws, which makes double unbinding an error instead of
    // a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields so this binding object stops referencing the activity even
    // though the activity itself keeps living.
    this.target = null;

    // Each field set in the constructor is nulled here, letting the view hierarchy be collected
    // while the activity object may still exist. A field added to the constructor needs a matching
    // line here.
    target.titleBar = null;
    target.tvState = null;
    target.tvExplain = null;
    target.ivState = null;
    target.rlLogistics = null;
    target.tvLogisticsInfo = null;
    target.tvLogisticsTime = null;
    target.tvLogisticsCopy = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.ivGoodsLogo = null;
    target.tvGoodsName = null;
    target.llGoods = null;
    target.tvTotalPriceRight = null;
    target.tvFreightRight = null;
    target.tvCouponRight = null;
    target.tvPointsRight = null;
    target.tvPaymentAmountRight = null;
    target.tvOrderNumberContent = null;
    target.tvOrderNumberCopy = null;
    target.tvTimeContent = null;
    target.tvMode = null;
    target.tvModeContent = null;
    target.tvRemarksContent = null;
    target.tvDelivery = null;
    target.tvContact = null;
    target.tvCancel = null;
    target.tvPayment = null;
    target.tvLogistics = null;
    target.tvEvaluate = null;
    target.tvRecipient = null;
    target.tvDelete = null;
  }
}

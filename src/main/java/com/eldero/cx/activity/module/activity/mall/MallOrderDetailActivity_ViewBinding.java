/*
 * Connects each view field of MallOrderDetailActivity to its view in a layout, and later releases
 * those references. The one-argument constructor uses the activity's decor view as the search root
 * and passes it to the two-argument constructor. That constructor looks up every id and stores the
 * cast view directly into the activity's field. unbind clears the held activity and then nulls
 * each of those same fields, so it may run only once per binding; a second call throws.
 */
package com.eldero.cx.activity.module.activity.mall;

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
 * Holds one activity between binding and unbinding; that reference also tells unbind whether the
 * bindings are still live.
 */
public class MallOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind; null means the bindings were already
   * cleared.
   */
  public MallOrderDetailActivity activity;

  /**
   * Searches the whole window through the decor view, so the activity's content view must already
   * be set, or every required lookup fails.
   */
  @UiThread
  public MallOrderDetailActivity_ViewBinding(MallOrderDetailActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  /**
   * Finds each view under source by id and casts it to the field's type. The string passed with
   * each lookup names the field, so if an id is absent or the view has another type, the library's
   * exception points at that field.
   */
  @UiThread
  public MallOrderDetailActivity_ViewBinding(MallOrderDetailActivity activity, View source) {
    this.activity = activity;
    // The fields are set here in the same order that unbind nulls them. A field added to one list
    // must also be added to the other, or unbind leaves a view reference behind.
    activity.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    activity.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    activity.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    activity.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    activity.rlLogistics = Utils.findRequiredViewAsType(source, R.id.rl_logistics, "field 'rlLogistics'", RelativeLayout.class);
    activity.tvLogisticsInfo = Utils.findRequiredViewAsType(source, R.id.tv_logistics_info, "field 'tvLogisticsInfo'", TextView.class);
    activity.tvLogisticsTime = Utils.findRequiredViewAsType(source, R.id.tv_logistics_time, "field 'tvLogisticsTime'", TextView.class);
    activity.tvLogisticsCopy = Utils.findRequiredViewAsType(source, R.id.tv_logistics_copy, "field 'tvLogisticsCopy'", TextView.class);
    activity.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    activity.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    activity.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    activity.ivGoodsLogo = Utils.findRequiredViewAsType(source, R.id.iv_goods_logo, "field 'ivGoodsLogo'", ImageView.class);
    activity.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    activity.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
    activity.tvTotalPriceRight = Utils.findRequiredViewAsType(source, R.id.tv_total_price_right, "field 'tvTotalPriceRight'", TextView.class);
    activity.tvFreightRight = Utils.findRequiredViewAsType(source, R.id.tv_freight_right, "field 'tvFreightRight'", TextView.class);
    activity.tvCouponRight = Utils.findRequiredViewAsType(source, R.id.tv_coupon_right, "field 'tvCouponRight'", TextView.class);
    activity.tvPointsRight = Utils.findRequiredViewAsType(source, R.id.tv_points_right, "field 'tvPointsRight'", TextView.class);
    activity.tvPaymentAmountRight = Utils.findRequiredViewAsType(source, R.id.tv_payment_amount_right, "field 'tvPaymentAmountRight'", TextView.class);
    activity.tvOrderNumberContent = Utils.findRequiredViewAsType(source, R.id.tv_order_number_content, "field 'tvOrderNumberContent'", TextView.class);
    activity.tvOrderNumberCopy = Utils.findRequiredViewAsType(source, R.id.tv_order_number_copy, "field 'tvOrderNumberCopy'", TextView.class);
    activity.tvTimeContent = Utils.findRequiredViewAsType(source, R.id.tv_time_content, "field 'tvTimeContent'", TextView.class);
    activity.tvMode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tvMode'", TextView.class);
    activity.tvModeContent = Utils.findRequiredViewAsType(source, R.id.tv_mode_content, "field 'tvModeContent'", TextView.class);
    activity.tvRemarksContent = Utils.findRequiredViewAsType(source, R.id.tv_remarks_content, "field 'tvRemarksContent'", TextView.class);
    activity.tvDelivery = Utils.findRequiredViewAsType(source, R.id.tv_delivery, "field 'tvDelivery'", TextView.class);
    activity.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    activity.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    activity.tvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'tvPayment'", TextView.class);
    activity.tvLogistics = Utils.findRequiredViewAsType(source, R.id.tv_logistics, "field 'tvLogistics'", TextView.class);
    activity.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    activity.tvRecipient = Utils.findRequiredViewAsType(source, R.id.tv_recipient, "field 'tvRecipient'", TextView.class);
    activity.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  /**
   * Releases the views so the activity does not hold them after its layout is gone; subclasses
   * that override this must call through, as CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copying into a local lets the field be cleared before the views are touched, so a repeat
    // call finds null and throws instead of running again.
    MallOrderDetailActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    // Every field assigned in the constructor is set back to null here, leaving the activity with
    // no views from the bound layout.
    activity.titleBar = null;
    activity.tvState = null;
    activity.tvExplain = null;
    activity.ivState = null;
    activity.rlLogistics = null;
    activity.tvLogisticsInfo = null;
    activity.tvLogisticsTime = null;
    activity.tvLogisticsCopy = null;
    activity.tvName = null;
    activity.tvPhone = null;
    activity.tvAddress = null;
    activity.ivGoodsLogo = null;
    activity.tvGoodsName = null;
    activity.llGoods = null;
    activity.tvTotalPriceRight = null;
    activity.tvFreightRight = null;
    activity.tvCouponRight = null;
    activity.tvPointsRight = null;
    activity.tvPaymentAmountRight = null;
    activity.tvOrderNumberContent = null;
    activity.tvOrderNumberCopy = null;
    activity.tvTimeContent = null;
    activity.tvMode = null;
    activity.tvModeContent = null;
    activity.tvRemarksContent = null;
    activity.tvDelivery = null;
    activity.tvContact = null;
    activity.tvCancel = null;
    activity.tvPayment = null;
    activity.tvLogistics = null;
    activity.tvEvaluate = null;
    activity.tvRecipient = null;
    activity.tvDelete = null;
  }
}

/*
 * Injects the fifteen views of MallMyOrderHolder's order card by id and releases them in unbind.
 * The binding must be built before bindData touches any view, and unbind works only once.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

public class MallMyOrderHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it is null after unbind.
   */
  public MallMyOrderHolder target;

  @UiThread
  public MallMyOrderHolder_ViewBinding(MallMyOrderHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing from the
    // card layout or the view is not of the requested class, so the layout and the holder must
    // agree on every id here.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    // llGoods is required to be a LinearLayout because bindData adds one inflated row per order
    // item into it.
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvDelivery = Utils.findRequiredViewAsType(source, R.id.tv_delivery, "field 'tvDelivery'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'tvPayment'", TextView.class);
    target.tvLogistics = Utils.findRequiredViewAsType(source, R.id.tv_logistics, "field 'tvLogistics'", TextView.class);
    target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    target.tvRecipient = Utils.findRequiredViewAsType(source, R.id.tv_recipient, "field 'tvRecipient'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    // viewBottom is fetched as a plain View, with no type check.
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MallMyOrderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind throws at once instead of nulling
    // the fields again. After unbind, the holder's view fields are null, so bindData can no longer
    // be called.
    this.target = null;

    target.ivLogo = null;
    target.tvName = null;
    target.tvState = null;
    target.llGoods = null;
    target.tvNumber = null;
    target.tvMoney = null;
    target.tvDelivery = null;
    target.tvContact = null;
    target.tvCancel = null;
    target.tvPayment = null;
    target.tvLogistics = null;
    target.tvEvaluate = null;
    target.tvRecipient = null;
    target.tvDelete = null;
    target.viewBottom = null;
  }
}

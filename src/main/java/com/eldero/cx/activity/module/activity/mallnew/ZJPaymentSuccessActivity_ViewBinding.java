/*
 * Connects ZJPaymentSuccessActivity's thirteen public view fields to views in a layout and clears
 * them again. These are the title bar, three RelativeLayout sections and nine TextView labels.
 * Each constructor looks every field up by its R.id and casts it to the declared type. unbind sets
 * all thirteen back to null and refuses a second call. If a field is added to the activity, it
 * needs a lookup in the two-argument constructor and a null assignment in unbind, or it stays
 * unbound or leaks the view.
 */
package com.eldero.cx.activity.module.activity.mallnew;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;

public class ZJPaymentSuccessActivity_ViewBinding implements Unbinder {
  private ZJPaymentSuccessActivity target;

  @UiThread
  public ZJPaymentSuccessActivity_ViewBinding(ZJPaymentSuccessActivity target) {
    // Searches from the window's decor view, so this must run after the activity has set its
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZJPaymentSuccessActivity_ViewBinding(ZJPaymentSuccessActivity target, View source) {
    // The target is stored first so that unbind can later clear exactly the instance that was
    // bound.
    this.target = target;

    // Each lookup fails at once with an error naming the field if the id is missing from the
    // layout or the view has another class. The screen never opens half-bound.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    // The three sections are cast to RelativeLayout, so changing their layout type in the XML
    // requires changing these casts too.
    target.rlSuccess = Utils.findRequiredViewAsType(source, R.id.rl_success, "field 'rlSuccess'", RelativeLayout.class);
    target.tvRmbNum = Utils.findRequiredViewAsType(source, R.id.tv_rmb_num, "field 'tvRmbNum'", TextView.class);
    target.tvOrderNumText = Utils.findRequiredViewAsType(source, R.id.tv_order_num_text, "field 'tvOrderNumText'", TextView.class);
    target.tvMerchantNameText = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name_text, "field 'tvMerchantNameText'", TextView.class);
    target.tvConsumeNumText = Utils.findRequiredViewAsType(source, R.id.tv_consume_num_text, "field 'tvConsumeNumText'", TextView.class);
    target.tvDiscountNumText = Utils.findRequiredViewAsType(source, R.id.tv_discount_num_text, "field 'tvDiscountNumText'", TextView.class);
    target.tvNoDiscountNumText = Utils.findRequiredViewAsType(source, R.id.tv_no_discount_num_text, "field 'tvNoDiscountNumText'", TextView.class);
    target.tvCouponNumText = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num_text, "field 'tvCouponNumText'", TextView.class);
    target.tvAmountPaidNumText = Utils.findRequiredViewAsType(source, R.id.tv_amount_paid_num_text, "field 'tvAmountPaidNumText'", TextView.class);
    target.tvTimeText = Utils.findRequiredViewAsType(source, R.id.tv_time_text, "field 'tvTimeText'", TextView.class);
    target.rlEvaluation = Utils.findRequiredViewAsType(source, R.id.rl_evaluation, "field 'rlEvaluation'", RelativeLayout.class);
    target.rlFail = Utils.findRequiredViewAsType(source, R.id.rl_fail, "field 'rlFail'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZJPaymentSuccessActivity target = this.target;
    // A null target means unbind already ran, so a repeat call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer refers to the activity even while the
    // fields are being reset.
    this.target = null;

    // Nulling every view reference lets the view hierarchy be released once the activity is
    // destroyed.
    target.titleBar = null;
    target.rlSuccess = null;
    target.tvRmbNum = null;
    target.tvOrderNumText = null;
    target.tvMerchantNameText = null;
    target.tvConsumeNumText = null;
    target.tvDiscountNumText = null;
    target.tvNoDiscountNumText = null;
    target.tvCouponNumText = null;
    target.tvAmountPaidNumText = null;
    target.tvTimeText = null;
    target.rlEvaluation = null;
    target.rlFail = null;
  }
}

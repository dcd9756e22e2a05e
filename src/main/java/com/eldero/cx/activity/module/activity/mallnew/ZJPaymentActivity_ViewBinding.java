/*
 * Connects ZJPaymentActivity's public view fields to the views in its layout through ButterKnife
 * and releases them again. The constructor looks up each id under a source view, by default the
 * window's decor view, and stores the result in the matching field. unbind nulls every field and
 * the stored target, so the bindings can be cleared only once.
 */
package com.eldero.cx.activity.module.activity.mallnew;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;

public class ZJPaymentActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, and null marks the bindings as already cleared.
   */
  private ZJPaymentActivity target;

  @UiThread
  public ZJPaymentActivity_ViewBinding(ZJPaymentActivity target) {
    // With no source given, the decor view is searched, so any view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZJPaymentActivity_ViewBinding(ZJPaymentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType raises an error when the id is missing or the view has the wrong
    // type, and the quoted field name labels that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.rlWX = Utils.findRequiredViewAsType(source, R.id.rl_wx, "field 'rlWX'", RelativeLayout.class);
    target.tvRemarksWX = Utils.findRequiredViewAsType(source, R.id.tv_remarks_wx, "field 'tvRemarksWX'", TextView.class);
    target.ivSelectWX = Utils.findRequiredViewAsType(source, R.id.iv_select_wx, "field 'ivSelectWX'", ImageView.class);
    target.rlAlipay = Utils.findRequiredViewAsType(source, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
    target.tvRemarksAlipay = Utils.findRequiredViewAsType(source, R.id.tv_remarks_alipay, "field 'tvRemarksAlipay'", TextView.class);
    target.ivSelectAlipay = Utils.findRequiredViewAsType(source, R.id.iv_select_alipay, "field 'ivSelectAlipay'", ImageView.class);
    target.rlMealCard = Utils.findRequiredViewAsType(source, R.id.rl_meal_card, "field 'rlMealCard'", RelativeLayout.class);
    target.tvRemarksMealCard = Utils.findRequiredViewAsType(source, R.id.tv_remarks_meal_card, "field 'tvRemarksMealCard'", TextView.class);
    target.ivSelectMealCard = Utils.findRequiredViewAsType(source, R.id.iv_select_meal_card, "field 'ivSelectMealCard'", ImageView.class);
    target.rlRecharge = Utils.findRequiredViewAsType(source, R.id.rl_recharge, "field 'rlRecharge'", RelativeLayout.class);
    target.tvRemarksRecharge = Utils.findRequiredViewAsType(source, R.id.tv_remarks_recharge, "field 'tvRemarksRecharge'", TextView.class);
    target.ivSelectRecharge = Utils.findRequiredViewAsType(source, R.id.iv_select_recharge, "field 'ivSelectRecharge'", ImageView.class);
    target.rlRelative = Utils.findRequiredViewAsType(source, R.id.rl_relative, "field 'rlRelative'", RelativeLayout.class);
    target.tvRemarksRelative = Utils.findRequiredViewAsType(source, R.id.tv_remarks_relative, "field 'tvRemarksRelative'", TextView.class);
    target.ivSelectRelative = Utils.findRequiredViewAsType(source, R.id.iv_select_relative, "field 'ivSelectRelative'", ImageView.class);
    target.edInputNum = Utils.findRequiredViewAsType(source, R.id.ed_input_num, "field 'edInputNum'", EditText.class);
    // viewInput is a plain View, so it is looked up without a type check.
    target.viewInput = Utils.findRequiredView(source, R.id.view_input, "field 'viewInput'");
    target.rlInputDiscount = Utils.findRequiredViewAsType(source, R.id.rl_input_discount, "field 'rlInputDiscount'", RelativeLayout.class);
    target.edInputDiscount = Utils.findRequiredViewAsType(source, R.id.ed_input_discount, "field 'edInputDiscount'", EditText.class);
    target.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
    target.tvCouponSelect = Utils.findRequiredViewAsType(source, R.id.tv_coupon_select, "field 'tvCouponSelect'", TextView.class);
    target.tvPayNum = Utils.findRequiredViewAsType(source, R.id.tv_pay_num, "field 'tvPayNum'", TextView.class);
    target.tvPayOk = Utils.findRequiredViewAsType(source, R.id.tv_pay_ok, "field 'tvPayOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZJPaymentActivity target = this.target;
    // A second unbind fails here instead of nulling fields on an activity that is already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so later calls hit the guard above.
    this.target = null;

    // Each field set here during binding is set back to null, dropping the activity's references
    // to the layout's views.
    target.titleBar = null;
    target.tvTitle = null;
    target.tvDiscount = null;
    target.rlWX = null;
    target.tvRemarksWX = null;
    target.ivSelectWX = null;
    target.rlAlipay = null;
    target.tvRemarksAlipay = null;
    target.ivSelectAlipay = null;
    target.rlMealCard = null;
    target.tvRemarksMealCard = null;
    target.ivSelectMealCard = null;
    target.rlRecharge = null;
    target.tvRemarksRecharge = null;
    target.ivSelectRecharge = null;
    target.rlRelative = null;
    target.tvRemarksRelative = null;
    target.ivSelectRelative = null;
    target.edInputNum = null;
    target.viewInput = null;
    target.rlInputDiscount = null;
    target.edInputDiscount = null;
    target.rlCoupon = null;
    target.tvCouponSelect = null;
    target.tvPayNum = null;
    target.tvPayOk = null;
  }
}

/*
 * Connects MallPaymentActivity's nineteen bound view fields to the views in its layout and
 * disconnects them again. The one-argument constructor searches the activity window's decor view,
 * and the two-argument one fills every field from the given root, in declaration order. unbind
 * reverses this: it drops the activity reference and nulls each field, and it may run only once
 * per binding.
 */
package com.eldero.cx.activity.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.SnapUpCountDownTimerView;
import com.eldero.cx.activity.weights.TitleBarView;

public class MallPaymentActivity_ViewBinding implements Unbinder {
  public MallPaymentActivity target;

  @UiThread
  public MallPaymentActivity_ViewBinding(MallPaymentActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content layout
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallPaymentActivity_ViewBinding(MallPaymentActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the description string is used in that message. Binding therefore either fills every
    // field or fails.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.rlPayment = Utils.findRequiredViewAsType(source, R.id.rl_payment, "field 'rlPayment'", RelativeLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tucdtvTime = Utils.findRequiredViewAsType(source, R.id.tucdtv_time, "field 'tucdtvTime'", SnapUpCountDownTimerView.class);
    target.rlWX = Utils.findRequiredViewAsType(source, R.id.rl_wx, "", RelativeLayout.class);
    target.ivSelectWX = Utils.findRequiredViewAsType(source, R.id.iv_select_wx, "field 'ivSelectWX'", ImageView.class);
    target.rlAlipay = Utils.findRequiredViewAsType(source, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
    target.ivSelectAlipay = Utils.findRequiredViewAsType(source, R.id.iv_select_alipay, "field 'ivSelectAlipay'", ImageView.class);
    target.rlMealCard = Utils.findRequiredViewAsType(source, R.id.rl_meal_card, "field 'rlMealCard'", RelativeLayout.class);
    target.tvMealCardNum = Utils.findRequiredViewAsType(source, R.id.tv_meal_card_num, "field 'tvMealCardNum'", TextView.class);
    target.tvLoad = Utils.findRequiredViewAsType(source, R.id.tv_load, "field 'tvLoad'", TextView.class);
    target.ivSelectMealCard = Utils.findRequiredViewAsType(source, R.id.iv_select_meal_card, "field 'ivSelectMealCard'", ImageView.class);
    target.tvPayOk = Utils.findRequiredViewAsType(source, R.id.tv_pay_ok, "field 'tvPayOk'", TextView.class);
    target.rlPaymentSuccess = Utils.findRequiredViewAsType(source, R.id.rl_payment_success, "field 'rlPaymentSuccess'", RelativeLayout.class);
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.iv_success, "field 'ivSuccess'", ImageView.class);
    target.tvSuccessTitle = Utils.findRequiredViewAsType(source, R.id.tv_success_title, "field 'tvSuccessTitle'", TextView.class);
    target.tvSuccessType = Utils.findRequiredViewAsType(source, R.id.tv_success_type, "field 'tvSuccessType'", TextView.class);
    target.tvSuccessNum = Utils.findRequiredViewAsType(source, R.id.tv_success_num, "field 'tvSuccessNum'", TextView.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallPaymentActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released even while the activity object is still
    // referenced.
    target.titleBar = null;
    target.rlPayment = null;
    target.tvNum = null;
    target.tucdtvTime = null;
    target.rlWX = null;
    target.ivSelectWX = null;
    target.rlAlipay = null;
    target.ivSelectAlipay = null;
    target.rlMealCard = null;
    target.tvMealCardNum = null;
    target.tvLoad = null;
    target.ivSelectMealCard = null;
    target.tvPayOk = null;
    target.rlPaymentSuccess = null;
    target.ivSuccess = null;
    target.tvSuccessTitle = null;
    target.tvSuccessType = null;
    target.tvSuccessNum = null;
    target.tvCheck = null;
  }
}

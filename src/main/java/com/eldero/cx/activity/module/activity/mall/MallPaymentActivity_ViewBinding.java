/*
 * Connects each view field of MallPaymentActivity to the view with the matching id under a root
 * view, and clears those fields again on unbind. The one-argument constructor uses the window's
 * decor view as root, so it must run after the layout has been set. unbind may be called only once
 * per binding.
 */
package com.eldero.cx.activity.module.activity.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.SnapUpCountDownTimerBackgroundView;
import com.eldero.cx.activity.weights.TitleBarView;

public class MallPaymentActivity_ViewBinding implements Unbinder {
  public MallPaymentActivity target;

  @UiThread
  public MallPaymentActivity_ViewBinding(MallPaymentActivity target) {
    // Looks views up from the whole window, so the content view must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallPaymentActivity_ViewBinding(MallPaymentActivity target, View source) {
    this.target = target;

    // Fails if the id is absent under source or the view has another type. The quoted field name
    // goes into that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.rlPayment = Utils.findRequiredViewAsType(source, R.id.rl_payment, "field 'rlPayment'", RelativeLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tucdtvTime = Utils.findRequiredViewAsType(source, R.id.tucdtv_time, "field 'tucdtvTime'", SnapUpCountDownTimerBackgroundView.class);
    target.rlWX = Utils.findRequiredViewAsType(source, R.id.rl_wx, "field 'rlWX'", RelativeLayout.class);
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
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind on this binding fail fast.
    this.target = null;

    // Nulls every bound field so the activity no longer references its views. Any view access
    // after this point will hit null.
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

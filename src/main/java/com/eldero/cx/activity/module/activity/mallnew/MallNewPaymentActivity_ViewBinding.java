/*
 * Binds the payment screen's views into the activity's fields and clears them on unbind. These
 * views include the amount, the countdown, the payment method rows with their selection icons and
 * the success panel. The one-argument constructor uses the window's decor view as the search root
 * and hands off to the two-argument one, which does every lookup in a single pass. A missing id or
 * a wrong view class stops binding with an error naming the field, and a second unbind throws.
 */
package com.eldero.cx.activity.module.activity.mallnew;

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

public class MallNewPaymentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which relies on that to refuse a repeated call.
   */
  private MallNewPaymentActivity target;

  @UiThread
  public MallNewPaymentActivity_ViewBinding(MallNewPaymentActivity target) {
    // The decor view is the search root, so this must come after the activity has set its content
    // view; before that none of the ids below exist.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallNewPaymentActivity_ViewBinding(MallNewPaymentActivity target, View source) {
    // The target is stored before the lookups, so if one throws part-way, the fields assigned
    // before it stay set on the activity.
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.rlPayment = Utils.findRequiredViewAsType(source, R.id.rl_payment, "field 'rlPayment'", RelativeLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // The countdown field must be a SnapUpCountDownTimerBackgroundView in the layout; any other view class
    // fails the type check here.
    target.tucdtvTime = Utils.findRequiredViewAsType(source, R.id.tucdtv_time, "field 'tucdtvTime'", SnapUpCountDownTimerBackgroundView.class);
    // Each payment row is bound along with its ImageView selection marker, in pairs down to the
    // CNY row, so a layout that drops either half of a pair fails here rather than later.
    target.rlWX = Utils.findRequiredViewAsType(source, R.id.rl_wx, "field 'rlWX'", RelativeLayout.class);
    target.ivSelectWX = Utils.findRequiredViewAsType(source, R.id.iv_select_wx, "field 'ivSelectWX'", ImageView.class);
    target.rlAlipay = Utils.findRequiredViewAsType(source, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
    target.ivSelectAlipay = Utils.findRequiredViewAsType(source, R.id.iv_select_alipay, "field 'ivSelectAlipay'", ImageView.class);
    target.rlMealCard = Utils.findRequiredViewAsType(source, R.id.rl_meal_card, "field 'rlMealCard'", RelativeLayout.class);
    target.tvMealCard = Utils.findRequiredViewAsType(source, R.id.tv_meal_card, "field 'tvMealCard'", TextView.class);
    target.tvLoad = Utils.findRequiredViewAsType(source, R.id.tv_load, "field 'tvLoad'", TextView.class);
    target.ivSelectMealCard = Utils.findRequiredViewAsType(source, R.id.iv_select_meal_card, "field 'ivSelectMealCard'", ImageView.class);
    target.rlRecharge = Utils.findRequiredViewAsType(source, R.id.rl_recharge, "field 'rlRecharge'", RelativeLayout.class);
    target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    target.tvLoadRecharge = Utils.findRequiredViewAsType(source, R.id.tv_load_recharge, "field 'tvLoadRecharge'", TextView.class);
    target.ivSelectRecharge = Utils.findRequiredViewAsType(source, R.id.iv_select_recharge, "field 'ivSelectRecharge'", ImageView.class);
    target.rlCNY = Utils.findRequiredViewAsType(source, R.id.rl_cny, "field 'rlCNY'", RelativeLayout.class);
    target.ivSelectCNY = Utils.findRequiredViewAsType(source, R.id.iv_select_cny, "field 'ivSelectCNY'", ImageView.class);
    target.tvPayOk = Utils.findRequiredViewAsType(source, R.id.tv_pay_ok, "field 'tvPayOk'", TextView.class);
    // The success panel's views are required as well, so the layout must contain them even while
    // that panel is not on screen.
    target.rlPaymentSuccess = Utils.findRequiredViewAsType(source, R.id.rl_payment_success, "field 'rlPaymentSuccess'", RelativeLayout.class);
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.iv_success, "field 'ivSuccess'", ImageView.class);
    target.tvSuccessTitle = Utils.findRequiredViewAsType(source, R.id.tv_success_title, "field 'tvSuccessTitle'", TextView.class);
    target.tvSuccessType = Utils.findRequiredViewAsType(source, R.id.tv_success_type, "field 'tvSuccessType'", TextView.class);
    target.tvSuccessNum = Utils.findRequiredViewAsType(source, R.id.tv_success_num, "field 'tvSuccessNum'", TextView.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
  }

  /**
   * Marked CallSuper, so a subclass that overrides unbind has to call this version or the fields
   * stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    MallNewPaymentActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so that a repeated call hits the null check above and throws.
    this.target = null;

    // Every bound field, the countdown view included, becomes null, so nothing in the activity may
    // read them after this.
    target.titleBar = null;
    target.rlPayment = null;
    target.tvNum = null;
    target.tucdtvTime = null;
    target.rlWX = null;
    target.ivSelectWX = null;
    target.rlAlipay = null;
    target.ivSelectAlipay = null;
    target.rlMealCard = null;
    target.tvMealCard = null;
    target.tvLoad = null;
    target.ivSelectMealCard = null;
    target.rlRecharge = null;
    target.tvRecharge = null;
    target.tvLoadRecharge = null;
    target.ivSelectRecharge = null;
    target.rlCNY = null;
    target.ivSelectCNY = null;
    target.tvPayOk = null;
    target.rlPaymentSuccess = null;
    target.ivSuccess = null;
    target.tvSuccessTitle = null;
    target.tvSuccessType = null;
    target.tvSuccessNum = null;
    target.tvCheck = null;
  }
}

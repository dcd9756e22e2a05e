/*
 * Finds the seven views of the payment-result screen by id, assigns them to the activity's fields,
 * and nulls them on unbind. The single-argument constructor takes the window's decor view as the
 * search root, so the content view must be in place first. Each lookup is typed and required, so a
 * missing id or a mismatched view type throws at bind time.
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
import com.eldero.cx.activity.weights.TitleBarView;

public class MallPaymentSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind and is null afterwards, which makes another unbind call throw.
   */
  private MallPaymentSuccessActivity target;

  @UiThread
  public MallPaymentSuccessActivity_ViewBinding(MallPaymentSuccessActivity target) {
    // Delegates to the two-argument constructor with the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallPaymentSuccessActivity_ViewBinding(MallPaymentSuccessActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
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
    MallPaymentSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rlPaymentSuccess = null;
    target.ivSuccess = null;
    target.tvSuccessTitle = null;
    target.tvSuccessType = null;
    target.tvSuccessNum = null;
    target.tvCheck = null;
  }
}

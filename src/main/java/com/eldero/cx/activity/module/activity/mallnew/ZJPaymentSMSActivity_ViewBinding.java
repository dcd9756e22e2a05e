/*
 * Connects ZJPaymentSMSActivity's seven public view fields to views in a layout and clears them
 * again. Each constructor looks up the title bar, the three labels, the code input, the countdown
 * button and the pay button by id, casting each to its field's type. unbind sets every one of them
 * back to null and accepts only one call. Nothing the activity's initView or listeners touch is
 * usable until this binding has run.
 */
package com.eldero.cx.activity.module.activity.mallnew;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.CountDownButton;
import com.eldero.cx.activity.weights.TitleBarView;
import com.eldero.cx.activity.weights.VerCodeInputView;

public class ZJPaymentSMSActivity_ViewBinding implements Unbinder {
  private ZJPaymentSMSActivity target;

  @UiThread
  public ZJPaymentSMSActivity_ViewBinding(ZJPaymentSMSActivity target) {
    // Uses the window's decor view as the root, which requires the activity's layout to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZJPaymentSMSActivity_ViewBinding(ZJPaymentSMSActivity target, View source) {
    // The target is kept only so that unbind can reach the same activity later.
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRmbNum = Utils.findRequiredViewAsType(source, R.id.tv_rmb_num, "field 'tvRmbNum'", TextView.class);
    target.tvCodeRemark = Utils.findRequiredViewAsType(source, R.id.tv_code_remark, "field 'tvCodeRemark'", TextView.class);
    // The cast to VerCodeInputView lets the activity register its completion listener without a
    // further cast.
    target.vcivCode = Utils.findRequiredViewAsType(source, R.id.vciv_code, "field 'vcivCode'", VerCodeInputView.class);
    // A mismatch between the layout's view class and CountDownButton raises an error naming the
    // field cdbCode.
    target.cdbCode = Utils.findRequiredViewAsType(source, R.id.cdb_code, "field 'cdbCode'", CountDownButton.class);
    target.tvPayOk = Utils.findRequiredViewAsType(source, R.id.tv_pay_ok, "field 'tvPayOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZJPaymentSMSActivity target = this.target;
    // Clearing target below makes any second unbind fail here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any use of these fields, such as a late callback touching cdbCode, sees
    // null.
    target.titleBar = null;
    target.tvTitle = null;
    target.tvRmbNum = null;
    target.tvCodeRemark = null;
    target.vcivCode = null;
    target.cdbCode = null;
    target.tvPayOk = null;
  }
}

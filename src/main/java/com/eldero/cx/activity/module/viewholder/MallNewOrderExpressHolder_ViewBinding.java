/*
 * Assigns the day, time, dot and content views of MallNewOrderExpressHolder from the item view,
 * and unbind nulls them once.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

public class MallNewOrderExpressHolder_ViewBinding implements Unbinder {
  private MallNewOrderExpressHolder target;

  @UiThread
  public MallNewOrderExpressHolder_ViewBinding(MallNewOrderExpressHolder target, View source) {
    this.target = target;

    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The dot is looked up as a plain View, so no type check applies, but a missing id still
    // throws IllegalStateException.
    target.viewDot = Utils.findRequiredView(source, R.id.view_dot, "field 'viewDot'");
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local first lets this.target be cleared before the fields, so a repeat call
    // throws.
    MallNewOrderExpressHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDay = null;
    target.tvTime = null;
    target.viewDot = null;
    target.tvContent = null;

  }
}

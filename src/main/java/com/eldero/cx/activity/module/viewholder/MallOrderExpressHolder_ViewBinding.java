/*
 * Wires four views from a row layout into a MallOrderExpressHolder and later detaches them. The
 * constructor looks up each view by id in the source view and stores it on the holder's public
 * fields. unbind nulls those fields again.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

public class MallOrderExpressHolder_ViewBinding implements Unbinder {
  public MallOrderExpressHolder target;

  @UiThread
  public MallOrderExpressHolder_ViewBinding(MallOrderExpressHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not a TextView,
    // so a layout missing one of these ids fails here at bind time instead of later.
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // viewDot is looked up without a type check, so any kind of View under that id is accepted.
    target.viewDot = Utils.findRequiredView(source, R.id.view_dot, "field 'viewDot'");
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallOrderExpressHolder target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDay = null;
    target.tvTime = null;
    target.viewDot = null;
    target.tvContent = null;
  }
}

/*
 * Fills the five view fields of a MyPointsHolder by looking up each id in the given root view, and
 * unbind sets them back to null and forgets the holder. Binding has to happen before bindPoints,
 * which reads all of these fields.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

public class MyPointsHolder_ViewBinding implements Unbinder {
  private MyPointsHolder target;

  @UiThread
  public MyPointsHolder_ViewBinding(MyPointsHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The progress bar is looked up and cast as a ProgressBar, so the view with this id in the
    // layout must be one.
    target.pbScore = Utils.findRequiredViewAsType(source, R.id.pb_score, "field 'pbScore'", ProgressBar.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvOperation = Utils.findRequiredViewAsType(source, R.id.tv_operation, "field 'tvOperation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPointsHolder target = this.target;
    // Unbinding twice throws, since the first call clears the target reference below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.pbScore = null;
    target.tvStatus = null;
    target.tvOperation = null;
  }
}

/*
 * Attaches MallOrderExpressActivity's title bar and RecyclerView fields to their views by id,
 * using the decor view when only the activity is given, and nulls both fields in unbind. The held
 * activity reference marks whether the bindings are live, so a second unbind throws.
 */
package com.eldero.cx.activity.module.activity.mall;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;

public class MallOrderExpressActivity_ViewBinding implements Unbinder {
  public MallOrderExpressActivity activity;

  @UiThread
  public MallOrderExpressActivity_ViewBinding(MallOrderExpressActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MallOrderExpressActivity_ViewBinding(MallOrderExpressActivity activity, View source) {
    this.activity = activity;
    activity.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    activity.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Cleared before the fields, so a repeated call sees null and fails at once.
    MallOrderExpressActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.titleBar = null;
    activity.rcvList = null;
  }
}

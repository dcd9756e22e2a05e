/*
 * Binds title_bar and tv_close_account into the CloseAccountActivity fields, searching the
 * window's decor view when only the activity is given, and nulls both on unbind. A missing view or
 * a view of the wrong type fails at bind time, before initView uses the fields.
 */
package com.eldero.cx.activity.module.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;

public class CloseAccountActivity_ViewBinding implements Unbinder {
  private CloseAccountActivity target;

  @UiThread
  public CloseAccountActivity_ViewBinding(CloseAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloseAccountActivity_ViewBinding(CloseAccountActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.tvCloseAccount = Utils.findRequiredViewAsType(source, R.id.tv_close_account, "field 'tvCloseAccount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloseAccountActivity target = this.target;
    // A second unbind throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvCloseAccount = null;
  }
}

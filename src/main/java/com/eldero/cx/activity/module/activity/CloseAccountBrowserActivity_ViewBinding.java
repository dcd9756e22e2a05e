/*
 * Binds the title bar, progress web view, agreement checkbox and close button of
 * CloseAccountBrowserActivity by id, using the window's decor view as the root when no view is
 * given. Each lookup needs the view to exist with the declared type, so a layout missing any of
 * the four ids fails at bind time. unbind nulls all four fields and the target.
 */
package com.eldero.cx.activity.module.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.ProgressWebView;
import com.eldero.cx.activity.weights.TitleBarView;

public class CloseAccountBrowserActivity_ViewBinding implements Unbinder {
  private CloseAccountBrowserActivity target;

  @UiThread
  public CloseAccountBrowserActivity_ViewBinding(CloseAccountBrowserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloseAccountBrowserActivity_ViewBinding(CloseAccountBrowserActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.progressWebView = Utils.findRequiredViewAsType(source, R.id.progress_web_view, "field 'progressWebView'", ProgressWebView.class);
    target.cbClose = Utils.findRequiredViewAsType(source, R.id.cb_close, "field 'cbClose'", CheckBox.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloseAccountBrowserActivity target = this.target;
    // A second unbind throws, because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.progressWebView = null;
    target.cbClose = null;
    target.tvClose = null;
  }
}

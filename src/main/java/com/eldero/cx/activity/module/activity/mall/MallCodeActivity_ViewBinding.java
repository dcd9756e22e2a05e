/*
 * Binds MallCodeActivity's seven view fields from its layout and clears them again. The
 * one-argument constructor searches from the window's decor view, the two-argument one fills the
 * fields, and unbind() nulls the target and every field, throwing if it is called twice.
 */
package com.eldero.cx.activity.module.activity.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.DrawableCenterTextView;
import com.eldero.cx.activity.weights.TitleBarView;

public class MallCodeActivity_ViewBinding implements Unbinder {
  public MallCodeActivity target;

  @UiThread
  public MallCodeActivity_ViewBinding(MallCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallCodeActivity_ViewBinding(MallCodeActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    // viewCode is typed as a plain View, so no class check is made; only the id must exist.
    target.viewCode = Utils.findRequiredView(source, R.id.view_code, "field 'viewCode'");
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tvRefresh'", DrawableCenterTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallCodeActivity target = this.target;
    // A second unbind() throws because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is reset here; a new binding needs a line in both places.
    target.titleBar = null;
    target.tvTitle = null;
    target.tvNum = null;
    target.tvTime = null;
    target.ivCode = null;
    target.viewCode = null;
    target.tvRefresh = null;
  }
}

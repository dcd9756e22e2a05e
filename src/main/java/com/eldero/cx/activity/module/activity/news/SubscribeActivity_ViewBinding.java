/*
 * Binds SubscribeActivity's four annotated views by id from the given root, by default the
 * window's decor view, and sets them back to null in unbind.
 */
package com.eldero.cx.activity.module.activity.news;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;

public class SubscribeActivity_ViewBinding implements Unbinder {
  public SubscribeActivity target;

  @UiThread
  public SubscribeActivity_ViewBinding(SubscribeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscribeActivity_ViewBinding(SubscribeActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.rvSubscribeUser = Utils.findRequiredViewAsType(source, R.id.rv_subscribe_user, "field 'rvSubscribeUser'", RecyclerView.class);
    // viewDivider is a plain View, so findRequiredView is used without a type check; it still
    // throws when the id is missing from the layout.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.rvSubscribe = Utils.findRequiredViewAsType(source, R.id.rv_subscribe, "field 'rvSubscribe'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeActivity target = this.target;
    // Bindings can be cleared only once; the target is nulled before the fields, so a repeated
    // unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rvSubscribeUser = null;
    target.viewDivider = null;
    target.rvSubscribe = null;
  }
}

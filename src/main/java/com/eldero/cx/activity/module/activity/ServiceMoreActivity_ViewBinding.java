/*
 * Attaches the title bar, refresh layout and list of a ServiceMoreActivity by resource id, and
 * clears them again in unbind(). The one-argument constructor searches the window's decor view, so
 * the content view must already be set. unbind() can run only once: a second call finds target
 * null and throws.
 */
package com.eldero.cx.activity.module.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ServiceMoreActivity_ViewBinding implements Unbinder {
  public ServiceMoreActivity target;

  @UiThread
  public ServiceMoreActivity_ViewBinding(ServiceMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceMoreActivity_ViewBinding(ServiceMoreActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing under source or the
    // view is of another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.smartLayout = null;
    target.rcvList = null;
  }
}

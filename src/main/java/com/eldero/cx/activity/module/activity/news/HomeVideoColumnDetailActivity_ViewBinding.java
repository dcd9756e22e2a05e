/*
 * Binds HomeVideoColumnDetailActivity's titleBar, smartLayout and rcvList fields by id from a
 * source view, and clears them in unbind. When only the activity is given, the window's decor view
 * is the source, and a missing id or a wrong view type makes the lookup fail.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeVideoColumnDetailActivity_ViewBinding implements Unbinder {
  private HomeVideoColumnDetailActivity target;

  @UiThread
  public HomeVideoColumnDetailActivity_ViewBinding(HomeVideoColumnDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeVideoColumnDetailActivity_ViewBinding(HomeVideoColumnDetailActivity target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeVideoColumnDetailActivity target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.smartLayout = null;
    target.rcvList = null;
  }
}

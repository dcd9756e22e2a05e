/*
 * Binds HomeMediaBaseActivity's title bar, refresh layout and list fields to views looked up by
 * id, and nulls them on unbind.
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

public class HomeMediaBaseActivity_ViewBinding implements Unbinder {
  private HomeMediaBaseActivity target;

  @UiThread
  public HomeMediaBaseActivity_ViewBinding(HomeMediaBaseActivity target) {
    // Looks the views up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeMediaBaseActivity_ViewBinding(HomeMediaBaseActivity target, View source) {
    this.target = target;

    // A missing view, or one of the wrong type, fails the binding and names the quoted field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMediaBaseActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.smartLayout = null;
    target.rcList = null;
  }
}

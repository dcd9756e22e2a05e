/*
 * Binds HomeVideoBaseActivity's three @BindView fields by id from a source view, and unbind clears
 * them again. The one-argument constructor uses the window's decor view as the source, and each
 * lookup fails if the id is missing or the view has another type.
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

public class HomeVideoBaseActivity_ViewBinding implements Unbinder {
  private HomeVideoBaseActivity target;

  @UiThread
  public HomeVideoBaseActivity_ViewBinding(HomeVideoBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeVideoBaseActivity_ViewBinding(HomeVideoBaseActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeVideoBaseActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.smartLayout = null;
    target.rcList = null;
  }
}

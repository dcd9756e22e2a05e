/*
 * Connects the title bar, refresh layout and list of the points-mall exchange screen to the
 * activity's fields, then detaches them. The constructor looks up each id under a source view,
 * checks its type and assigns it. unbind nulls those fields and the stored target, so it can
 * succeed only once.
 */
package com.eldero.cx.activity.module.activity.points;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PointsMallExchangeActivity_ViewBinding implements Unbinder {
  public PointsMallExchangeActivity target;

  @UiThread
  public PointsMallExchangeActivity_ViewBinding(PointsMallExchangeActivity target) {
    // The one-argument form searches for every view under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointsMallExchangeActivity_ViewBinding(PointsMallExchangeActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsMallExchangeActivity target = this.target;
    // A second unbind finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.smartLayout = null;
    target.rcList = null;
  }
}

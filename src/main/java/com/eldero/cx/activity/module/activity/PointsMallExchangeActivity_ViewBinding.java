/*
 * Binds the title bar, refresh layout and record list of PointsMallExchangeActivity by id, from
 * the decor view or a given root. Each lookup fails when the id is missing or its view has another
 * type. unbind nulls all three fields and may run only once.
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

public class PointsMallExchangeActivity_ViewBinding implements Unbinder {
  public PointsMallExchangeActivity activity;

  @UiThread
  public PointsMallExchangeActivity_ViewBinding(PointsMallExchangeActivity activity) {
    // The decor view is used as the root when no view is given.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public PointsMallExchangeActivity_ViewBinding(PointsMallExchangeActivity activity,
      View source) {
    this.activity = activity;
    activity.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    activity.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    activity.rcList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsMallExchangeActivity activity = this.activity;
    // A second unbind finds the stored activity null and throws.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.titleBar = null;
    activity.smartLayout = null;
    activity.rcList = null;
  }
}

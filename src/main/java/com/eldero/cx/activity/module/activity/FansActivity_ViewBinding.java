/*
 * Binds FansActivity's title bar, refresh layout and list to its fields by id from a source view,
 * defaulting to the window's decor view, and nulls them on unbind. The adapter and empty view are
 * not bound here; the activity sets them itself.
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

public class FansActivity_ViewBinding implements Unbinder {
  public FansActivity activity;

  @UiThread
  public FansActivity_ViewBinding(FansActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public FansActivity_ViewBinding(FansActivity activity, View source) {
    this.activity = activity;

    activity.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    activity.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    activity.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansActivity activity = this.activity;
    // A second unbind throws, since the first one cleared the stored activity.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.titleBar = null;
    activity.smartLayout = null;
    activity.rcvList = null;
  }
}

/*
 * Binds MallSearchOrderActivity's title bar, refresh layout and list fields to their views by id,
 * and clears them on unbind; the one-argument constructor searches the activity's decor view.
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

public class MallSearchOrderActivity_ViewBinding implements Unbinder {
  private MallSearchOrderActivity target;

  @UiThread
  public MallSearchOrderActivity_ViewBinding(MallSearchOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallSearchOrderActivity_ViewBinding(MallSearchOrderActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    // rcList is bound to rcv_list; a missing id or a wrong view type throws with the field name in
    // the message.
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallSearchOrderActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.smartLayout = null;
    target.rcList = null;
  }
}

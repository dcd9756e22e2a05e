/*
 * Binding helper that fills the search-order screen's title bar, pull-to-refresh layout and list
 * fields from its inflated layout, and clears them again in unbind. The constructor must run after
 * the activity's content view is set so that each lookup succeeds.
 */
package com.eldero.cx.activity.module.activity.mall;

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
  public MallSearchOrderActivity target;

  @UiThread
  public MallSearchOrderActivity_ViewBinding(MallSearchOrderActivity target) {
    // Uses the window's decor view as the search root, so the three ids are looked up anywhere in
    // the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallSearchOrderActivity_ViewBinding(MallSearchOrderActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallSearchOrderActivity target = this.target;
    // Throws if called twice: the first call sets target to null, so a second unbind is an error
    // rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.smartLayout = null;
    target.rcList = null;
  }
}

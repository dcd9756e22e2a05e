/*
 * Finds the title bar, refresh layout, list and empty view of ZJNotifyListActivity by id in a root
 * view and stores them in the activity's fields; unbind nulls them again.
 */
package com.eldero.cx.activity.module.activity.mallnew;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.EmptyView;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZJNotifyListActivity_ViewBinding implements Unbinder {
  private ZJNotifyListActivity target;

  @UiThread
  public ZJNotifyListActivity_ViewBinding(ZJNotifyListActivity target) {
    // With only the activity given, its window's decor view becomes the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  
  @UiThread
  public ZJNotifyListActivity_ViewBinding(ZJNotifyListActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has a different class, naming
    // the field in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZJNotifyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any further unbind call hits the check above and
    // throws.
    this.target = null;

    target.titleBar = null;
    target.smartLayout = null;
    target.rcvList = null;
    target.emptyView = null;
  }
}

/*
 * Connects the title bar and two RecyclerViews of MallOrderPackageListActivity to its layout, then
 * releases them on unbind. The one-argument constructor searches the activity window's decor view.
 * The two-argument constructor fills each field from the given root and throws if an id is missing
 * or the view has the wrong class.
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

public class MallOrderPackageListActivity_ViewBinding implements Unbinder {
  public MallOrderPackageListActivity target;

  @UiThread
  public MallOrderPackageListActivity_ViewBinding(MallOrderPackageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallOrderPackageListActivity_ViewBinding(MallOrderPackageListActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
    target.rcvListExpress = Utils.findRequiredViewAsType(source, R.id.rcv_list_express, "field 'rcvListExpress'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallOrderPackageListActivity target = this.target;
    // A binding can be cleared only once. The local copy lets the fields be nulled after
    // this.target has been reset, so a second call fails here instead of touching them again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rcvList = null;
    target.rcvListExpress = null;
  }
}

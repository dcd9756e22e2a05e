/*
 * Wires MallOrderPackageListActivity's three annotated view fields to the views found by their
 * ids, and clears them again on unbind.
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

public class MallOrderPackageListActivity_ViewBinding implements Unbinder {
  public MallOrderPackageListActivity activity;

  @UiThread
  public MallOrderPackageListActivity_ViewBinding(MallOrderPackageListActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MallOrderPackageListActivity_ViewBinding(MallOrderPackageListActivity activity, View source) {
    this.activity = activity;
    // Each lookup fails when the id is missing or the view has another type, and the message names
    // the field.
    activity.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    activity.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
    activity.rcvListExpress = Utils.findRequiredViewAsType(source, R.id.rcv_list_express, "field 'rcvListExpress'", RecyclerView.class);
  }

  /**
   * Unbinding works once: a second call throws because the activity reference is already null.
   * Only the three bound fields are cleared; the header views found in initView keep their values.
   */
  @Override
  @CallSuper
  public void unbind() {
    MallOrderPackageListActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    target.titleBar = null;
    target.rcvList = null;
    target.rcvListExpress = null;
  }
}

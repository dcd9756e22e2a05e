/*
 * Connects the fragment's four annotated view fields to views in the given root, looking each up
 * by id and checking its type so that a missing or mismatched view fails at bind time. unbind
 * nulls those fields and the stored target, so the fragment drops its view references.
 */
package com.eldero.cx.activity.module.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ServiceNewFragment_ViewBinding implements Unbinder {
  private ServiceNewFragment target;

  @UiThread
  public ServiceNewFragment_ViewBinding(ServiceNewFragment target, View source) {
    this.target = target;

    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.rcvTitle = Utils.findRequiredViewAsType(source, R.id.rcv_title, "field 'rcvTitle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceNewFragment target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartLayout = null;
    target.rcvList = null;
    target.llTitle = null;
    target.rcvTitle = null;
  }
}

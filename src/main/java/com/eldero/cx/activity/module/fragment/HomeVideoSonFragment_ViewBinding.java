/*
 * Looks up HomeVideoSonFragment's refresh layout and list by id in the inflated view, each
 * required to exist with the given type. unbind nulls both fields, and a second unbind throws
 * IllegalStateException because target has already been cleared.
 */
package com.eldero.cx.activity.module.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeVideoSonFragment_ViewBinding implements Unbinder {
  public HomeVideoSonFragment target;

  @UiThread
  public HomeVideoSonFragment_ViewBinding(HomeVideoSonFragment target, View source) {
    this.target = target;

    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeVideoSonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartLayout = null;
    target.rcList = null;
  }
}

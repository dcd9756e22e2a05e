/*
 * Binds the fragment's refresh layout and list fields to views looked up by id in the given root,
 * and clears them again on unbind.
 */
package com.eldero.cx.activity.module.fragment.mall;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.RecyclerViewAtViewPager2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MallMyOrderFragment_ViewBinding implements Unbinder {
  private MallMyOrderFragment target;

  @UiThread
  public MallMyOrderFragment_ViewBinding(MallMyOrderFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type.
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcList'", RecyclerViewAtViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallMyOrderFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartLayout = null;
    target.rcList = null;
  }
}

/*
 * Attaches a MallCouponFragment's refresh layout and list to the views with matching ids inside a
 * source view, and detaches them on unbind. findRequiredViewAsType fails at construction if either
 * id is missing or the view has another type.
 */
package com.eldero.cx.activity.module.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.RecyclerViewAtViewPager2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MallCouponFragment_ViewBinding implements Unbinder {
  public MallCouponFragment target;

  @UiThread
  public MallCouponFragment_ViewBinding(MallCouponFragment target, View source) {
    this.target = target;

    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcList'", RecyclerViewAtViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallCouponFragment target = this.target;
    // Each binding unbinds once: target is cleared before the fields are nulled, so a second call
    // throws instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartLayout = null;
    target.rcList = null;
  }
}

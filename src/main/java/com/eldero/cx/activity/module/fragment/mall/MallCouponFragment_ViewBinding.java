/*
 * Fills MallCouponFragment's refresh layout and list fields with views looked up by id in the
 * inflated layout, and sets them back to null on unbind.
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

public class MallCouponFragment_ViewBinding implements Unbinder {
  public MallCouponFragment target;

  /**
   * Each lookup throws when the id is missing from source or the view has a different type.
   */
  @UiThread
  public MallCouponFragment_ViewBinding(MallCouponFragment target, View source) {
    this.target = target;

    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcList'", RecyclerViewAtViewPager2.class);
  }

  /**
   * Nulling target first makes a repeated unbind throw IllegalStateException rather than clearing
   * the fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    MallCouponFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartLayout = null;
    target.rcList = null;
  }
}

/*
 * Copies the rcv_list view from the inflated layout into the fragment's rcList field, and unbind
 * clears it again. findRequiredViewAsType throws if that view is missing or has another type.
 */
package com.eldero.cx.activity.module.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.RecyclerViewAtViewPager2;

public class ServiceZLBFragment_ViewBinding implements Unbinder {
  private ServiceZLBFragment target;

  public ServiceZLBFragment_ViewBinding(ServiceZLBFragment target, View source) {
    this.target = target;

    target.rcList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcList'", RecyclerViewAtViewPager2.class);
  }

  @Override
  public void unbind() {
    ServiceZLBFragment target = this.target;
    // Clearing target first makes a second unbind fail at once instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcList = null;
  }
}

/*
 * Looks up ServiceNewHeadHolder's rcvTitle list in the row when constructed and clears it on
 * unbind.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

public class ServiceNewHeadHolder_ViewBinding implements Unbinder {
  private ServiceNewHeadHolder target;

  @UiThread
  public ServiceNewHeadHolder_ViewBinding(ServiceNewHeadHolder target, View source) {
    this.target = target;

    // Throws if rcv_title is missing or is not a RecyclerView.
    target.rcvTitle = Utils.findRequiredViewAsType(source, R.id.rcv_title, "field 'rcvTitle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceNewHeadHolder target = this.target;
    // A second unbind throws; target is cleared before the field is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvTitle = null;
  }
}

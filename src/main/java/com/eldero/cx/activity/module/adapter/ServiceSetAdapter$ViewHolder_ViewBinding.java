/*
 * Connects a ServiceSetAdapter.ViewHolder to the views of its row layout. The constructor finds
 * the title TextView and the RecyclerView by id in source and stores them in the holder, and
 * unbind clears them again.
 */
package com.eldero.cx.activity.module.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

public class ServiceSetAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ServiceSetAdapter.ViewHolder target;

  @UiThread
  public ServiceSetAdapter$ViewHolder_ViewBinding(ServiceSetAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rcv_function = Utils.findRequiredViewAsType(source, R.id.rcv_function, "field 'rcv_function'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceSetAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rcv_function = null;
  }
}

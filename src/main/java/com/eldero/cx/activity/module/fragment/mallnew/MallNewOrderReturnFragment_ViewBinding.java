/*
 * Fills MallNewOrderReturnFragment's smartLayout and rcvList from the root view by id when
 * constructed, and clears both when unbind() is called, which may happen only once per binding.
 */
package com.eldero.cx.activity.module.fragment.mallnew;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MallNewOrderReturnFragment_ViewBinding implements Unbinder {
  private MallNewOrderReturnFragment target;

  @UiThread
  public MallNewOrderReturnFragment_ViewBinding(MallNewOrderReturnFragment target, View source) {
    this.target = target;

    // Both lookups are required: a missing id or a view of another class throws, naming the field
    // in the message.
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallNewOrderReturnFragment target = this.target;
    // Calling unbind() twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartLayout = null;
    target.rcvList = null;
  }
}

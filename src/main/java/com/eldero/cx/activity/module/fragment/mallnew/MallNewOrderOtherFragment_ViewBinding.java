/*
 * Looks up the smart_layout and rcv_list views in the given root, stores them in
 * MallNewOrderOtherFragment's fields, and nulls those fields on the single allowed unbind() call.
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

public class MallNewOrderOtherFragment_ViewBinding implements Unbinder {
  private MallNewOrderOtherFragment target;

  @UiThread
  public MallNewOrderOtherFragment_ViewBinding(MallNewOrderOtherFragment target, View source) {
    this.target = target;

    // Throws when source lacks this id or the view there has another type; the quoted name labels
    // that error.
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallNewOrderOtherFragment target = this.target;
    // A second unbind() ends here, since the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartLayout = null;
    target.rcvList = null;
  }
}

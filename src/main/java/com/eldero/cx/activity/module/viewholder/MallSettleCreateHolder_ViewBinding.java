/*
 * Connects the name view and nested list of a settlement shop header to MallSettleCreateHolder,
 * and sets both back to null on unbind. A second unbind throws.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

public class MallSettleCreateHolder_ViewBinding implements Unbinder {
  private MallSettleCreateHolder target;

  @UiThread
  public MallSettleCreateHolder_ViewBinding(MallSettleCreateHolder target, View source) {
    this.target = target;

    // The lookup throws if tv_name is absent from source or is not a TextView. The error names the
    // field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // rcvList must be a RecyclerView, or binding fails here.
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallSettleCreateHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.rcvList = null;
  }
}

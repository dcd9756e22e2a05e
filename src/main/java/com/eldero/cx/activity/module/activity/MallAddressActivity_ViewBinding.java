/*
 * Binds the two @BindView fields of MallAddressActivity to views in its layout and clears them
 * again on unbind. The one-argument constructor searches the activity's whole decor view.
 * findRequiredViewAsType looks each view up by id and casts it, failing with the quoted field name
 * when the view is missing.
 */
package com.eldero.cx.activity.module.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;

public class MallAddressActivity_ViewBinding implements Unbinder {
  public MallAddressActivity target;

  @UiThread
  public MallAddressActivity_ViewBinding(MallAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallAddressActivity_ViewBinding(MallAddressActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallAddressActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rcvList = null;
  }
}

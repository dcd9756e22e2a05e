/*
 * Wires five views of an order package row into a MallOrderPackageHolder and later detaches them.
 * The constructor finds each view by id in the source view and assigns it to the holder's public
 * fields. unbind clears this binding's reference first and then nulls every field it set.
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

public class MallOrderPackageHolder_ViewBinding implements Unbinder {
  public MallOrderPackageHolder target;

  @UiThread
  public MallOrderPackageHolder_ViewBinding(MallOrderPackageHolder target, View source) {
    this.target = target;

    target.tvLogistics = Utils.findRequiredViewAsType(source, R.id.tv_logistics, "field 'tvLogistics'", TextView.class);
    target.tvLogisticsCopy = Utils.findRequiredViewAsType(source, R.id.tv_logistics_copy, "field 'tvLogisticsCopy'", TextView.class);
    // The goods list must be a RecyclerView in the layout, or the type check here throws when the
    // row is bound.
    target.rcvGoods = Utils.findRequiredViewAsType(source, R.id.rcv_goods, "field 'rcvGoods'", RecyclerView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // viewBottom is fetched as a plain View, so no type check applies to it.
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MallOrderPackageHolder target = this.target;
    // Guards against a second unbind, which throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the holder no longer refers to views from a layout that has been
    // unbound.
    target.tvLogistics = null;
    target.tvLogisticsCopy = null;
    target.rcvGoods = null;
    target.tvNum = null;
    target.viewBottom = null;
  }
}

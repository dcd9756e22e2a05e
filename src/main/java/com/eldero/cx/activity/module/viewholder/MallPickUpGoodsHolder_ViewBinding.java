/*
 * Wires the name, phone, address and selection-icon views of a pick-up point row into a
 * MallPickUpGoodsHolder and later detaches them. The constructor looks up each view by id in the
 * source view and checks its type. unbind drops the binding's reference and nulls the four fields.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

public class MallPickUpGoodsHolder_ViewBinding implements Unbinder {
  public MallPickUpGoodsHolder target;

  @UiThread
  public MallPickUpGoodsHolder_ViewBinding(MallPickUpGoodsHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // The holder's field is named iv_select, and the error text uses that same name, so a missing
    // or mis-typed view reports that field.
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallPickUpGoodsHolder target = this.target;
    // A repeated unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.iv_select = null;
  }
}

/*
 * Binds and unbinds the address text and selection icon of a MallNewPickUpGoodsHolder. Each lookup
 * throws if its id is missing or the view is of another type. unbind clears the holder reference,
 * nulls both fields, and refuses a second call.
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

public class MallNewPickUpGoodsHolder_ViewBinding implements Unbinder {
  private MallNewPickUpGoodsHolder target;

  @UiThread
  public MallNewPickUpGoodsHolder_ViewBinding(MallNewPickUpGoodsHolder target, View source) {
    this.target = target;

    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallNewPickUpGoodsHolder target = this.target;
    // A second unbind hits this check, because the holder reference was already cleared by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.iv_select = null;
  }
}

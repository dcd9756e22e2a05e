/*
 * Attaches MallAddressHolder's eight view fields to an address row by resource id and clears them
 * on unbind. Every lookup is required and typed, so the row layout must contain all eight ids with
 * matching view classes or construction fails. unbind may run only once per binding object.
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

public class MallAddressHolder_ViewBinding implements Unbinder {
  public MallAddressHolder target;

  @UiThread
  public MallAddressHolder_ViewBinding(MallAddressHolder target, View source) {
    // Kept so that unbind can reach the holder whose fields were assigned here.
    this.target = target;

    // The three icons are resolved as ImageView and the five text fields as TextView. bindData
    // relies on setImageResource and setText on these types.
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvAddressLarge = Utils.findRequiredViewAsType(source, R.id.tv_address_large, "field 'tvAddressLarge'", TextView.class);
    target.tvAddressSmall = Utils.findRequiredViewAsType(source, R.id.tv_address_small, "field 'tvAddressSmall'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallAddressHolder target = this.target;
    // A repeat unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eight fields are cleared, so the holder must be bound again before bindData is used.
    target.ivSelect = null;
    target.ivEdit = null;
    target.ivDel = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvState = null;
    target.tvAddressLarge = null;
    target.tvAddressSmall = null;
  }
}

/*
 * Fills the eight view fields of a MallNewAddressHolder from its item view by id, and nulls them
 * on unbind, following Butter Knife's Unbinder contract. The lookup has to run before bindData
 * uses those fields, since they are null until then. unbind can run only once per binding object.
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

public class MallNewAddressHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind.
   */
  private MallNewAddressHolder target;

  @UiThread
  public MallNewAddressHolder_ViewBinding(MallNewAddressHolder target, View source) {
    this.target = target;

    // Each typed lookup fails with an IllegalStateException if its id is missing or the view is of
    // another class. All eight fields here are ImageView or TextView.
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // tv_state must be a TextView, because the holder shows and hides it as the default tag.
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvAddressLarge = Utils.findRequiredViewAsType(source, R.id.tv_address_large, "field 'tvAddressLarge'", TextView.class);
    target.tvAddressSmall = Utils.findRequiredViewAsType(source, R.id.tv_address_small, "field 'tvAddressSmall'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallNewAddressHolder target = this.target;
    // A second unbind stops here with an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so the guard trips on any later call even though the holder
    // object still exists.
    this.target = null;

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

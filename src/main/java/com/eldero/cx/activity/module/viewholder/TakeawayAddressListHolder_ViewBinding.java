/*
 * Butter Knife binding for TakeawayAddressListHolder: the constructor fills its eight typed views
 * and one plain View from the item layout, and unbind() nulls them.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

public class TakeawayAddressListHolder_ViewBinding implements Unbinder {
  public TakeawayAddressListHolder target;

  @UiThread
  public TakeawayAddressListHolder_ViewBinding(TakeawayAddressListHolder target, View source) {
    this.target = target;

    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.tvDel = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tvDel'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddressLarge = Utils.findRequiredViewAsType(source, R.id.tv_address_large, "field 'tvAddressLarge'", TextView.class);
    target.tvAddressSmall = Utils.findRequiredViewAsType(source, R.id.tv_address_small, "field 'tvAddressSmall'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    // viewBottom is fetched as a plain View, so no type check is made for it.
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeawayAddressListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlItem = null;
    target.tvEdit = null;
    target.tvDel = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddressLarge = null;
    target.tvAddressSmall = null;
    target.ivSelect = null;
    target.viewBottom = null;
  }
}

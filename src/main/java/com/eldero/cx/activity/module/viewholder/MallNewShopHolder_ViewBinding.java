/*
 * Binds the five view fields of a MallNewShopHolder to views found by id in a shop row, and nulls
 * them on unbind. A lookup throws when its id is missing or the view is of another type. A second
 * unbind throws because the holder was already cleared.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.RoundedImageView;

public class MallNewShopHolder_ViewBinding implements Unbinder {
  private MallNewShopHolder target;

  @UiThread
  public MallNewShopHolder_ViewBinding(MallNewShopHolder target, View source) {
    this.target = target;

    // Every lookup is required, so the row layout must contain all five ids with the matching view
    // classes.
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    target.rivImage = Utils.findRequiredViewAsType(source, R.id.riv_image, "field 'rivImage'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallNewShopHolder target = this.target;
    // This is the double-unbind guard; target was set to null by the earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder's view references go once the binding is released.
    target.rlItem = null;
    target.rivImage = null;
    target.tvTitle = null;
    target.tvAddress = null;
    target.tvDistance = null;
  }
}

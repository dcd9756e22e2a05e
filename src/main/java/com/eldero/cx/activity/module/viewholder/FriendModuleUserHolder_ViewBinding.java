/*
 * Attaches FriendModuleUserHolder's three view fields to views in a row by resource id and later
 * detaches them. The constructor fills the fields once, and unbind clears them and may run only
 * once per binding object.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.CircleImageView;

public class FriendModuleUserHolder_ViewBinding implements Unbinder {
  public FriendModuleUserHolder target;

  @UiThread
  public FriendModuleUserHolder_ViewBinding(FriendModuleUserHolder target, View source) {
    // Kept so that unbind can reach the same holder and null its fields.
    this.target = target;

    // Butter Knife's required lookups throw if the id is missing from source. The quoted string
    // names the field in that error.
    target.viewStart = Utils.findRequiredView(source, R.id.view_start, "field 'viewStart'");
    target.viewEnd = Utils.findRequiredView(source, R.id.view_end, "field 'viewEnd'");
    target.civHeader = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'civHeader'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendModuleUserHolder target = this.target;
    // A second unbind throws. The target reference is dropped before the fields are cleared, so
    // this object stops holding the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStart = null;
    target.viewEnd = null;
    target.civHeader = null;
  }
}

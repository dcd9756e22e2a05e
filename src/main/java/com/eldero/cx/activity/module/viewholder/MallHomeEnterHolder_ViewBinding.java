/*
 * Binds the image and the right-hand view of a MallHomeEnterHolder by id, and nulls both on
 * unbind, per Butter Knife's Unbinder contract.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

public class MallHomeEnterHolder_ViewBinding implements Unbinder {
  private MallHomeEnterHolder target;

  @UiThread
  public MallHomeEnterHolder_ViewBinding(MallHomeEnterHolder target, View source) {
    this.target = target;

    target.ivItem = Utils.findRequiredViewAsType(source, R.id.iv_item, "field 'ivItem'", ImageView.class);
    // For view_right only existence is checked, so it is kept as a plain View.
    target.viewRight = Utils.findRequiredView(source, R.id.view_right, "field 'viewRight'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MallHomeEnterHolder target = this.target;
    // This guard makes unbind work only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItem = null;
    target.viewRight = null;
  }
}

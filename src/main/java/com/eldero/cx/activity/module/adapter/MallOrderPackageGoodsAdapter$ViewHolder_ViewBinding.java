/*
 * Binds the image and divider views of a MallOrderPackageGoodsAdapter.ViewHolder by id from the
 * row view, and clears both fields again on unbind. Both lookups are required ones, so a layout
 * without either id fails when binding, not later when the view is used.
 */
package com.eldero.cx.activity.module.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.RoundedImageView;

public class MallOrderPackageGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MallOrderPackageGoodsAdapter.ViewHolder target;

  @UiThread
  public MallOrderPackageGoodsAdapter$ViewHolder_ViewBinding(MallOrderPackageGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", RoundedImageView.class);
    target.viewEnd = Utils.findRequiredView(source, R.id.view_end, "field 'viewEnd'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MallOrderPackageGoodsAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.viewEnd = null;
  }
}

/*
 * Connects the six view fields of a MallNewShopGoodsHolder to the views found by id in a goods
 * row, and clears them again on unbind. A missing id or a view of the wrong class throws during
 * construction. unbind may be called once only.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.RoundedImageView;

public class MallNewShopGoodsHolder_ViewBinding implements Unbinder {
  private MallNewShopGoodsHolder target;

  @UiThread
  public MallNewShopGoodsHolder_ViewBinding(MallNewShopGoodsHolder target, View source) {
    this.target = target;

    // The image view must be a RoundedImageView, because bindGoods sets corner radii on it.
    target.rivImage = Utils.findRequiredViewAsType(source, R.id.riv_image, "field 'rivImage'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvPurchase = Utils.findRequiredViewAsType(source, R.id.tv_purchase, "field 'tvPurchase'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallNewShopGoodsHolder target = this.target;
    // Thrown on a repeated unbind, since the holder reference was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All six fields are nulled, matching the six lookups in the constructor.
    target.rivImage = null;
    target.tvTitle = null;
    target.tvNum = null;
    target.tvPrice = null;
    target.tvType = null;
    target.tvPurchase = null;
  }
}

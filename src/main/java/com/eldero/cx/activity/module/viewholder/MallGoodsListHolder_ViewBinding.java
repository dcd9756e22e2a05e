/*
 * Injects MallGoodsListHolder's views by looking each one up by id in the item view and casting it
 * to the field's type, and releases them again in unbind. The binding must be built before
 * bindData touches any view, and unbind may run only once.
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

public class MallGoodsListHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  public MallGoodsListHolder target;

  @UiThread
  public MallGoodsListHolder_ViewBinding(MallGoodsListHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // missing from the layout or the view is of another class. A layout lacking any of these ids
    // therefore fails when the holder is created, not when it is bound.
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    target.ivPurchase = Utils.findRequiredViewAsType(source, R.id.iv_purchase, "field 'ivPurchase'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPresentPrice = Utils.findRequiredViewAsType(source, R.id.tv_present_price, "field 'tvPresentPrice'", TextView.class);
    target.tvPresentPriceDecimal = Utils.findRequiredViewAsType(source, R.id.tv_present_price_decimal, "field 'tvPresentPriceDecimal'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallGoodsListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind hits the exception above before
    // any field is touched.
    this.target = null;

    target.rlItem = null;
    target.ivPurchase = null;
    target.tvName = null;
    target.tvPresentPrice = null;
    target.tvPresentPriceDecimal = null;
    target.tvOriginalPrice = null;
  }
}

/*
 * Wires ten views of a flash-sale row into a MallPurchaseHolder and later detaches them. The
 * constructor looks up each view by id in the source view; every view except viewBottom is checked
 * against the type its field declares. unbind drops this binding's reference to the holder, then
 * nulls each field it assigned. That lets the layout's views be freed even if the holder object
 * lives on.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.RoundedImageView;

public class MallPurchaseHolder_ViewBinding implements Unbinder {
  public MallPurchaseHolder target;

  @UiThread
  public MallPurchaseHolder_ViewBinding(MallPurchaseHolder target, View source) {
    this.target = target;

    // The image view must be the app's RoundedImageView, because MallPurchaseHolder calls
    // setCornerRadii on it. A plain ImageView under this id fails the type check here.
    target.ivPurchase = Utils.findRequiredViewAsType(source, R.id.iv_purchase, "field 'ivPurchase'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPresentPriceRmb = Utils.findRequiredViewAsType(source, R.id.tv_present_price_rmb, "field 'tvPresentPriceRmb'", TextView.class);
    target.tvPresentPrice = Utils.findRequiredViewAsType(source, R.id.tv_present_price, "field 'tvPresentPrice'", TextView.class);
    target.tvPresentPriceDecimal = Utils.findRequiredViewAsType(source, R.id.tv_present_price_decimal, "field 'tvPresentPriceDecimal'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    // A view under pb_purchase that is not a ProgressBar makes binding throw at this line, before
    // any progress is set.
    target.pbPurchase = Utils.findRequiredViewAsType(source, R.id.pb_purchase, "field 'pbPurchase'", ProgressBar.class);
    target.tvButton = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'tvButton'", TextView.class);
    // viewBottom is fetched as a plain View without a type check.
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MallPurchaseHolder target = this.target;
    // A second unbind throws IllegalStateException, since the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All ten fields are nulled after the reference is cleared, so a later bindPurchase on this
    // holder would hit null views.
    target.ivPurchase = null;
    target.tvName = null;
    target.tvPresentPriceRmb = null;
    target.tvPresentPrice = null;
    target.tvPresentPriceDecimal = null;
    target.tvOriginalPrice = null;
    target.tvState = null;
    target.pbPurchase = null;
    target.tvButton = null;
    target.viewBottom = null;
  }
}

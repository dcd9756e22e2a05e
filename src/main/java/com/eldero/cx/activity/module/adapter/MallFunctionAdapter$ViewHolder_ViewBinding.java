/*
 * Connects MallFunctionAdapter.ViewHolder's fields to views in its item layout for ButterKnife.
 * The constructor looks up each id under the given source view and assigns it to the matching
 * field, and unbind releases those references. ButterKnife.bind finds this class by the holder's
 * class name plus _ViewBinding, so this class's name and field list must stay in step with the
 * holder's @BindView fields.
 */
package com.eldero.cx.activity.module.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.RoundedImageView;

public class MallFunctionAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which also marks the bindings as cleared.
   */
  public MallFunctionAdapter.ViewHolder target;

  @UiThread
  public MallFunctionAdapter$ViewHolder_ViewBinding(MallFunctionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class. The quoted field name appears in that error.
    target.llQuick = Utils.findRequiredViewAsType(source, R.id.ll_quick, "field 'llQuick'", LinearLayout.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", RoundedImageView.class);
    target.ivImageTop = Utils.findRequiredViewAsType(source, R.id.iv_image_top, "field 'ivImageTop'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llDiscount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'llDiscount'", LinearLayout.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
    target.tvDiscount_PriceN = Utils.findRequiredViewAsType(source, R.id.tv_discount_price_n, "field 'tvDiscount_PriceN'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // These two only need to be a View, so no class check is made.
    target.viewStart = Utils.findRequiredView(source, R.id.view_start, "field 'viewStart'");
    target.viewEnd = Utils.findRequiredView(source, R.id.view_end, "field 'viewEnd'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MallFunctionAdapter.ViewHolder target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be reclaimed while the holder object still
    // exists.
    target.llQuick = null;
    target.ivImage = null;
    target.ivImageTop = null;
    target.tvName = null;
    target.llDiscount = null;
    target.tvDiscountPrice = null;
    target.tvDiscount_PriceN = null;
    target.tvPrice = null;
    target.viewStart = null;
    target.viewEnd = null;
  }
}

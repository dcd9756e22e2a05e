/*
 * Copies view references out of a row layout into the public fields of a TakeawayShopHolder and
 * later clears them. The constructor looks up each child of source by its resource id and stores
 * it in the matching target field. unbind drops the target and nulls every field, so it may run
 * only once per binding.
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
import com.eldero.cx.activity.weights.FlowLayout;
import com.eldero.cx.activity.weights.RoundedImageView;

public class TakeawayShopHolder_ViewBinding implements Unbinder {
  public TakeawayShopHolder target;

  @UiThread
  public TakeawayShopHolder_ViewBinding(TakeawayShopHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception quoting the given field text if the id is absent from source
    // or the view is not of the stated class. The layout must therefore contain all ten ids with
    // these types.
    target.rivImage = Utils.findRequiredViewAsType(source, R.id.riv_image, "field 'rivImage'", RoundedImageView.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSalesVolume = Utils.findRequiredViewAsType(source, R.id.tv_sales_volume, "field 'tvSalesVolume'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.flowLayoutLabel = Utils.findRequiredViewAsType(source, R.id.flow_layout_label, "field 'flowLayoutLabel'", FlowLayout.class);
    target.tvDeliveryFee = Utils.findRequiredViewAsType(source, R.id.tv_delivery_fee, "field 'tvDeliveryFee'", TextView.class);
    target.rlOpen = Utils.findRequiredViewAsType(source, R.id.rl_open, "field 'rlOpen'", RelativeLayout.class);
    target.rlRest = Utils.findRequiredViewAsType(source, R.id.rl_rest, "field 'rlRest'", RelativeLayout.class);
    target.rvRestTime = Utils.findRequiredViewAsType(source, R.id.rv_rest_time, "field 'rvRestTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeawayShopHolder target = this.target;
    // A second unbind finds target already null and throws here rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivImage = null;
    target.tvRecommend = null;
    target.tvTitle = null;
    target.tvSalesVolume = null;
    target.tvDistance = null;
    target.flowLayoutLabel = null;
    target.tvDeliveryFee = null;
    target.rlOpen = null;
    target.rlRest = null;
    target.rvRestTime = null;
  }
}

/*
 * Finds the eleven view fields of MallNewOrderGoodsHolder by id in the item view and clears all
 * eleven in unbind. bindOrderGoods depends on this constructor having run, and after unbind the
 * fields are null.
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

public class MallNewOrderGoodsHolder_ViewBinding implements Unbinder {
  private MallNewOrderGoodsHolder target;

  @UiThread
  public MallNewOrderGoodsHolder_ViewBinding(MallNewOrderGoodsHolder target, View source) {
    this.target = target;

    // Typed lookups throw IllegalStateException naming the quoted field when the id is absent or
    // the view has another class. The holder's field types must therefore match the layout.
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", RoundedImageView.class);
    target.tvTitle= Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice= Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvNum= Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvPricePay = Utils.findRequiredViewAsType(source, R.id.tv_price_pay, "field 'tvPricePay'", TextView.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
    target.tvWriteOff = Utils.findRequiredViewAsType(source, R.id.tv_write_off, "field 'tvWriteOff'", TextView.class);
    target.tvSelf= Utils.findRequiredViewAsType(source, R.id.tv_self, "field 'tvSelf'", TextView.class);
    target.tvSelfAddress = Utils.findRequiredViewAsType(source, R.id.tv_self_address, "field 'tvSelfAddress'", TextView.class);
    // Like any field typed as View, the bottom view is fetched without a type check.
    target.viewBottom= Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");

  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so this.target can be nulled first. A second unbind then sees null and
    // throws IllegalStateException.
    MallNewOrderGoodsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlItem = null;
    target.ivGoods = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvNum = null;
    target.tvPricePay = null;
    target.tvCheck = null;
    target.tvWriteOff = null;
    target.tvSelf = null;
    target.tvSelfAddress = null;
    target.viewBottom = null;

  }
}

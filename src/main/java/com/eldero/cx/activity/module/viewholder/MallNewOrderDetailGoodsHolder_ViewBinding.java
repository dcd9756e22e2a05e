/*
 * Assigns the eight view fields of MallNewOrderDetailGoodsHolder by id from the item view, and
 * unbind nulls the same eight. Construction must come before bindOrderDetailGoods. unbind may run
 * only once, and a second call throws IllegalStateException.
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

public class MallNewOrderDetailGoodsHolder_ViewBinding implements Unbinder {
  private MallNewOrderDetailGoodsHolder target;

  @UiThread
  public MallNewOrderDetailGoodsHolder_ViewBinding(MallNewOrderDetailGoodsHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException quoting its field description if the id is missing
    // from the layout or the view is not of the requested class. A layout change therefore fails
    // here rather than later during binding.
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", RoundedImageView.class);
    target.tvTitle= Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice= Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvNum= Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvPricePay = Utils.findRequiredViewAsType(source, R.id.tv_price_pay, "field 'tvPricePay'", TextView.class);
    target.rlCode = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rlCode'", RelativeLayout.class);
    target.tvCodeNum= Utils.findRequiredViewAsType(source, R.id.tv_code_num, "field 'tvCodeNum'", TextView.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    MallNewOrderDetailGoodsHolder target = this.target;
    // A null target marks a cleared binding, which is what makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoods = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvNum = null;
    target.tvType = null;
    target.tvPricePay = null;
    target.rlCode = null;
    target.tvCodeNum = null;

  }
}

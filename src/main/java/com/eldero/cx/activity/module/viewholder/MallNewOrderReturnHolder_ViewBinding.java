/*
 * Fills and later clears the twelve view fields of a MallNewOrderReturnHolder. The constructor
 * resolves each id under the given root view and writes it into the holder. unbind forgets the
 * holder and nulls the same twelve fields. A second unbind throws, because the holder reference is
 * gone after the first.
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

public class MallNewOrderReturnHolder_ViewBinding implements Unbinder {
  private MallNewOrderReturnHolder target;

  @UiThread
  public MallNewOrderReturnHolder_ViewBinding(MallNewOrderReturnHolder target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view of another class, makes the binding throw
    // an IllegalStateException that names the field.
    target.rlShop = Utils.findRequiredViewAsType(source, R.id.rl_shop, "field 'rlShop'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    // The goods image must be the app's RoundedImageView, because the holder calls setCornerRadii
    // on it.
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceAllNum = Utils.findRequiredViewAsType(source, R.id.tv_price_all_num, "field 'tvPriceAllNum'", TextView.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.tvRefundCancel = Utils.findRequiredViewAsType(source, R.id.tv_refund_cancel, "field 'tvRefundCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallNewOrderReturnHolder target = this.target;
    // Reaching this point means unbind has already run on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields nulled here are the same set the constructor filled, so a field added to one list
    // must also be added to the other.
    target.rlShop = null;
    target.tvName = null;
    target.tvStatus = null;
    target.rlItem = null;
    target.ivGoods = null;
    target.tvTitle = null;
    target.tvNum = null;
    target.tvPrice = null;
    target.tvPriceAllNum = null;
    target.tvRemarks = null;
    target.tvMore = null;
    target.tvRefundCancel = null;
  }
}

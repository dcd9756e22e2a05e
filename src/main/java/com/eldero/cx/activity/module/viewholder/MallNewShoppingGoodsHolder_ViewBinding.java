/*
 * Connects the views of a shopping-goods item layout to the public fields of
 * MallNewShoppingGoodsHolder, and later releases them. The constructor looks up each required view
 * in the source view by resource ID and stores it in the matching holder field. unbind sets those
 * fields back to null. The binding keeps its holder in a single field, so it must be built once
 * and unbound once; a second unbind throws.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.RoundedImageView;

public class MallNewShoppingGoodsHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder whose fields get filled. unbind sets it to null, and that is how a repeated
   * unbind call is detected.
   */
  private MallNewShoppingGoodsHolder target;

  @UiThread
  public MallNewShoppingGoodsHolder_ViewBinding(MallNewShoppingGoodsHolder target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent from source or if the view is not of the requested
    // class. The error message names the field, so a layout that lacks any of these views fails
    // when it is bound, not later when the field is used.
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    target.rlDel = Utils.findRequiredViewAsType(source, R.id.rl_del, "field 'rlDel'", RelativeLayout.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvRmbNum = Utils.findRequiredViewAsType(source, R.id.tv_rmb_num, "field 'tvRmbNum'", TextView.class);
    target.tvRmbNumDecimal = Utils.findRequiredViewAsType(source, R.id.tv_rmb_num_decimal, "field 'tvRmbNumDecimal'", TextView.class);
    target.ivReduce = Utils.findRequiredViewAsType(source, R.id.iv_reduce, "field 'ivReduce'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // viewBottom is looked up as a plain View, so only its presence is checked, not its class.
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MallNewShoppingGoodsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are, so any later unbind call hits the null check
    // above.
    this.target = null;

    target.rlItem = null;
    target.rlDel = null;
    target.ivSelect = null;
    target.ivGoods = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvRmbNum = null;
    target.tvRmbNumDecimal = null;
    target.ivReduce = null;
    target.tvNum = null;
    target.ivAdd = null;
    target.tvStatus = null;
    target.viewBottom = null;
  }
}

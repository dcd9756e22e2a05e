/*
 * Connects the twelve views of a settlement goods line to MallSettleCreateGoodsHolder and releases
 * them on unbind. The constructor finds each view by ID in the source view and checks its class
 * where the field needs a specific one. unbind sets every field back to null. Construction must
 * happen on the UI thread, and unbind may be called only once per binding.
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

public class MallSettleCreateGoodsHolder_ViewBinding implements Unbinder {
  private MallSettleCreateGoodsHolder target;

  @UiThread
  public MallSettleCreateGoodsHolder_ViewBinding(MallSettleCreateGoodsHolder target, View source) {
    this.target = target;

    // ivGoods must be a RoundedImageView, because bindSku sets its corner radii.
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // Both delivery rows are required even though bindSku hides one or both of them. A layout that
    // lacks either row throws here.
    target.rlLogistics = Utils.findRequiredViewAsType(source, R.id.rl_logistics, "field 'rlLogistics'", RelativeLayout.class);
    target.tvLogisticsNum = Utils.findRequiredViewAsType(source, R.id.tv_logistics_num, "field 'tvLogisticsNum'", TextView.class);
    target.rlPickedUp = Utils.findRequiredViewAsType(source, R.id.rl_picked_up, "field 'rlPickedUp'", RelativeLayout.class);
    target.rlPickedUpSelect = Utils.findRequiredViewAsType(source, R.id.rl_picked_up_select, "field 'rlPickedUpSelect'", RelativeLayout.class);
    target.tvPickedUpText = Utils.findRequiredViewAsType(source, R.id.tv_picked_up_text, "field 'tvPickedUpText'", TextView.class);
    // viewDivider and viewBottom are plain Views, so their lookups check presence only.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MallSettleCreateGoodsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated unbind throws instead of running
    // twice.
    this.target = null;

    target.ivGoods = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvPrice = null;
    target.tvNum = null;
    target.rlLogistics = null;
    target.tvLogisticsNum = null;
    target.rlPickedUp = null;
    target.rlPickedUpSelect = null;
    target.tvPickedUpText = null;
    target.viewDivider = null;
    target.viewBottom = null;
  }
}

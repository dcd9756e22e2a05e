/*
 * Connects the views of one order item layout to the public view fields of a MallNewOrderHolder,
 * and later disconnects them. The constructor looks up each id under the given root view and
 * stores the result in the matching holder field. unbind then forgets the holder and sets those
 * same fields back to null. The two calls must come in that order, and unbind works only once,
 * because a second call finds the holder already cleared and throws.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

public class MallNewOrderHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it becomes null once unbind has run, and that is the state
   * unbind checks for.
   */
  private MallNewOrderHolder target;

  @UiThread
  public MallNewOrderHolder_ViewBinding(MallNewOrderHolder target, View source) {
    this.target = target;

    // Each lookup searches the view tree of source for the id and casts the view to the given
    // class. ButterKnife's Utils throws an IllegalStateException naming the quoted field when the
    // id is absent or the view has another type, so a layout missing any of these ids fails here
    // rather than on first use.
    target.rlShop = Utils.findRequiredViewAsType(source, R.id.rl_shop, "field 'rlShop'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // The nested list is bound as a plain RecyclerView; no adapter or layout manager is set on it
    // here.
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
    target.tvPriceAllNum = Utils.findRequiredViewAsType(source, R.id.tv_price_all_num, "field 'tvPriceAllNum'", TextView.class);
    target.tvPricePayNum = Utils.findRequiredViewAsType(source, R.id.tv_price_pay_num, "field 'tvPricePayNum'", TextView.class);
    target.rlLogistics = Utils.findRequiredViewAsType(source, R.id.rl_logistics, "field 'rlLogistics'", RelativeLayout.class);
    target.tvLogisticsNum = Utils.findRequiredViewAsType(source, R.id.tv_logistics_num, "field 'tvLogisticsNum'", TextView.class);
    target.rlRemarks = Utils.findRequiredViewAsType(source, R.id.rl_remarks, "field 'rlRemarks'", RelativeLayout.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.tvCancelOrder = Utils.findRequiredViewAsType(source, R.id.tv_cancel_order, "field 'tvCancelOrder'", TextView.class);
    target.tvPayOrder = Utils.findRequiredViewAsType(source, R.id.tv_pay_order, "field 'tvPayOrder'", TextView.class);
    target.tlLogisticsOrder = Utils.findRequiredViewAsType(source, R.id.tv_logistics_order, "field 'tlLogisticsOrder'", TextView.class);
    target.tvEvaluateOrder = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_order, "field 'tvEvaluateOrder'", TextView.class);
    target.tvRefundOrder = Utils.findRequiredViewAsType(source, R.id.tv_refund_order, "field 'tvRefundOrder'", TextView.class);
    target.tvPaying = Utils.findRequiredViewAsType(source, R.id.tv_paying, "field 'tvPaying'", TextView.class);
    target.tvRog = Utils.findRequiredViewAsType(source, R.id.tv_rog, "field 'tvRog'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallNewOrderHolder target = this.target;
    // Guards against a second unbind, since the reference is nulled just below and any later call
    // lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields so that the binding no longer keeps the holder reachable.
    this.target = null;

    // Nulling every field drops the holder's references to the item views, so code that reads them
    // after unbind gets a NullPointerException instead of stale views.
    target.rlShop = null;
    target.tvName = null;
    target.tvStatus = null;
    target.rcvList = null;
    target.tvPriceAllNum = null;
    target.tvPricePayNum = null;
    target.rlLogistics = null;
    target.tvLogisticsNum = null;
    target.rlRemarks = null;
    target.tvRemarks = null;
    target.tvMore = null;
    target.tvCancelOrder = null;
    target.tvPayOrder = null;
    target.tlLogisticsOrder = null;
    target.tvEvaluateOrder = null;
    target.tvRefundOrder = null;
    target.tvPaying = null;
    target.tvRog = null;
  }
}

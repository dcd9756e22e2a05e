/*
 * Connects MallMineFragment's annotated view fields to views in an inflated layout, then
 * disconnects them again. The constructor looks up each field's view by id in source and casts it
 * to the field's type, failing at once if a view is missing or has another class. unbind clears
 * the same fields and the stored fragment reference, so the fragment stops holding views. Each
 * binding object binds once and can be unbound once.
 */
package com.eldero.cx.activity.module.fragment.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.CircleImageView;
import com.eldero.cx.activity.weights.TitleBarView;

public class MallMineFragment_ViewBinding implements Unbinder {

  /**
   * Holds the bound fragment from construction until unbind; null means the binding has already
   * been cleared.
   */
  public MallMineFragment fragment;

  /**
   * Runs on the UI thread with the fragment's inflated root view. Every lookup is required, so a
   * layout that lacks one of these ids, or uses a different view class for it, stops binding with
   * an exception.
   */
  @UiThread
  public MallMineFragment_ViewBinding(MallMineFragment fragment, View source) {
    this.fragment = fragment;
    // Required fields
    fragment.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'",
        TitleBarView.class);
    fragment.civMallHead = Utils.findRequiredViewAsType(source, R.id.civ_mall_head, "field 'civMallHead'",
        CircleImageView.class);
    fragment.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'",
        TextView.class);
    fragment.tvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'tvMember'",
        TextView.class);
    fragment.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'",
        ImageView.class);
    fragment.rlMember = Utils.findRequiredViewAsType(source, R.id.rl_member, "field 'rlMember'",
        RelativeLayout.class);
    fragment.rlOpenMember = Utils.findRequiredViewAsType(source, R.id.rl_open_member, "field 'rlOpenMember'",
        RelativeLayout.class);
    fragment.rlOrderAll = Utils.findRequiredViewAsType(source, R.id.rl_order_all, "field 'rlOrderAll'",
        RelativeLayout.class);
    fragment.rlOrderPayment = Utils.findRequiredViewAsType(source, R.id.rl_order_payment, "field 'rlOrderPayment'",
        RelativeLayout.class);
    fragment.rlOrderDelivery = Utils.findRequiredViewAsType(source, R.id.rl_order_delivery, "field 'rlOrderDelivery'",
        RelativeLayout.class);
    fragment.rlOrderRecipient = Utils.findRequiredViewAsType(source, R.id.rl_order_recipient, "field 'rlOrderRecipient'",
        RelativeLayout.class);
    fragment.rlOrderEvaluate = Utils.findRequiredViewAsType(source, R.id.rl_order_evaluate, "field 'rlOrderEvaluate'",
        RelativeLayout.class);
    fragment.rlOrderReturn = Utils.findRequiredViewAsType(source, R.id.rl_order_return, "field 'rlOrderReturn'",
        RelativeLayout.class);
    fragment.tvPaymentNum = Utils.findRequiredViewAsType(source, R.id.tv_payment_num, "field 'tvPaymentNum'",
        TextView.class);
    fragment.tvDeliveryNum = Utils.findRequiredViewAsType(source, R.id.tv_delivery_num, "field 'tvDeliveryNum'",
        TextView.class);
    fragment.tvRecipientNum = Utils.findRequiredViewAsType(source, R.id.tv_recipient_num, "field 'tvRecipientNum'",
        TextView.class);
    fragment.tvEvaluateNum = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_num, "field 'tvEvaluateNum'",
        TextView.class);
    fragment.tvReturnNum = Utils.findRequiredViewAsType(source, R.id.tv_return_num, "field 'tvReturnNum'",
        TextView.class);
    fragment.rlMyMember = Utils.findRequiredViewAsType(source, R.id.rl_my_member, "field 'rlMyMember'",
        RelativeLayout.class);
    fragment.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'",
        RelativeLayout.class);
    fragment.rlCollection = Utils.findRequiredViewAsType(source, R.id.rl_collection, "field 'rlCollection'",
        RelativeLayout.class);
    fragment.rlPointsRecord = Utils.findRequiredViewAsType(source, R.id.rl_points_record, "field 'rlPointsRecord'",
        RelativeLayout.class);
    fragment.tvPointsNum = Utils.findRequiredViewAsType(source, R.id.tv_points_num, "field 'tvPointsNum'",
        TextView.class);
    fragment.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rlCoupon'",
        RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallMineFragment fragment = this.fragment;
    // A second unbind throws instead of doing nothing, so callers must unbind exactly once.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so any later call to unbind hits the check above.
    this.fragment = null;

    // Nulls the same 24 fields that the constructor set. Code that runs after this point, such as
    // the network callbacks in MallMineFragment, would find these fields null.
    fragment.titleBar = null;
    fragment.civMallHead = null;
    fragment.tvName = null;
    fragment.tvMember = null;
    fragment.ivCode = null;
    fragment.rlMember = null;
    fragment.rlOpenMember = null;
    fragment.rlOrderAll = null;
    fragment.rlOrderPayment = null;
    fragment.rlOrderDelivery = null;
    fragment.rlOrderRecipient = null;
    fragment.rlOrderEvaluate = null;
    fragment.rlOrderReturn = null;
    fragment.tvPaymentNum = null;
    fragment.tvDeliveryNum = null;
    fragment.tvRecipientNum = null;
    fragment.tvEvaluateNum = null;
    fragment.tvReturnNum = null;
    fragment.rlMyMember = null;
    fragment.rlAddress = null;
    fragment.rlCollection = null;
    fragment.rlPointsRecord = null;
    fragment.tvPointsNum = null;
    fragment.rlCoupon = null;
  }
}

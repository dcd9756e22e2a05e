/*
 * Connects a MallSettleCreateActivity to the views of its layout through ButterKnife's Unbinder
 * contract. The two-argument constructor looks up each view by resource id and writes it into the
 * activity's matching field, and unbind later clears those same fields. The two steps must pair
 * up: unbind can succeed only once per binding, and the activity's view fields hold views only
 * between the constructor and unbind.
 */
package com.eldero.cx.activity.module.activity.mallnew;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;

public class MallSettleCreateActivity_ViewBinding implements Unbinder {
  private MallSettleCreateActivity target;

  @UiThread
  public MallSettleCreateActivity_ViewBinding(MallSettleCreateActivity target) {
    // Uses the window's decor view as the search root, so every id below must be somewhere in the
    // activity's inflated content, which therefore has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallSettleCreateActivity_ViewBinding(MallSettleCreateActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to be present and of the given class; a missing id or a
    // different view type throws instead of leaving the field null, and the quoted field name goes
    // into that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    target.tvAddressSelect = Utils.findRequiredViewAsType(source, R.id.tv_address_select, "field 'tvAddressSelect'", TextView.class);
    target.rlAddressContent = Utils.findRequiredViewAsType(source, R.id.rl_address_content, "field 'rlAddressContent'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddressOne = Utils.findRequiredViewAsType(source, R.id.tv_address_one, "field 'tvAddressOne'", TextView.class);
    target.tvAddressTwo = Utils.findRequiredViewAsType(source, R.id.tv_address_two, "field 'tvAddressTwo'", TextView.class);
    target.rcvMall = Utils.findRequiredViewAsType(source, R.id.rcv_mall, "field 'rcvMall'", RecyclerView.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
    target.tvPriceNum = Utils.findRequiredViewAsType(source, R.id.tv_price_num, "field 'tvPriceNum'", TextView.class);
    target.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
    target.tvCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'tvCouponNum'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    target.rlNotice = Utils.findRequiredViewAsType(source, R.id.rl_notice, "field 'rlNotice'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallSettleCreateActivity target = this.target;
    // Clearing target before the fields makes a second unbind call fail with this exception rather
    // than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views so they are not
    // reachable through it after unbinding.
    target.titleBar = null;
    target.rlAddress = null;
    target.tvAddressSelect = null;
    target.rlAddressContent = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddressOne = null;
    target.tvAddressTwo = null;
    target.rcvMall = null;
    target.etRemarks = null;
    target.tvPriceNum = null;
    target.rlCoupon = null;
    target.tvCouponNum = null;
    target.tvExplain = null;
    target.rlNotice = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvPay = null;
  }
}

/*
 * Binding helper that finds the coupon screen's title bar, count label, list, amount label and
 * confirm button in the inflated layout, and assigns them to the activity's fields. The activity's
 * initView relies on these fields being set first. unbind nulls every field once and rejects a
 * second call.
 */
package com.eldero.cx.activity.module.activity.mall;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;

public class MallSelectCouponActivity_ViewBinding implements Unbinder {
  public MallSelectCouponActivity target;

  @UiThread
  public MallSelectCouponActivity_ViewBinding(MallSelectCouponActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallSelectCouponActivity_ViewBinding(MallSelectCouponActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type; the quoted field
    // name is used in that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.tvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tvSelectNum'", TextView.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallSelectCouponActivity target = this.target;
    // Clearing target first makes any later unbind call fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvSelectNum = null;
    target.rcvList = null;
    target.tvMoney = null;
    target.tvOk = null;
  }
}

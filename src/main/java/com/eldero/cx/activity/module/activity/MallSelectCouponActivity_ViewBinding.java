/*
 * Fills the activity's five view fields by looking up their layout ids under a root view, and
 * clears them again on unbind. Each lookup gets the field's name for its error message if the view
 * is missing or has the wrong type.
 */
package com.eldero.cx.activity.module.activity;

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
  /**
   * This becomes null after unbind, which marks the bindings as cleared.
   */
  public MallSelectCouponActivity target;

  @UiThread
  public MallSelectCouponActivity_ViewBinding(MallSelectCouponActivity target) {
    // The window's decor view is used as the root, so views can only be found after the layout has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallSelectCouponActivity_ViewBinding(MallSelectCouponActivity target, View source) {
    this.target = target;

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
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.titleBar = null;
    target.tvSelectNum = null;
    target.rcvList = null;
    target.tvMoney = null;
    target.tvOk = null;
  }
}

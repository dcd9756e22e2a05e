/*
 * Connects a MallShopDetailActivity to its layout's views through ButterKnife's Unbinder contract:
 * the constructor assigns every bound field of the activity from the view tree, and unbind sets
 * the same fields back to null. The fields hold views only between these two calls, and unbind
 * succeeds just once per binding.
 */
package com.eldero.cx.activity.module.activity.mallnew;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.MyXBanner;
import com.eldero.cx.activity.weights.TitleBarView;

public class MallShopDetailActivity_ViewBinding implements Unbinder {
  private MallShopDetailActivity target;

  @UiThread
  public MallShopDetailActivity_ViewBinding(MallShopDetailActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallShopDetailActivity_ViewBinding(MallShopDetailActivity target, View source) {
    this.target = target;

    // Every lookup is required and type-checked; if an id is absent or its view has another class,
    // binding throws with the quoted field name in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
    target.xbBanner = Utils.findRequiredViewAsType(source, R.id.xb_banner, "field 'xbBanner'", MyXBanner.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rlCheck = Utils.findRequiredViewAsType(source, R.id.rl_check, "field 'rlCheck'", RelativeLayout.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.rlCustomer = Utils.findRequiredViewAsType(source, R.id.rl_customer, "field 'rlCustomer'", RelativeLayout.class);
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    target.rlNotData = Utils.findRequiredViewAsType(source, R.id.rl_not_data, "field 'rlNotData'", RelativeLayout.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallShopDetailActivity target = this.target;
    // Clearing target first turns any repeated unbind into this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to each view, including the banner and the goods list,
    // once binding ends.
    target.titleBar = null;
    target.rlBanner = null;
    target.xbBanner = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.rlCheck = null;
    target.rlAddress = null;
    target.tvAddress = null;
    target.rlPhone = null;
    target.tvPhone = null;
    target.rlCustomer = null;
    target.tvCustomer = null;
    target.rlNotData = null;
    target.rcvList = null;
  }
}

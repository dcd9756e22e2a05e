/*
 * Copies the order detail screen's views into the activity's fields and clears them again on
 * unbind. One constructor searches under the window's decor view, and the other searches under a
 * root view the caller passes in. Every lookup is required: a missing id or a view of the wrong
 * class stops binding with an error that names the field. After unbind the fields are null and
 * this binding cannot be unbound again.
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
import com.eldero.cx.activity.weights.TitleBarView;

public class MallNewOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, and a null here is how a repeated unbind is detected.
   */
  private MallNewOrderDetailActivity target;

  @UiThread
  public MallNewOrderDetailActivity_ViewBinding(MallNewOrderDetailActivity target) {
    // Searches the whole window from its decor view, so the activity must already have set its
    // content view, or none of these ids can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallNewOrderDetailActivity_ViewBinding(MallNewOrderDetailActivity target, View source) {
    // Each lookup below throws if its id is absent from the source tree or the view is not of the
    // stated class, and the quoted field name appears in that error.
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.rcvMall = Utils.findRequiredViewAsType(source, R.id.rcv_mall, "field 'rcvMall'", RecyclerView.class);
    target.tvPriceAllNum = Utils.findRequiredViewAsType(source, R.id.tv_price_all_num, "field 'tvPriceAllNum'", TextView.class);
    target.rlLogistics = Utils.findRequiredViewAsType(source, R.id.rl_logistics, "field 'rlLogistics'", RelativeLayout.class);
    target.tvLogisticsNum = Utils.findRequiredViewAsType(source, R.id.tv_logistics_num, "field 'tvLogisticsNum'", TextView.class);
    target.tvPricePayNum = Utils.findRequiredViewAsType(source, R.id.tv_price_pay_num, "field 'tvPricePayNum'", TextView.class);
    target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tvOrderSn'", TextView.class);
    target.tvOrderSnCopy = Utils.findRequiredViewAsType(source, R.id.tv_order_sn_copy, "field 'tvOrderSnCopy'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.rlTraces = Utils.findRequiredViewAsType(source, R.id.rl_traces, "field 'rlTraces'", RelativeLayout.class);
    target.tvTracesSn = Utils.findRequiredViewAsType(source, R.id.tv_traces_sn, "field 'tvTracesSn'", TextView.class);
    target.tvTracesSnCopy = Utils.findRequiredViewAsType(source, R.id.tv_traces_sn_copy, "field 'tvTracesSnCopy'", TextView.class);
    target.tvTracesCompany = Utils.findRequiredViewAsType(source, R.id.tv_traces_company, "field 'tvTracesCompany'", TextView.class);
    target.rcvListExpress = Utils.findRequiredViewAsType(source, R.id.rcv_list_express, "field 'rcvListExpress'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so this binding can drop its reference first and still reach the
    // activity's fields below.
    MallNewOrderDetailActivity target = this.target;
    // A second call finds null here and throws instead of doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // From here on every bound field is null, so activity code that reads these views has to run
    // before unbind.
    target.titleBar = null;
    target.rlAddress = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.rcvMall = null;
    target.tvPriceAllNum = null;
    target.rlLogistics = null;
    target.tvLogisticsNum = null;
    target.tvPricePayNum = null;
    target.tvOrderSn = null;
    target.tvOrderSnCopy = null;
    target.tvOrderStatus = null;
    target.tvOrderTime = null;
    target.rlTraces = null;
    target.tvTracesSn = null;
    target.tvTracesSnCopy = null;
    target.tvTracesCompany = null;
    target.rcvListExpress = null;
  }
}

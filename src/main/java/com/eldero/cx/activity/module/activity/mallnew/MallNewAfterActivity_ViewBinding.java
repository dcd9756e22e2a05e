/*
 * Binds the activity's view fields to the views with matching ids, and clears them again on
 * unbind. Each lookup requires the view to exist and to have the declared type, and names the
 * field for the error message. The one-argument constructor searches the window's decor view.
 * unbind nulls every field and the stored target, so a second unbind throws IllegalStateException.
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
import com.eldero.cx.activity.weights.RoundedImageView;
import com.eldero.cx.activity.weights.TitleBarView;

public class MallNewAfterActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private MallNewAfterActivity target;

  @UiThread
  public MallNewAfterActivity_ViewBinding(MallNewAfterActivity target) {
    // Uses the whole window content as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallNewAfterActivity_ViewBinding(MallNewAfterActivity target, View source) {
    this.target = target;

    // Every field is looked up the same way, so a missing id or a view of another class fails
    // here, during binding, rather than at first use.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.rlGoods = Utils.findRequiredViewAsType(source, R.id.rl_goods, "field 'rlGoods'", RelativeLayout.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.rlGoodsSelect = Utils.findRequiredViewAsType(source, R.id.rl_goods_select, "field 'rlGoodsSelect'", RelativeLayout.class);
    target.tvGoodsSelect = Utils.findRequiredViewAsType(source, R.id.tv_goods_select, "field 'tvGoodsSelect'", TextView.class);
    target.rlServiceType = Utils.findRequiredViewAsType(source, R.id.rl_service_type, "field 'rlServiceType'", RelativeLayout.class);
    target.tvServiceTypeSelect = Utils.findRequiredViewAsType(source, R.id.tv_service_type_select, "field 'tvServiceTypeSelect'", TextView.class);
    target.tvAfterNumRmb = Utils.findRequiredViewAsType(source, R.id.tv_after_num_rmb, "field 'tvAfterNumRmb'", TextView.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
    target.rcvAttach = Utils.findRequiredViewAsType(source, R.id.rcv_attach, "field 'rcvAttach'", RecyclerView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallNewAfterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated call hits the check above.
    this.target = null;

    target.titleBar = null;
    target.rlGoods = null;
    target.ivGoods = null;
    target.tvName = null;
    target.tvType = null;
    target.rlGoodsSelect = null;
    target.tvGoodsSelect = null;
    target.rlServiceType = null;
    target.tvServiceTypeSelect = null;
    target.tvAfterNumRmb = null;
    target.etRemarks = null;
    target.rcvAttach = null;
    target.tvSubmit = null;
  }
}

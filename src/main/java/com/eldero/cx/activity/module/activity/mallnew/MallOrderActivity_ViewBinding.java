/*
 * Looks up the eleven views of the order-center screen by id, assigns them to the activity's
 * fields, and nulls them again on unbind. Construction from the activity alone searches its
 * window's decor view, so the content view must be set first. Every lookup is required and typed,
 * so a missing id or a view of an unexpected class fails with an exception at bind time. unbind
 * may be called only once per binding.
 */
package com.eldero.cx.activity.module.activity.mallnew;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;

public class MallOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind, where null means the bindings are already gone.
   */
  private MallOrderActivity target;

  @UiThread
  public MallOrderActivity_ViewBinding(MallOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallOrderActivity_ViewBinding(MallOrderActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.rlStore = Utils.findRequiredViewAsType(source, R.id.rl_store, "field 'rlStore'", RelativeLayout.class);
    target.rlPickedUp = Utils.findRequiredViewAsType(source, R.id.rl_picked_up, "field 'rlPickedUp'", RelativeLayout.class);
    target.rlLogistics = Utils.findRequiredViewAsType(source, R.id.rl_logistics, "field 'rlLogistics'", RelativeLayout.class);
    target.rlNotice = Utils.findRequiredViewAsType(source, R.id.rl_notice, "field 'rlNotice'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // These three dot containers are the targets that styleBadge attaches the count badges to.
    target.rlStoreDot = Utils.findRequiredViewAsType(source, R.id.rl_store_dot, "field 'rlStoreDot'", RelativeLayout.class);
    target.rlPickedUpDot = Utils.findRequiredViewAsType(source, R.id.rl_picked_up_dot, "field 'rlPickedUpDot'", RelativeLayout.class);
    target.rlLogisticsDot = Utils.findRequiredViewAsType(source, R.id.rl_logistics_dot, "field 'rlLogisticsDot'", RelativeLayout.class);
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tvAbout'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallOrderActivity target = this.target;
    // Reading and clearing the reference first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rlStore = null;
    target.rlPickedUp = null;
    target.rlLogistics = null;
    target.rlNotice = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.rlStoreDot = null;
    target.rlPickedUpDot = null;
    target.rlLogisticsDot = null;
    target.tvAbout = null;
  }
}

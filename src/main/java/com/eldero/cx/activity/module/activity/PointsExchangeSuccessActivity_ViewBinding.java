/*
 * Connects the eleven views of the points-exchange success screen to the matching fields of the
 * activity, and later releases them. The one-argument constructor searches the activity's window
 * decor view, and the two-argument one searches any root view it is given. Each lookup throws if
 * the id is missing or the view has another type, and the message names the field. unbind nulls
 * every bound field and the stored target, so each binding can be unbound only once.
 */
package com.eldero.cx.activity.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;

public class PointsExchangeSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null afterwards, which unbind reads as "already
   * cleared".
   */
  public PointsExchangeSuccessActivity target;

  @UiThread
  public PointsExchangeSuccessActivity_ViewBinding(PointsExchangeSuccessActivity target) {
    // The decor view is the window's root, so the activity's layout must already be in the window,
    // or every lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointsExchangeSuccessActivity_ViewBinding(PointsExchangeSuccessActivity target,
      View source) {
    this.target = target;

    // The quoted field description is only used in the exception message when the view is missing
    // or has the wrong type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.rlGoods = Utils.findRequiredViewAsType(source, R.id.rl_goods, "field 'rlGoods'", RelativeLayout.class);
    target.tvApplyScore = Utils.findRequiredViewAsType(source, R.id.tv_apply_score, "field 'tvApplyScore'", TextView.class);
    target.tvNumberText = Utils.findRequiredViewAsType(source, R.id.tv_number_text, "field 'tvNumberText'", TextView.class);
    target.tvTimeText = Utils.findRequiredViewAsType(source, R.id.tv_time_text, "field 'tvTimeText'", TextView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.ivCodeState = Utils.findRequiredViewAsType(source, R.id.iv_code_state, "field 'ivCodeState'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsExchangeSuccessActivity target = this.target;
    // A second unbind call fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the activity keeps no view references once the bindings are
    // cleared.
    target.titleBar = null;
    target.ivImage = null;
    target.tvTitle = null;
    target.tvScore = null;
    target.rlGoods = null;
    target.tvApplyScore = null;
    target.tvNumberText = null;
    target.tvTimeText = null;
    target.ivCode = null;
    target.ivCodeState = null;
    target.tvState = null;
  }
}

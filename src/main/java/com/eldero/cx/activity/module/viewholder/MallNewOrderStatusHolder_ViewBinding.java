/*
 * Injects MallNewOrderStatusHolder's four tab views by id and clears them in unbind. The binding
 * must exist before bindData runs, and unbind may be called only once.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

public class MallNewOrderStatusHolder_ViewBinding implements Unbinder {
  public MallNewOrderStatusHolder target;

  @UiThread
  public MallNewOrderStatusHolder_ViewBinding(MallNewOrderStatusHolder target, View source) {
    this.target = target;

    // rlStatus must be a RelativeLayout in the tab layout; a missing id or a view of another class
    // throws IllegalStateException naming the field.
    target.rlStatus = Utils.findRequiredViewAsType(source, R.id.rl_status, "field 'rlStatus'", RelativeLayout.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvNotifyNum = Utils.findRequiredViewAsType(source, R.id.tv_notify_num, "field 'tvNotifyNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallNewOrderStatusHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The null check above, together with clearing target here, makes unbind single-use: a second
    // call throws before touching any field.
    this.target = null;

    target.rlStatus = null;
    target.ivStatus = null;
    target.tvStatus = null;
    target.tvNotifyNum = null;
  }
}

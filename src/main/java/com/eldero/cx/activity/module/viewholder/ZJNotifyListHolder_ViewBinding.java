/*
 * Connects a ZJNotifyListHolder to its top view and its dot, title, time and amount views by id,
 * and releases all five on unbind. A missing id in the source view throws at construction.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

public class ZJNotifyListHolder_ViewBinding implements Unbinder {
  private ZJNotifyListHolder target;

  @UiThread
  public ZJNotifyListHolder_ViewBinding(ZJNotifyListHolder target, View source) {
    this.target = target;

    // viewTop uses the untyped lookup because the field is plain View; the other four lookups also
    // check the view's class.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.ivDot = Utils.findRequiredViewAsType(source, R.id.iv_dot, "field 'ivDot'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZJNotifyListHolder target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTop = null;
    target.ivDot = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvNum = null;
  }
}

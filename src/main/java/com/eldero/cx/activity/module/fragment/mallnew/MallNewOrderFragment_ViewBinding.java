/*
 * Links MallNewOrderFragment's ten view fields to views found by id under a root view, and unbind
 * releases them. The constructor fills every field at once. unbind nulls the same fields and may
 * run only once per binding.
 */
package com.eldero.cx.activity.module.fragment.mallnew;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

public class MallNewOrderFragment_ViewBinding implements Unbinder {
  private MallNewOrderFragment target;

  /**
   * Looks up each id under source and assigns it to the matching field. A view that is missing or
   * of the wrong type fails here, at bind time, instead of later as a null field.
   */
  public MallNewOrderFragment_ViewBinding(MallNewOrderFragment target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the lookup fails.
    target.rlStore = Utils.findRequiredViewAsType(source, R.id.rl_store, "field 'rlStore'", RelativeLayout.class);
    target.rlPickedUp = Utils.findRequiredViewAsType(source, R.id.rl_picked_up, "field 'rlPickedUp'", RelativeLayout.class);
    target.rlLogistics = Utils.findRequiredViewAsType(source, R.id.rl_logistics, "field 'rlLogistics'", RelativeLayout.class);
    target.rlNotice = Utils.findRequiredViewAsType(source, R.id.rl_notice, "field 'rlNotice'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rlStoreDot = Utils.findRequiredViewAsType(source, R.id.rl_store_dot, "field 'rlStoreDot'", RelativeLayout.class);
    target.rlPickedUpDot = Utils.findRequiredViewAsType(source, R.id.rl_picked_up_dot, "field 'rlPickedUpDot'", RelativeLayout.class);
    target.rlLogisticsDot = Utils.findRequiredViewAsType(source, R.id.rl_logistics_dot, "field 'rlLogisticsDot'", RelativeLayout.class);
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tvAbout'", TextView.class);
  }

  /**
   * Drops the fragment reference before clearing its fields, so the binding no longer holds the
   * fragment or its views.
   */
  @Override
  public void unbind() {
    MallNewOrderFragment target = this.target;
    // A second call finds target already null and throws, which makes a double unbind visible at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

/*
 * Binds the fragment's annotated view fields to views found in the inflated layout, and clears
 * them again on unbind. The constructor fills every field from the source view. After that, unbind
 * may be called only once.
 */
package com.eldero.cx.activity.module.fragment.news;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.RecyclerViewAtViewPager2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomePalmNumberFragment_ViewBinding implements Unbinder {
  public HomePalmNumberFragment target;

  @UiThread
  public HomePalmNumberFragment_ViewBinding(HomePalmNumberFragment target, View source) {
    this.target = target;

    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcList'", RecyclerViewAtViewPager2.class);
    target.rlPalm = Utils.findRequiredViewAsType(source, R.id.rl_palm, "field 'rlPalm'", RelativeLayout.class);
    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
    target.tvLeftP = Utils.findRequiredViewAsType(source, R.id.tv_left_p, "field 'tvLeftP'", TextView.class);
    target.tvLeftN = Utils.findRequiredViewAsType(source, R.id.tv_left_n, "field 'tvLeftN'", TextView.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    target.tvRightP = Utils.findRequiredViewAsType(source, R.id.tv_right_p, "field 'tvRightP'", TextView.class);
    target.tvRightN = Utils.findRequiredViewAsType(source, R.id.tv_right_n, "field 'tvRightN'", TextView.class);
    target.rcvPalm = Utils.findRequiredViewAsType(source, R.id.rcv_palm, "field 'rcvPalm'", RecyclerView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePalmNumberFragment target = this.target;
    // A second unbind finds target already null and throws, so the bindings can be cleared once
    // only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree; the fragment must
    // not touch these views after unbind.
    target.smartLayout = null;
    target.rcList = null;
    target.rlPalm = null;
    target.rlLeft = null;
    target.tvLeftP = null;
    target.tvLeftN = null;
    target.rlRight = null;
    target.tvRightP = null;
    target.tvRightN = null;
    target.rcvPalm = null;
    target.tvAll = null;
    target.tvCancel = null;
  }
}

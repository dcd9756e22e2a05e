/*
 * Binds the fragment's seven view fields from its inflated layout by id and clears them again on
 * unbind. The constructor assigns each field with a required lookup, and unbind sets the same
 * fields back to null.
 */
package com.eldero.cx.activity.module.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;

public class MallSortFragment_ViewBinding implements Unbinder {
  public MallSortFragment target;

  @UiThread
  public MallSortFragment_ViewBinding(MallSortFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view is not of the given class,
    // naming the field in the error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.llMallSortSearch = Utils.findRequiredViewAsType(source, R.id.ll_mall_sort_search, "field 'llMallSortSearch'", LinearLayout.class);
    target.rlData = Utils.findRequiredViewAsType(source, R.id.rl_data, "field 'rlData'", RelativeLayout.class);
    target.rcvSortLeft = Utils.findRequiredViewAsType(source, R.id.rcv_sort_left, "field 'rcvSortLeft'", RecyclerView.class);
    target.rcvSortRight = Utils.findRequiredViewAsType(source, R.id.rcv_sort_right, "field 'rcvSortRight'", RecyclerView.class);
    target.rlNotData = Utils.findRequiredViewAsType(source, R.id.rl_not_data, "field 'rlNotData'", RelativeLayout.class);
    target.tvStroll = Utils.findRequiredViewAsType(source, R.id.tv_stroll, "field 'tvStroll'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking and clearing target first makes a second unbind call throw instead of silently
    // repeating.
    MallSortFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.llMallSortSearch = null;
    target.rlData = null;
    target.rcvSortLeft = null;
    target.rcvSortRight = null;
    target.rlNotData = null;
    target.tvStroll = null;
  }
}

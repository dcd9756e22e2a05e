/*
 * Looks up ten views of a FriendFragment's layout by id and stores them in the fragment's fields;
 * unbind later nulls those fields and drops the fragment, and it may run only once.
 */
package com.eldero.cx.activity.module.fragment.friend;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.RecyclerViewAtViewPager2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the view fields of the community list FriendFragment, as ButterKnife's generated bindings do.
 */
public class FriendFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment, set to null by unbind, which is how a second unbind is detected.
   */
  private FriendFragment target;

  /**
   * ButterKnife's findRequired helpers throw when the id is missing from source or the view has
   * another type, so a layout change fails here at bind time rather than later.
   */
  public FriendFragment_ViewBinding(FriendFragment target, View source) {
    this.target = target;

    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcList'", RecyclerViewAtViewPager2.class);
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
    // The divider views are kept as plain View, so no type is checked for them.
    target.viewNewLine = Utils.findRequiredView(source, R.id.view_new_line, "field 'viewNewLine'");
    target.rlNew = Utils.findRequiredViewAsType(source, R.id.rl_new, "field 'rlNew'", RelativeLayout.class);
    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tvHot'", TextView.class);
    target.viewHotLine = Utils.findRequiredView(source, R.id.view_hot_line, "field 'viewHotLine'");
    target.rlHot = Utils.findRequiredViewAsType(source, R.id.rl_hot, "field 'rlHot'", RelativeLayout.class);
    target.llModule = Utils.findRequiredViewAsType(source, R.id.ll_module, "field 'llModule'", LinearLayout.class);
    target.rlNotData = Utils.findRequiredViewAsType(source, R.id.rl_not_data, "field 'rlNotData'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FriendFragment target = this.target;
    // A second call throws instead of nulling the fields of a fragment that may have been bound
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartLayout = null;
    target.rcList = null;
    target.tvNew = null;
    target.viewNewLine = null;
    target.rlNew = null;
    target.tvHot = null;
    target.viewHotLine = null;
    target.rlHot = null;
    target.llModule = null;
    target.rlNotData = null;
  }
}

/*
 * Attaches the eight views of SearchNewActivity's layout to its public fields by id and releases
 * them again. Lookups run under the activity window's decor view unless a root view is passed in,
 * and unbind nulls the same eight fields.
 */
package com.eldero.cx.activity.module.activity;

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
import com.eldero.cx.activity.weights.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SearchNewActivity_ViewBinding implements Unbinder {
  private SearchNewActivity target;

  @UiThread
  public SearchNewActivity_ViewBinding(SearchNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchNewActivity_ViewBinding(SearchNewActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent under source or the view has another class;
    // the quoted field name goes into that message, so an id renamed in the layout fails at bind
    // time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.rlInitial = Utils.findRequiredViewAsType(source, R.id.rl_initial, "field 'rlInitial'", RelativeLayout.class);
    target.rlHistory = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rlHistory'", RelativeLayout.class);
    target.rcvHistory = Utils.findRequiredViewAsType(source, R.id.rcv_history, "field 'rcvHistory'", RecyclerView.class);
    target.tvNoHistory = Utils.findRequiredViewAsType(source, R.id.tv_no_history, "field 'tvNoHistory'", TextView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerFixed.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchNewActivity target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order in which they were bound.
    target.titleBar = null;
    target.rlInitial = null;
    target.rlHistory = null;
    target.rcvHistory = null;
    target.tvNoHistory = null;
    target.rlSearch = null;
    target.magicIndicator = null;
    target.viewPager = null;
  }
}

/*
 * Attaches the search screen's views to the fields of a SearchActivity and later detaches them.
 * The one-argument constructor searches the window's decor view, so the activity's content view
 * must already be set when it runs. The two-argument constructor resolves each of the twelve
 * fields by resource id and casts it to the field's type. unbind() first drops the back-reference
 * and then nulls every field it set, so only one call is allowed.
 */
package com.eldero.cx.activity.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.FlowLayout;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value here is how unbind() detects that
   * it has already run.
   */
  public SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception built from the given description string when the id is not
    // found under source or the view is not of the requested class, so the layout must contain
    // every one of these ids.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.rlInitial = Utils.findRequiredViewAsType(source, R.id.rl_initial, "field 'rlInitial'", RelativeLayout.class);
    target.rlHistory = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rlHistory'", RelativeLayout.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.flHistory = Utils.findRequiredViewAsType(source, R.id.fl_history, "field 'flHistory'", FlowLayout.class);
    // viewDivider is taken as a plain View, so no type is checked for it, unlike the other eleven
    // fields.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.rlHot = Utils.findRequiredViewAsType(source, R.id.rl_hot, "field 'rlHot'", RelativeLayout.class);
    target.flHot = Utils.findRequiredViewAsType(source, R.id.fl_hot, "field 'flHot'", FlowLayout.class);
    target.tvNoHistory = Utils.findRequiredViewAsType(source, R.id.tv_no_history, "field 'tvNoHistory'", TextView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // On a second call target is already null, so the call fails here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // activity even if clearing a field fails.
    this.target = null;

    target.titleBar = null;
    target.rlInitial = null;
    target.rlHistory = null;
    target.ivDelete = null;
    target.flHistory = null;
    target.viewDivider = null;
    target.rlHot = null;
    target.flHot = null;
    target.tvNoHistory = null;
    target.rlSearch = null;
    target.smartLayout = null;
    target.rcvList = null;
  }
}

/*
 * Binds the title bar, tab strip and ViewPager2 of MallMyOrderActivity to its public fields, and
 * sets them back to null in unbind.
 */
package com.eldero.cx.activity.module.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;

public class MallMyOrderActivity_ViewBinding implements Unbinder {
  public MallMyOrderActivity activity;

  @UiThread
  public MallMyOrderActivity_ViewBinding(MallMyOrderActivity activity) {
    // With no root view given, views are searched for from the window's decor view.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MallMyOrderActivity_ViewBinding(MallMyOrderActivity activity, View source) {
    this.activity = activity;
    // Each lookup throws if its id is missing or the view has another type, so the layout must
    // provide all three views.
    activity.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    activity.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    activity.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallMyOrderActivity activity = this.activity;
    // A second unbind call throws instead of silently doing nothing.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the fields, which is what makes any later unbind call fail
    // the check above.
    this.activity = null;
    activity.titleBar = null;
    activity.tabLayout = null;
    activity.viewPager = null;
  }
}

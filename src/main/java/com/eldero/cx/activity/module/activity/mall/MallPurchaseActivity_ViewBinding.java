/*
 * Copies the four views marked @BindView, including the countdown view and the tab layout, into
 * MallPurchaseActivity, and clears them again on unbind.
 */
package com.eldero.cx.activity.module.activity.mall;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.SnapUpCountDownTimerBackgroundView;
import com.eldero.cx.activity.weights.TitleBarView;

public class MallPurchaseActivity_ViewBinding implements Unbinder {

  public MallPurchaseActivity target;

  @UiThread
  public MallPurchaseActivity_ViewBinding(MallPurchaseActivity target) {
    // The one-argument form binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallPurchaseActivity_ViewBinding(MallPurchaseActivity target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    // A missing id or a view of the wrong type throws here, so the activity never runs with an
    // unset view field.
    target.sucdtbvTime = Utils.findRequiredViewAsType(source, R.id.sucdtbv_time, "field 'sucdtbvTime'", SnapUpCountDownTimerBackgroundView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallPurchaseActivity target = this.target;
    // Calling unbind twice throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.sucdtbvTime = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}

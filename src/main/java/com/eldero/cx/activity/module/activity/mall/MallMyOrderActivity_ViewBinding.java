/*
 * Binds MallMyOrderActivity's title bar, sliding tab layout and ViewPager2 by id from the window's
 * decor view. unbind sets all three fields back to null and refuses to run a second time.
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
import com.eldero.cx.activity.weights.TitleBarView;

public class MallMyOrderActivity_ViewBinding implements Unbinder {
  /**
   * This holds the bound activity until unbind, and the null check in unbind depends on it.
   */
  public MallMyOrderActivity target;

  @UiThread
  public MallMyOrderActivity_ViewBinding(MallMyOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallMyOrderActivity_ViewBinding(MallMyOrderActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallMyOrderActivity target = this.target;
    // The throw prevents a double unbind. The target is cleared before its fields, so the guard
    // trips on the next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}

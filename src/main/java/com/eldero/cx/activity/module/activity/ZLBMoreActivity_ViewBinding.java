/*
 * Looks up the title bar, tab layout and pager of ZLBMoreActivity by id under a root view and
 * requires each to exist with the expected type. By default the root is the window's decor view.
 * unbind nulls the three fields and throws if it is called a second time.
 */
package com.eldero.cx.activity.module.activity;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;

public class ZLBMoreActivity_ViewBinding implements Unbinder {
  private ZLBMoreActivity target;

  public ZLBMoreActivity_ViewBinding(ZLBMoreActivity target) {
    // Searching from the decor view lets ids anywhere in the window resolve.
    this(target, target.getWindow().getDecorView());
  }

  public ZLBMoreActivity_ViewBinding(ZLBMoreActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    ZLBMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}

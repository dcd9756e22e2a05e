/*
 * Looks up the indicator, settings icon and custom ViewPager in the inflated layout, and assigns
 * them to the fragment's fields. unbind later clears those fields and detaches the target, after
 * which a repeated unbind throws. Each lookup is required, so a missing id or a view of the wrong
 * type fails during construction.
 */
package com.eldero.cx.activity.module.fragment.news;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeRecommendNewFragment_ViewBinding implements Unbinder {
  private HomeRecommendNewFragment target;

  public HomeRecommendNewFragment_ViewBinding(HomeRecommendNewFragment target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.tvHomeSet = Utils.findRequiredViewAsType(source, R.id.tv_home_set, "field 'tvHomeSet'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerFixed.class);
  }

  @Override
  public void unbind() {
    HomeRecommendNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.tvHomeSet = null;
    target.viewPager = null;
  }
}

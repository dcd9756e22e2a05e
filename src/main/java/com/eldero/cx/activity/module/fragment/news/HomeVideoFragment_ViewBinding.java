/*
 * Binds the video fragment's banner, tab indicator and pager fields to their views in the inflated
 * layout, and clears them in unbind. A missing id or a wrong view class makes the constructor
 * throw.
 */
package com.eldero.cx.activity.module.fragment.news;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.MyXBanner;
import com.eldero.cx.activity.weights.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeVideoFragment_ViewBinding implements Unbinder {
  public HomeVideoFragment target;

  @UiThread
  public HomeVideoFragment_ViewBinding(HomeVideoFragment target, View source) {
    this.target = target;

    target.xbVideoBanner = Utils.findRequiredViewAsType(source, R.id.xb_video_banner, "field 'xbVideoBanner'", MyXBanner.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerFixed.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeVideoFragment target = this.target;
    // Throws on a second call. The fragment's fields are nulled after this object drops its
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xbVideoBanner = null;
    target.magicIndicator = null;
    target.viewPager = null;
  }
}

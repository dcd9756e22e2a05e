/*
 * Links MallNewShoppingBaseFragment's indicator and pager fields to views found by id under a root
 * view. unbind clears both fields, and it may be called once.
 */
package com.eldero.cx.activity.module.fragment.mallnew;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.ViewPagerFixedIsCanScroll;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MallNewShoppingBaseFragment_ViewBinding implements Unbinder {
  private MallNewShoppingBaseFragment target;

  /**
   * Fails at bind time if either id is missing or is not of the stated type.
   */
  public MallNewShoppingBaseFragment_ViewBinding(MallNewShoppingBaseFragment target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerFixedIsCanScroll.class);
  }

  @Override
  public void unbind() {
    MallNewShoppingBaseFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
  }
}

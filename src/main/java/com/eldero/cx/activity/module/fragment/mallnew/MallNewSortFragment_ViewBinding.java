/*
 * Links MallNewSortFragment's search row, indicator and pager fields to views found by id under a
 * root view. unbind later clears all three fields and may be called only once per binding.
 */
package com.eldero.cx.activity.module.fragment.mallnew;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MallNewSortFragment_ViewBinding implements Unbinder {
  private MallNewSortFragment target;

  /**
   * Each lookup throws if the id is missing or is not of the stated type, so a layout mismatch
   * fails on bind.
   */
  public MallNewSortFragment_ViewBinding(MallNewSortFragment target, View source) {
    this.target = target;

    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerFixed.class);
  }

  /**
   * Clears target first, then the fragment's view fields. A repeat call throws because target is
   * already null.
   */
  @Override
  public void unbind() {
    MallNewSortFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSearch = null;
    target.magicIndicator = null;
    target.viewPager = null;
  }
}

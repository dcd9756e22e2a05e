/*
 * Fills FriendRecommendNewFragment's four view fields with views looked up by id in the inflated
 * layout, and sets them back to null on unbind.
 */
package com.eldero.cx.activity.module.fragment.friend;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.DraggingButton;
import com.eldero.cx.activity.weights.TitleBarView;
import com.eldero.cx.activity.weights.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FriendRecommendNewFragment_ViewBinding implements Unbinder {
  public FriendRecommendNewFragment target;

  /**
   * Each lookup throws if the id is missing from source or the view is not of the expected type.
   * The quoted field name appears in that error.
   */
  @UiThread
  public FriendRecommendNewFragment_ViewBinding(FriendRecommendNewFragment target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerFixed.class);
    target.imgBtn = Utils.findRequiredViewAsType(source, R.id.dragging_btn, "field 'imgBtn'", DraggingButton.class);
  }

  /**
   * Clearing target first makes a second unbind throw IllegalStateException. Afterwards viewPager
   * is null, which bindLabels checks before doing any work.
   */
  @Override
  @CallSuper
  public void unbind() {
    FriendRecommendNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.imgBtn = null;
  }
}

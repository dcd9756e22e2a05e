/*
 * Looks up four views by id in the inflated layout and assigns them to the fragment's fields; each
 * lookup throws if its view is missing or has another type. unbind nulls the same four fields, so
 * afterwards setupViewPage's viewPager check returns early. A second unbind throws
 * IllegalStateException.
 */
package com.eldero.cx.activity.module.fragment.friend;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.DraggingButton;
import com.eldero.cx.activity.weights.TitleBarView;
import com.eldero.cx.activity.weights.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FriendBaseFragment_ViewBinding implements Unbinder {
  private FriendBaseFragment target;

  public FriendBaseFragment_ViewBinding(FriendBaseFragment target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerFixed.class);
    target.imgBtn = Utils.findRequiredViewAsType(source, R.id.dragging_btn, "field 'imgBtn'", DraggingButton.class);
  }

  @Override
  public void unbind() {
    FriendBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any repeated unbind fails instead of silently running again.
    this.target = null;

    target.titleBar = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.imgBtn = null;
  }
}

/*
 * Binds the two views of HomePalmNumberBaseFragment from its root view and clears them on unbind.
 * The constructor must run before unbind, and unbind may run only once.
 */
package com.eldero.cx.activity.module.fragment.news;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomePalmNumberBaseFragment_ViewBinding implements Unbinder {
  private HomePalmNumberBaseFragment target;

  @UiThread
  public HomePalmNumberBaseFragment_ViewBinding(HomePalmNumberBaseFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view id is absent or the view has another type, and it
    // names the field in the message.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerFixed.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePalmNumberBaseFragment target = this.target;
    // A second unbind fails here because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
  }
}

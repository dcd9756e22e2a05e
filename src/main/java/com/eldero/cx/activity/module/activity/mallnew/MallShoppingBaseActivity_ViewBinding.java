/*
 * Looks up the cart activity's title bar, tab indicator and pager by id under a root view and
 * stores them in its public fields; unbind nulls them and the target reference.
 */
package com.eldero.cx.activity.module.activity.mallnew;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;
import com.eldero.cx.activity.weights.ViewPagerFixedIsCanScroll;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MallShoppingBaseActivity_ViewBinding implements Unbinder {
  private MallShoppingBaseActivity target;

  @UiThread
  public MallShoppingBaseActivity_ViewBinding(MallShoppingBaseActivity target) {
    // Defaults the root to the window's decor view, which holds the content set by the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallShoppingBaseActivity_ViewBinding(MallShoppingBaseActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    // The pager must be the project's scroll-lockable subclass or the lookup fails.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerFixedIsCanScroll.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallShoppingBaseActivity target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.magicIndicator = null;
    target.viewPager = null;
  }
}

/*
 * Assigns the title bar, tab indicator and pager of the after-sales screen from views found by id,
 * and nulls them on unbind. The one-argument constructor searches the window's decor view. Each
 * lookup fails with an exception if the id is missing or the view is of another type. A second
 * unbind call throws.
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

public class MallOrderReturnBaseActivity_ViewBinding implements Unbinder {
  private MallOrderReturnBaseActivity target;

  @UiThread
  public MallOrderReturnBaseActivity_ViewBinding(MallOrderReturnBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallOrderReturnBaseActivity_ViewBinding(MallOrderReturnBaseActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    // Bound as the custom pager class, because the activity calls setScanScroll on it.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerFixedIsCanScroll.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallOrderReturnBaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.magicIndicator = null;
    target.viewPager = null;
  }
}

/*
 * Looks up the three views the order list screen needs and stores them in its public fields, then
 * sets them back to null on unbind. The lookups fail at construction if a view id is missing or
 * the view has another type.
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

//功能描述：订单系列的Activity ViewBinding
public class MallNewOrderBaseActivity_ViewBinding implements Unbinder {
  private MallNewOrderBaseActivity target;

  @UiThread
  public MallNewOrderBaseActivity_ViewBinding(MallNewOrderBaseActivity target) {
    // For an activity, views are searched from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallNewOrderBaseActivity_ViewBinding(MallNewOrderBaseActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerFixedIsCanScroll.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallNewOrderBaseActivity target = this.target;
    // A binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.magicIndicator = null;
    target.viewPager = null;
  }
}

/*
 * Looks up the title bar, search row, page indicator and pager of MallSortBaseActivity by id in a
 * root view, stores them in the activity's fields, and nulls those fields again in unbind.
 */
package com.eldero.cx.activity.module.activity.mallnew;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;
import com.eldero.cx.activity.weights.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MallSortBaseActivity_ViewBinding implements Unbinder {
  private MallSortBaseActivity target;

  @UiThread
  public MallSortBaseActivity_ViewBinding(MallSortBaseActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  
  @UiThread
  public MallSortBaseActivity_ViewBinding(MallSortBaseActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw; the quoted text names the
    // field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerFixed.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallSortBaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind call throws at the check above.
    this.target = null;

    target.titleBar = null;
    target.llSearch = null;
    target.magicIndicator = null;
    target.viewPager = null;
  }
}

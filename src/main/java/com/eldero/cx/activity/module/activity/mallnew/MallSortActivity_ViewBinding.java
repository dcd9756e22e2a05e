/*
 * Binds the category activity's eight views (title bar, search input and icon, tab indicator,
 * address bar, two sort labels and pager) by id under a root view into its public fields, and
 * nulls them all on unbind.
 */
package com.eldero.cx.activity.module.activity.mallnew;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.EditTextWithDel;
import com.eldero.cx.activity.weights.TitleBarView;
import com.eldero.cx.activity.weights.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MallSortActivity_ViewBinding implements Unbinder {
  private MallSortActivity target;

  @UiThread
  public MallSortActivity_ViewBinding(MallSortActivity target) {
    // Uses the window's decor view as root, so binding must follow setting the content layout.
    this(target,target.getWindow().getDecorView());
  }

  @UiThread
  public MallSortActivity_ViewBinding(MallSortActivity target,View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if its id is missing from the layout or the
    // view is of another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditTextWithDel.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    target.tvDefault = Utils.findRequiredViewAsType(source,R.id.tv_default,"field 'tvDefault'",TextView.class);
    target.tvNearby = Utils.findRequiredViewAsType(source,R.id.tv_nearby,"field 'tvNearby'",TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerFixed.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallSortActivity target = this.target;
    if (target == null) {
      // Thrown on a second unbind, since target is cleared by the first.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbind.
    target.titleBar = null;
    target.etSearch = null;
    target.ivSearch = null;
    target.magicIndicator = null;
    target.rlAddress = null;
    target.tvDefault = null;
    target.tvNearby = null;
    target.viewPager = null;
  }
}

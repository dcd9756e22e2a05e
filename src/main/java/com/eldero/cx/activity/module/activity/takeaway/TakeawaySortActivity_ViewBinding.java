/*
 * Butter Knife binding for TakeawaySortActivity: it fills each @BindView field from the given root
 * view by id, and unbind sets them all back to null. findRequiredViewAsType throws if a view is
 * missing from the layout or has a different type, so the field types here must match the layout.
 */
package com.eldero.cx.activity.module.activity.takeaway;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class TakeawaySortActivity_ViewBinding implements Unbinder {
  public TakeawaySortActivity target;

  @UiThread
  public TakeawaySortActivity_ViewBinding(TakeawaySortActivity target) {
    // Uses the window's decor view as the root, so this only finds the views after the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeawaySortActivity_ViewBinding(TakeawaySortActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception message when a lookup fails.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditTextWithDel.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.llSortColumn = Utils.findRequiredViewAsType(source, R.id.ll_sort_column, "field 'llSortColumn'", LinearLayout.class);
    target.rlDefault = Utils.findRequiredViewAsType(source, R.id.rl_default, "field 'rlDefault'", RelativeLayout.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    target.rlVolume = Utils.findRequiredViewAsType(source, R.id.rl_volume, "field 'rlVolume'", RelativeLayout.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'tvVolume'", TextView.class);
    target.ivVolume = Utils.findRequiredViewAsType(source, R.id.iv_volume, "field 'ivVolume'", ImageView.class);
    target.rlDistance = Utils.findRequiredViewAsType(source, R.id.rl_distance, "field 'rlDistance'", RelativeLayout.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.ivDistance = Utils.findRequiredViewAsType(source, R.id.iv_distance, "field 'ivDistance'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerFixed.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeawaySortActivity target = this.target;
    // A binding can be cleared only once; a second unbind throws instead of silently nulling
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so the binding no longer holds the activity even though the
    // fields are still cleared one by one afterwards.
    this.target = null;

    // After this, every bound field is null, so code such as setupViewPager that runs later must
    // check the fields before using them.
    target.titleBar = null;
    target.etSearch = null;
    target.ivSearch = null;
    target.magicIndicator = null;
    target.llSortColumn = null;
    target.rlDefault = null;
    target.tvDefault = null;
    target.ivDefault = null;
    target.rlVolume = null;
    target.tvVolume = null;
    target.ivVolume = null;
    target.rlDistance = null;
    target.tvDistance = null;
    target.ivDistance = null;
    target.viewPager = null;
  }
}

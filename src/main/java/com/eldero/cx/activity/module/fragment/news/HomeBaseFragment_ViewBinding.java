/*
 * Connects HomeBaseFragment's annotated view fields to the views of a given layout root and
 * disconnects them again. The constructor looks up each id under source and assigns the view to
 * the matching field. unbind sets every field back to null and may be called once.
 */
package com.eldero.cx.activity.module.fragment.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.DraggingButton;
import com.eldero.cx.activity.weights.ViewPagerFixedIsCanScroll;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeBaseFragment_ViewBinding implements Unbinder {
  private HomeBaseFragment target;

  @UiThread
  public HomeBaseFragment_ViewBinding(HomeBaseFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // the layout or the view has a different type.
    target.ivPartyBuilding = Utils.findRequiredViewAsType(source, R.id.iv_party_building, "field 'ivPartyBuilding'", ImageView.class);
    target.ivUrl = Utils.findRequiredViewAsType(source, R.id.iv_url, "field 'ivUrl'", ImageView.class);
    target.rlWeather = Utils.findRequiredViewAsType(source, R.id.rl_weather, "field 'rlWeather'", RelativeLayout.class);
    target.ivWeather = Utils.findRequiredViewAsType(source, R.id.iv_weather, "field 'ivWeather'", ImageView.class);
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tvWeather'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerFixedIsCanScroll.class);
    target.draggingBtnFloatBall = Utils.findRequiredViewAsType(source, R.id.dragging_btn_float_ball, "field 'draggingBtnFloatBall'", DraggingButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBaseFragment target = this.target;
    // A second call to unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the layout's views.
    target.ivPartyBuilding = null;
    target.ivUrl = null;
    target.rlWeather = null;
    target.ivWeather = null;
    target.tvWeather = null;
    target.ivSearch = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.draggingBtnFloatBall = null;
  }
}

/*
 * Looks up the fragment's views in its inflated layout and stores each in a field of the fragment,
 * then nulls those fields again on unbind. The constructor takes the root view, finds each view by
 * resource id and casts it to the field's type, so the fragment can use its view fields only after
 * this constructor has run. unbind clears the same nineteen fields the constructor set, so the
 * fragment keeps no references to views once its view is torn down, and it may be called at most
 * once per binding.
 */
package com.eldero.cx.activity.module.fragment.mallnew;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.DraggingButton;
import com.eldero.cx.activity.weights.MyXBanner;
import com.eldero.cx.activity.weights.RoundedImageView;
import com.eldero.cx.activity.weights.ViewPagerFixed;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MallBaseFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; unbind sets it to null and uses that null to detect
   * a second call.
   */
  private MallBaseFragment target;

  /**
   * Runs on the UI thread because it reads the view hierarchy; every lookup is required, so a
   * layout lacking any of these ids, or holding a view of another type under one, makes
   * construction fail with an exception whose message names the field.
   */
  @UiThread
  public MallBaseFragment_ViewBinding(MallBaseFragment target, View source) {
    this.target = target;

    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.ivService = Utils.findRequiredViewAsType(source, R.id.iv_service, "field 'ivService'", ImageView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.rlRecord = Utils.findRequiredViewAsType(source, R.id.rl_record, "field 'rlRecord'", RelativeLayout.class);
    target.ivNotifyDot = Utils.findRequiredViewAsType(source, R.id.iv_notify_dot, "field 'ivNotifyDot'", ImageView.class);
    target.ivMine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'ivMine'", ImageView.class);
    target.rlFunctionCommonlyUsed = Utils.findRequiredViewAsType(source, R.id.rl_function_commonly_used, "field 'rlFunctionCommonlyUsed'", RelativeLayout.class);
    target.rcvFunctionCommonlyUsed = Utils.findRequiredViewAsType(source, R.id.rcv_function_commonly_used, "field 'rcvFunctionCommonlyUsed'", RecyclerView.class);
    target.rlFunctionAll = Utils.findRequiredViewAsType(source, R.id.rl_function_all, "field 'rlFunctionAll'", RelativeLayout.class);
    target.rcvFunctionAll = Utils.findRequiredViewAsType(source, R.id.rcv_function_all, "field 'rcvFunctionAll'", RecyclerView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", LinearLayout.class);
    target.rivBannerBg = Utils.findRequiredViewAsType(source, R.id.riv_banner_bg, "field 'rivBannerBg'", RoundedImageView.class);
    target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
    target.xbBanner = Utils.findRequiredViewAsType(source, R.id.xb_banner, "field 'xbBanner'", MyXBanner.class);
    target.rcvAd = Utils.findRequiredViewAsType(source, R.id.rcv_ad, "field 'rcvAd'", RecyclerView.class);
    target.indicatorAd = Utils.findRequiredViewAsType(source, R.id.indicator_ad, "field 'indicatorAd'", LinearLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerFixed.class);
    target.draggingBtnFloatBall = Utils.findRequiredViewAsType(source, R.id.dragging_btn_float_ball, "field 'draggingBtnFloatBall'", DraggingButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the member is cleared, so the fields below can still
    // be nulled after this binding has let go of the fragment.
    MallBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields set in the constructor, in the same order; a view field added there
    // must also be cleared here, or the fragment keeps that view after unbind.
    target.smartLayout = null;
    target.ivService = null;
    target.rlSearch = null;
    target.rlRecord = null;
    target.ivNotifyDot = null;
    target.ivMine = null;
    target.rlFunctionCommonlyUsed = null;
    target.rcvFunctionCommonlyUsed = null;
    target.rlFunctionAll = null;
    target.rcvFunctionAll = null;
    target.indicator = null;
    target.rivBannerBg = null;
    target.rlBanner = null;
    target.xbBanner = null;
    target.rcvAd = null;
    target.indicatorAd = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.draggingBtnFloatBall = null;
  }
}

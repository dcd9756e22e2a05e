/*
 * Binds the recommend fragment's view fields to views in an inflated layout, and clears them
 * again. The constructor looks up each id in source and writes the result straight into the
 * fragment's public fields, so the fragment can use those fields only after this object has been
 * built. unbind nulls the same eighteen fields and drops its own target reference, so a second
 * call throws.
 */
package com.eldero.cx.activity.module.fragment.news;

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
import com.eldero.cx.activity.weights.LooperNewsTextView;
import com.eldero.cx.activity.weights.MyXBanner;
import com.eldero.cx.activity.weights.RecyclerViewAtViewPager2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeRecommendFragment_ViewBinding implements Unbinder {
  public HomeRecommendFragment target;

  @UiThread
  public HomeRecommendFragment_ViewBinding(HomeRecommendFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view has the wrong
    // class. The quoted field text is used only in that error message, so a layout change shows up
    // here as a crash naming the field.
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcList'", RecyclerViewAtViewPager2.class);
    target.xbBanner = Utils.findRequiredViewAsType(source, R.id.xb_home_recommend_banner, "field 'xbBanner'", MyXBanner.class);
    target.xbBannerP = Utils.findRequiredViewAsType(source, R.id.xb_home_recommend_banner_party_building, "field 'xbBannerP'", MyXBanner.class);
    target.llService = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'llService'", LinearLayout.class);
    target.rcvService = Utils.findRequiredViewAsType(source, R.id.rcv_service, "field 'rcvService'", RecyclerView.class);
    target.rcvServiceMore = Utils.findRequiredViewAsType(source, R.id.rcv_service_more, "field 'rcvServiceMore'", RecyclerView.class);
    target.ivServiceMore = Utils.findRequiredViewAsType(source, R.id.iv_service_more, "field 'ivServiceMore'", ImageView.class);
    // Only the id is checked here, not the class, so any view type with this id is accepted.
    target.viewServiceDivider = Utils.findRequiredView(source, R.id.view_service_divider, "field 'viewServiceDivider'");
    target.rlHeadlines = Utils.findRequiredViewAsType(source, R.id.rl_headlines, "field 'rlHeadlines'", RelativeLayout.class);
    target.ivHeadlines = Utils.findRequiredViewAsType(source, R.id.iv_headlines, "field 'ivHeadlines'", ImageView.class);
    target.ltvHeadlines = Utils.findRequiredViewAsType(source, R.id.ltv_headlines, "field 'ltvHeadlines'", LooperNewsTextView.class);
    target.llLeader = Utils.findRequiredViewAsType(source, R.id.ll_leader, "field 'llLeader'", LinearLayout.class);
    target.ivLeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_leader_left, "field 'ivLeaderLeft'", ImageView.class);
    target.ivLeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_leader_right, "field 'ivLeaderRight'", ImageView.class);
    target.rlHeadlinesFriend = Utils.findRequiredViewAsType(source, R.id.rl_headlines_friend, "field 'rlHeadlinesFriend'", RelativeLayout.class);
    target.ltvHeadlinesFriend = Utils.findRequiredViewAsType(source, R.id.ltv_headlines_friend, "field 'ltvHeadlinesFriend'", LooperNewsTextView.class);
    target.ivHeadlinesFriendMore = Utils.findRequiredViewAsType(source, R.id.iv_headlines_friend_more, "field 'ivHeadlinesFriendMore'", ImageView.class);
  }

  /**
   * The target is saved in a local and the field is nulled before the views are cleared. A repeat
   * call therefore sees null and throws instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeRecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the fragment's hold on the old view tree once its view is
    // destroyed. Code that reads these fields after unbind gets null.
    target.smartLayout = null;
    target.rcList = null;
    target.xbBanner = null;
    target.xbBannerP = null;
    target.llService = null;
    target.rcvService = null;
    target.rcvServiceMore = null;
    target.ivServiceMore = null;
    target.viewServiceDivider = null;
    target.rlHeadlines = null;
    target.ivHeadlines = null;
    target.ltvHeadlines = null;
    target.llLeader = null;
    target.ivLeaderLeft = null;
    target.ivLeaderRight = null;
    target.rlHeadlinesFriend = null;
    target.ltvHeadlinesFriend = null;
    target.ivHeadlinesFriendMore = null;
  }
}

/*
 * Looks up the detail screen's views by id and stores each in the matching field of a
 * MallDetailActivity, then clears those fields again on unbind. The one-argument constructor
 * passes the window's decor view as the search root to the two-argument constructor, which does
 * all the lookups. unbind first clears the target reference and then nulls each field it set. The
 * fields are therefore usable only between construction and the first unbind, and a second unbind
 * throws.
 */
package com.eldero.cx.activity.module.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.LollipopFixedWebView;
import com.eldero.cx.activity.weights.SnapUpCountDownTimerSpike;
import com.eldero.cx.activity.weights.TitleBarView;
import com.stx.xhb.androidx.XBanner;

public class MallDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, and a repeated unbind detects that
   * null.
   */
  public MallDetailActivity target;

  @UiThread
  public MallDetailActivity_ViewBinding(MallDetailActivity target) {
    // The decor view is the root of the whole window, so every id below can be found from it. This
    // works only once the activity's layout has been set; before that the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallDetailActivity_ViewBinding(MallDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class,
    // and the quoted text names the field in that error. Every id here must therefore exist in the
    // layout with a matching type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.xbBanner = Utils.findRequiredViewAsType(source, R.id.xb_banner, "field 'xbBanner'", XBanner.class);
    target.llSpike = Utils.findRequiredViewAsType(source, R.id.ll_spike, "field 'llSpike'", LinearLayout.class);
    target.tvPresentPrice = Utils.findRequiredViewAsType(source, R.id.tv_present_price, "field 'tvPresentPrice'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.tvSpike = Utils.findRequiredViewAsType(source, R.id.tv_spike, "field 'tvSpike'", TextView.class);
    // The view at sucdtbv_time must be a SnapUpCountDownTimerSpike or a subclass, since the lookup
    // checks the cast against that class.
    target.sucdtbvTime = Utils.findRequiredViewAsType(source, R.id.sucdtbv_time, "field 'sucdtbvTime'", SnapUpCountDownTimerSpike.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvDecimal = Utils.findRequiredViewAsType(source, R.id.tv_decimal, "field 'tvDecimal'", TextView.class);
    target.tvSold = Utils.findRequiredViewAsType(source, R.id.tv_sold, "field 'tvSold'", TextView.class);
    target.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rlSelect = Utils.findRequiredViewAsType(source, R.id.rl_select, "field 'rlSelect'", RelativeLayout.class);
    target.tvSelectResult = Utils.findRequiredViewAsType(source, R.id.tv_select_result, "field 'tvSelectResult'", TextView.class);
    target.rlService = Utils.findRequiredViewAsType(source, R.id.rl_service, "field 'rlService'", RelativeLayout.class);
    target.tvServiceResult = Utils.findRequiredViewAsType(source, R.id.tv_service_result, "field 'tvServiceResult'", TextView.class);
    target.tvCommentTitle = Utils.findRequiredViewAsType(source, R.id.tv_comment_title, "field 'tvCommentTitle'", TextView.class);
    target.rcvComment = Utils.findRequiredViewAsType(source, R.id.rcv_comment, "field 'rcvComment'", RecyclerView.class);
    target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", LollipopFixedWebView.class);
    target.rlServicePhone = Utils.findRequiredViewAsType(source, R.id.rl_service_phone, "field 'rlServicePhone'", RelativeLayout.class);
    target.rlCollection = Utils.findRequiredViewAsType(source, R.id.rl_collection, "field 'rlCollection'", RelativeLayout.class);
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    target.tvShopping = Utils.findRequiredViewAsType(source, R.id.tv_shopping, "field 'tvShopping'", TextView.class);
    target.tvPurchase = Utils.findRequiredViewAsType(source, R.id.tv_purchase, "field 'tvPurchase'", TextView.class);
    target.rlMallDetail = Utils.findRequiredViewAsType(source, R.id.rl_mall_detail, "field 'rlMallDetail'", RelativeLayout.class);
    target.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallDetailActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding itself no longer refers to the activity, while the
    // local copy is used for the nulling below.
    this.target = null;

    // Nulling every field bound in the constructor drops the activity's references to its views;
    // code that reads these fields after unbind gets null.
    target.titleBar = null;
    target.xbBanner = null;
    target.llSpike = null;
    target.tvPresentPrice = null;
    target.tvOriginalPrice = null;
    target.tvSpike = null;
    target.sucdtbvTime = null;
    target.llPrice = null;
    target.tvNum = null;
    target.tvDecimal = null;
    target.tvSold = null;
    target.rlCoupon = null;
    target.tvName = null;
    target.rlSelect = null;
    target.tvSelectResult = null;
    target.rlService = null;
    target.tvServiceResult = null;
    target.tvCommentTitle = null;
    target.rcvComment = null;
    target.wvContent = null;
    target.rlServicePhone = null;
    target.rlCollection = null;
    target.ivCollection = null;
    target.tvCollection = null;
    target.tvShopping = null;
    target.tvPurchase = null;
    target.rlMallDetail = null;
    target.flVideo = null;
  }
}

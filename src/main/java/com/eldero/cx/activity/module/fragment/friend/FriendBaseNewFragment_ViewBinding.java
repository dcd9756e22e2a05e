/*
 * Binds the views of a fragment layout to fields of a FriendBaseNewFragment, then clears them
 * again. The constructor looks up each view by id under the given root and stores it on the
 * fragment. unbind drops those references and the stored fragment. unbind must come after the
 * constructor and may run only once per binding object, since a second call throws.
 */
package com.eldero.cx.activity.module.fragment.friend;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.DraggingButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;

public class FriendBaseNewFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields were filled; set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private FriendBaseNewFragment boundFragment;

  @UiThread
  public FriendBaseNewFragment_ViewBinding(FriendBaseNewFragment boundFragment, View source) {
    this.boundFragment = boundFragment;

    // Each lookup searches the source view by id and casts the result to the given class; if the
    // view is missing or of another type, binding fails with an exception whose message names the
    // quoted field.
    boundFragment.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    boundFragment.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    boundFragment.rcList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcList'", RecyclerView.class);
    boundFragment.rcvType = Utils.findRequiredViewAsType(source, R.id.rcv_type, "field 'rcvType'", RecyclerView.class);
    boundFragment.tvTopicMore = Utils.findRequiredViewAsType(source, R.id.tv_topic_more, "field 'tvTopicMore'", TextView.class);
    boundFragment.rcvTopic = Utils.findRequiredViewAsType(source, R.id.rcv_topic, "field 'rcvTopic'", RecyclerView.class);
    boundFragment.xbBannerPremium = Utils.findRequiredViewAsType(source, R.id.xb_banner_premium, "field 'xbBannerPremium'", XBanner.class);
    boundFragment.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
    boundFragment.xbBanner = Utils.findRequiredViewAsType(source, R.id.xb_banner, "field 'xbBanner'", XBanner.class);
    boundFragment.rlRecommend = Utils.findRequiredViewAsType(source, R.id.rl_recommend, "field 'rlRecommend'", RelativeLayout.class);
    boundFragment.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    // This lookup does no cast, so viewRecommend and viewLatest are plain View references.
    boundFragment.viewRecommend = Utils.findRequiredView(source, R.id.view_recommend, "field 'viewRecommend'");
    boundFragment.rlLatest = Utils.findRequiredViewAsType(source, R.id.rl_latest, "field 'rlLatest'", RelativeLayout.class);
    boundFragment.tvLatest = Utils.findRequiredViewAsType(source, R.id.tv_latest, "field 'tvLatest'", TextView.class);
    boundFragment.viewLatest = Utils.findRequiredView(source, R.id.view_latest, "field 'viewLatest'");
    boundFragment.draggingBtnFloatBall = Utils.findRequiredViewAsType(source, R.id.dragging_btn_float_ball, "field 'draggingBtnFloatBall'", DraggingButton.class);
    // The field imgBtn is filled from the id dragging_btn, so its name does not match the id used
    // in the layout.
    boundFragment.imgBtn = Utils.findRequiredViewAsType(source, R.id.dragging_btn, "field 'imgBtn'", DraggingButton.class);
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    FriendBaseNewFragment boundFragment = this.boundFragment;
    if (boundFragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so this binding no longer holds the fragment even though it keeps
    // a local copy for the nulling below.
    this.boundFragment = null;

    // Nulling every bound field lets the views be garbage collected while the fragment object
    // itself stays alive.
    boundFragment.rlSearch = null;
    boundFragment.smartLayout = null;
    boundFragment.rcList = null;
    boundFragment.rcvType = null;
    boundFragment.tvTopicMore = null;
    boundFragment.rcvTopic = null;
    boundFragment.xbBannerPremium = null;
    boundFragment.rlBanner = null;
    boundFragment.xbBanner = null;
    boundFragment.rlRecommend = null;
    boundFragment.tvRecommend = null;
    boundFragment.viewRecommend = null;
    boundFragment.rlLatest = null;
    boundFragment.tvLatest = null;
    boundFragment.viewLatest = null;
    boundFragment.draggingBtnFloatBall = null;
    boundFragment.imgBtn = null;
  }
}

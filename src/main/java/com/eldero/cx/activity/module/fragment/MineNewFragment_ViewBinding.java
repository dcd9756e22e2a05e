package com.eldero.cx.activity.module.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.CircleImageView;

/**
 * Binds the views of MineNewFragment's layout to its fields through ButterKnife and clears them
 * again in unbind(). Every field set here must also be nulled in unbind(), or the fragment keeps a
 * detached view tree alive after its view is destroyed.
 */
public class MineNewFragment_ViewBinding implements Unbinder {
  public MineNewFragment target;

  /**
   * Must run on the main thread, after source has been inflated. Each lookup is required: if an id
   * is missing from source, or the view is not of the requested class, construction fails at once.
   * It does not leave a null field to fail later.
   */
  @UiThread
  public MineNewFragment_ViewBinding(MineNewFragment target, View source) {
    this.target = target;

    // The quoted string is only used to name the field in the exception message when the lookup
    // fails. If a field is renamed, rename it here too so the message stays accurate.
    target.rlHeadTop = Utils.findRequiredViewAsType(source, R.id.rl_head_top, "field 'rlHeadTop'", RelativeLayout.class);
    target.civMineHead = Utils.findRequiredViewAsType(source, R.id.civ_mine_head, "field 'civMineHead'", CircleImageView.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    target.ivSet = Utils.findRequiredViewAsType(source, R.id.iv_set, "field 'ivSet'", ImageView.class);
    target.rlGrade = Utils.findRequiredViewAsType(source, R.id.rl_grade, "field 'rlGrade'", RelativeLayout.class);
    target.ivGrade = Utils.findRequiredViewAsType(source, R.id.iv_grade, "field 'ivGrade'", ImageView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvAutograph = Utils.findRequiredViewAsType(source, R.id.tv_autograph, "field 'tvAutograph'", TextView.class);
    target.rlGradeStart = Utils.findRequiredViewAsType(source, R.id.rl_grade_start, "field 'rlGradeStart'", RelativeLayout.class);
    target.tvGradeStart = Utils.findRequiredViewAsType(source, R.id.tv_grade_start, "field 'tvGradeStart'", TextView.class);
    target.tvGradeStartBtn = Utils.findRequiredViewAsType(source, R.id.tv_grade_start_btn, "field 'tvGradeStartBtn'", TextView.class);
    target.rlMyPraise = Utils.findRequiredViewAsType(source, R.id.rl_my_praise, "field 'rlMyPraise'", RelativeLayout.class);
    target.tvPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_praise_num, "field 'tvPraiseNum'", TextView.class);
    target.rlMyFollow = Utils.findRequiredViewAsType(source, R.id.rl_my_follow, "field 'rlMyFollow'", RelativeLayout.class);
    target.tvFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tvFollowNum'", TextView.class);
    target.rlMyFans = Utils.findRequiredViewAsType(source, R.id.rl_my_fans, "field 'rlMyFans'", RelativeLayout.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.rlService = Utils.findRequiredViewAsType(source, R.id.rl_service, "field 'rlService'", RelativeLayout.class);
    target.tvServiceSet = Utils.findRequiredViewAsType(source, R.id.tv_service_set, "field 'tvServiceSet'", TextView.class);
    target.rcvService = Utils.findRequiredViewAsType(source, R.id.rcv_service, "field 'rcvService'", RecyclerView.class);
    target.rcvServiceMore = Utils.findRequiredViewAsType(source, R.id.rcv_service_more, "field 'rcvServiceMore'", RecyclerView.class);
    target.ivServiceMore = Utils.findRequiredViewAsType(source, R.id.iv_service_more, "field 'ivServiceMore'", ImageView.class);
    // This is an untyped lookup, so viewServiceDivider is held as a plain View. Any view class in
    // the layout satisfies it, unlike the typed lookups around it.
    target.viewServiceDivider = Utils.findRequiredView(source, R.id.view_service_divider, "field 'viewServiceDivider'");
    target.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
    target.ivCoupon = Utils.findRequiredViewAsType(source, R.id.iv_coupon, "field 'ivCoupon'", ImageView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvCouponExplain = Utils.findRequiredViewAsType(source, R.id.tv_coupon_explain, "field 'tvCouponExplain'", TextView.class);
    // The five coupon slots, One to Five, follow one pattern: a container, an icon, a title and an
    // explain text. Adding a slot means adding four lookups here and four nulls in unbind().
    target.rlCouponOne = Utils.findRequiredViewAsType(source, R.id.rl_coupon_one, "field 'rlCouponOne'", RelativeLayout.class);
    target.ivCouponOne = Utils.findRequiredViewAsType(source, R.id.iv_coupon_one, "field 'ivCouponOne'", ImageView.class);
    target.tvCouponOne = Utils.findRequiredViewAsType(source, R.id.tv_coupon_one, "field 'tvCouponOne'", TextView.class);
    target.tvCouponExplainOne = Utils.findRequiredViewAsType(source, R.id.tv_coupon_explain_one, "field 'tvCouponExplainOne'", TextView.class);
    target.rlCouponTwo = Utils.findRequiredViewAsType(source, R.id.rl_coupon_two, "field 'rlCouponTwo'", RelativeLayout.class);
    target.ivCouponTwo = Utils.findRequiredViewAsType(source, R.id.iv_coupon_two, "field 'ivCouponTwo'", ImageView.class);
    target.tvCouponTwo = Utils.findRequiredViewAsType(source, R.id.tv_coupon_two, "field 'tvCouponTwo'", TextView.class);
    target.tvCouponExplainTwo = Utils.findRequiredViewAsType(source, R.id.tv_coupon_explain_two, "field 'tvCouponExplainTwo'", TextView.class);
    target.rlCouponThree = Utils.findRequiredViewAsType(source, R.id.rl_coupon_three, "field 'rlCouponThree'", RelativeLayout.class);
    target.ivCouponThree = Utils.findRequiredViewAsType(source, R.id.iv_coupon_three, "field 'ivCouponThree'", ImageView.class);
    target.tvCouponThree = Utils.findRequiredViewAsType(source, R.id.tv_coupon_three, "field 'tvCouponThree'", TextView.class);
    target.tvCouponExplainThree = Utils.findRequiredViewAsType(source, R.id.tv_coupon_explain_three, "field 'tvCouponExplainThree'", TextView.class);
    target.rlCouponFour = Utils.findRequiredViewAsType(source, R.id.rl_coupon_four, "field 'rlCouponFour'", RelativeLayout.class);
    target.ivCouponFour = Utils.findRequiredViewAsType(source, R.id.iv_coupon_four, "field 'ivCouponFour'", ImageView.class);
    target.tvCouponFour = Utils.findRequiredViewAsType(source, R.id.tv_coupon_four, "field 'tvCouponFour'", TextView.class);
    target.tvCouponExplainFour = Utils.findRequiredViewAsType(source, R.id.tv_coupon_explain_four, "field 'tvCouponExplainFour'", TextView.class);
    target.rlCouponFive = Utils.findRequiredViewAsType(source, R.id.rl_coupon_five, "field 'rlCouponFive'", RelativeLayout.class);
    target.ivCouponFive = Utils.findRequiredViewAsType(source, R.id.iv_coupon_five, "field 'ivCouponFive'", ImageView.class);
    target.tvCouponFive = Utils.findRequiredViewAsType(source, R.id.tv_coupon_five, "field 'tvCouponFive'", TextView.class);
    target.tvCouponExplainFive = Utils.findRequiredViewAsType(source, R.id.tv_coupon_explain_five, "field 'tvCouponExplainFive'", TextView.class);
    target.rlNotice = Utils.findRequiredViewAsType(source, R.id.rl_notice, "field 'rlNotice'", RelativeLayout.class);
    target.rlPublish = Utils.findRequiredViewAsType(source, R.id.rl_publish, "field 'rlPublish'", RelativeLayout.class);
    target.rlCollection = Utils.findRequiredViewAsType(source, R.id.rl_collection, "field 'rlCollection'", RelativeLayout.class);
    target.rlHistory = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rlHistory'", RelativeLayout.class);
    target.rlPoints = Utils.findRequiredViewAsType(source, R.id.rl_points, "field 'rlPoints'", RelativeLayout.class);
    target.tvPointsNum = Utils.findRequiredViewAsType(source, R.id.tv_points_num, "field 'tvPointsNum'", TextView.class);
    target.rlGold = Utils.findRequiredViewAsType(source, R.id.rl_gold, "field 'rlGold'", RelativeLayout.class);
    target.tvGoldNum = Utils.findRequiredViewAsType(source, R.id.tv_gold_num, "field 'tvGoldNum'", TextView.class);
    target.rlRedEnvelopes = Utils.findRequiredViewAsType(source, R.id.rl_red_envelopes, "field 'rlRedEnvelopes'", RelativeLayout.class);
    target.rlCoupons = Utils.findRequiredViewAsType(source, R.id.rl_coupons, "field 'rlCoupons'", RelativeLayout.class);
  }

  /**
   * Releases every bound view reference so the fragment holds none after its view is torn down.
   * This can be called once only per binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineNewFragment target = this.target;
    // A second call finds target already null and throws. This makes a double unbind show up as an
    // error instead of passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled. If the nulling stops partway, a retry
    // still reports the binding as already cleared.
    this.target = null;

    // The fields below mirror the constructor's lookups one for one. A field left out here stays
    // pinned to the old view hierarchy.
    target.rlHeadTop = null;
    target.civMineHead = null;
    target.ivScan = null;
    target.ivSet = null;
    target.rlGrade = null;
    target.ivGrade = null;
    target.tvGrade = null;
    target.tvNickname = null;
    target.tvAutograph = null;
    target.rlGradeStart = null;
    target.tvGradeStart = null;
    target.tvGradeStartBtn = null;
    target.rlMyPraise = null;
    target.tvPraiseNum = null;
    target.rlMyFollow = null;
    target.tvFollowNum = null;
    target.rlMyFans = null;
    target.tvFansNum = null;
    target.rlService = null;
    target.tvServiceSet = null;
    target.rcvService = null;
    target.rcvServiceMore = null;
    target.ivServiceMore = null;
    target.viewServiceDivider = null;
    target.rlCoupon = null;
    target.ivCoupon = null;
    target.tvCoupon = null;
    target.tvCouponExplain = null;
    target.rlCouponOne = null;
    target.ivCouponOne = null;
    target.tvCouponOne = null;
    target.tvCouponExplainOne = null;
    target.rlCouponTwo = null;
    target.ivCouponTwo = null;
    target.tvCouponTwo = null;
    target.tvCouponExplainTwo = null;
    target.rlCouponThree = null;
    target.ivCouponThree = null;
    target.tvCouponThree = null;
    target.tvCouponExplainThree = null;
    target.rlCouponFour = null;
    target.ivCouponFour = null;
    target.tvCouponFour = null;
    target.tvCouponExplainFour = null;
    target.rlCouponFive = null;
    target.ivCouponFive = null;
    target.tvCouponFive = null;
    target.tvCouponExplainFive = null;
    target.rlNotice = null;
    target.rlPublish = null;
    target.rlCollection = null;
    target.rlHistory = null;
    target.rlPoints = null;
    target.tvPointsNum = null;
    target.rlGold = null;
    target.tvGoldNum = null;
    target.rlRedEnvelopes = null;
    target.rlCoupons = null;
  }
}

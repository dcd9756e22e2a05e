/*
 * Looks up each view of the after-sales detail screen by id under a root view and stores it in the
 * matching public field of the activity, then sets those fields back to null on unbind. The
 * one-argument constructor uses the window's decor view as the root, so it only works after the
 * activity's content view has been set. The target field is the only state the instance keeps: it
 * is non-null while the bindings are live, and unbind nulls it, so unbind can succeed only once
 * per instance.
 */
package com.eldero.cx.activity.module.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.RoundedImageView;
import com.eldero.cx.activity.weights.TitleBarView;

/**
 * @description: 售后详情
 */
public class MallAfterDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set in the constructor and nulled in unbind, so
   * null here means the bindings were already cleared.
   */
  public MallAfterDetailActivity target;

  /**
   * Binds against the whole window, whose decor view contains the inflated content layout, so
   * every id looked up below must already be present in that layout.
   */
  @UiThread
  public MallAfterDetailActivity_ViewBinding(MallAfterDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup uses findRequiredViewAsType, which throws if the id is not found under source or
   * the view is not of the requested class. A layout lacking any of these views therefore fails
   * here, when the screen is created, instead of at first use. The quoted string names the field
   * in that error message.
   */
  @UiThread
  public MallAfterDetailActivity_ViewBinding(MallAfterDetailActivity target, View source) {
    this.target = target;

    // Fields are assigned straight onto target, so none of them may be private in the activity.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    target.rlAfterRoute = Utils.findRequiredViewAsType(source, R.id.rl_after_route, "field 'rlAfterRoute'", RelativeLayout.class);
    target.tvAfterRoute = Utils.findRequiredViewAsType(source, R.id.tv_after_route, "field 'tvAfterRoute'", TextView.class);
    target.tvAfterNum = Utils.findRequiredViewAsType(source, R.id.tv_after_num, "field 'tvAfterNum'", TextView.class);
    // The three start rows each bind a container, a text and a time label, and all nine ids must
    // exist in the layout even if the screen hides some rows.
    target.rlStartOne = Utils.findRequiredViewAsType(source, R.id.rl_start_one, "field 'rlStartOne'", RelativeLayout.class);
    target.tvStartOne = Utils.findRequiredViewAsType(source, R.id.tv_start_one, "field 'tvStartOne'", TextView.class);
    target.tvStartTime0ne = Utils.findRequiredViewAsType(source, R.id.tv_start_time_one, "field 'tvStartTime0ne'", TextView.class);
    target.rlStartTwo = Utils.findRequiredViewAsType(source, R.id.rl_start_two, "field 'rlStartTwo'", RelativeLayout.class);
    target.tvStartTwo = Utils.findRequiredViewAsType(source, R.id.tv_start_two, "field 'tvStartTwo'", TextView.class);
    target.tvStartTimeTwo = Utils.findRequiredViewAsType(source, R.id.tv_start_time_two, "field 'tvStartTimeTwo'", TextView.class);
    target.rlStartThree = Utils.findRequiredViewAsType(source, R.id.rl_start_three, "field 'rlStartThree'", RelativeLayout.class);
    target.tvStartThree = Utils.findRequiredViewAsType(source, R.id.tv_start_three, "field 'tvStartThree'", TextView.class);
    target.tvStartTimeThree = Utils.findRequiredViewAsType(source, R.id.tv_start_time_three, "field 'tvStartTimeThree'", TextView.class);
    target.rlAfterStart = Utils.findRequiredViewAsType(source, R.id.rl_after_start, "field 'rlAfterStart'", RelativeLayout.class);
    target.tvAfterStart = Utils.findRequiredViewAsType(source, R.id.tv_after_start, "field 'tvAfterStart'", TextView.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'tvAddressPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvAfterExplainOne = Utils.findRequiredViewAsType(source, R.id.tv_after_explain_one, "field 'tvAfterExplainOne'", TextView.class);
    target.tvAfterExplainTwo = Utils.findRequiredViewAsType(source, R.id.tv_after_explain_two, "field 'tvAfterExplainTwo'", TextView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    target.tvLogistics = Utils.findRequiredViewAsType(source, R.id.tv_logistics, "field 'tvLogistics'", TextView.class);
    target.tvRevoke = Utils.findRequiredViewAsType(source, R.id.tv_revoke, "field 'tvRevoke'", TextView.class);
    target.tvAgain = Utils.findRequiredViewAsType(source, R.id.tv_again, "field 'tvAgain'", TextView.class);
    target.rlAfterPrice = Utils.findRequiredViewAsType(source, R.id.rl_after_price, "field 'rlAfterPrice'", RelativeLayout.class);
    target.tvPriceNum = Utils.findRequiredViewAsType(source, R.id.tv_price_num, "field 'tvPriceNum'", TextView.class);
    target.rlAfterInfo = Utils.findRequiredViewAsType(source, R.id.rl_after_info, "field 'rlAfterInfo'", RelativeLayout.class);
    // The view with iv_goods must be a RoundedImageView in the layout; a plain ImageView under
    // that id fails the type check and throws.
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvReasonRight = Utils.findRequiredViewAsType(source, R.id.tv_reason_right, "field 'tvReasonRight'", TextView.class);
    target.tvPriceRight = Utils.findRequiredViewAsType(source, R.id.tv_price_right, "field 'tvPriceRight'", TextView.class);
    target.tvTimeRight = Utils.findRequiredViewAsType(source, R.id.tv_time_right, "field 'tvTimeRight'", TextView.class);
    target.tvNumberRight = Utils.findRequiredViewAsType(source, R.id.tv_number_right, "field 'tvNumberRight'", TextView.class);
    // This is the last lookup; a field added to the activity needs a lookup here and a matching
    // null assignment in unbind.
    target.rlAfterService = Utils.findRequiredViewAsType(source, R.id.rl_after_service, "field 'rlAfterService'", RelativeLayout.class);
  }

  /**
   * Subclasses that override unbind must call this version, or the activity's view fields stay
   * set.
   */
  @Override
  @CallSuper
  public void unbind() {
    MallAfterDetailActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException, so callers must
    // unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binding's own reference first means it stops holding the activity even though
    // the local copy is still used below.
    this.target = null;

    // Nulling every field drops the activity's references into the view tree, so the views are no
    // longer reachable through the activity after unbind. The list mirrors the constructor's
    // lookups one for one.
    target.titleBar = null;
    target.tvStart = null;
    target.tvExplain = null;
    target.rlAfterRoute = null;
    target.tvAfterRoute = null;
    target.tvAfterNum = null;
    target.rlStartOne = null;
    target.tvStartOne = null;
    target.tvStartTime0ne = null;
    target.rlStartTwo = null;
    target.tvStartTwo = null;
    target.tvStartTimeTwo = null;
    target.rlStartThree = null;
    target.tvStartThree = null;
    target.tvStartTimeThree = null;
    target.rlAfterStart = null;
    target.tvAfterStart = null;
    target.rlAddress = null;
    target.tvAddressName = null;
    target.tvAddressPhone = null;
    target.tvAddress = null;
    target.tvAfterExplainOne = null;
    target.tvAfterExplainTwo = null;
    target.tvService = null;
    target.tvLogistics = null;
    target.tvRevoke = null;
    target.tvAgain = null;
    target.rlAfterPrice = null;
    target.tvPriceNum = null;
    target.rlAfterInfo = null;
    target.ivGoods = null;
    target.tvTitle = null;
    target.tvType = null;
    target.tvReasonRight = null;
    target.tvPriceRight = null;
    target.tvTimeRight = null;
    target.tvNumberRight = null;
    target.rlAfterService = null;
  }
}

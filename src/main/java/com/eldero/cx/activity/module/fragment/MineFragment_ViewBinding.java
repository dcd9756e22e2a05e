/*
 * Connects a MineFragment to the views of its inflated layout. The constructor looks up 27 views
 * under the source view by resource id, casts each one to the type its field expects and stores it
 * on the fragment. unbind later sets the same 27 fields back to null. Between the two calls the
 * binding keeps the fragment in target, and that reference also tells unbind whether it has
 * already run. The constructor must run on the UI thread against a layout that already exists, and
 * each binding can be unbound only once.
 */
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
import com.eldero.cx.activity.weights.DraggingButton;
import com.stx.xhb.androidx.XBanner;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled; it is non-null from construction until the first unbind, and
   * null afterwards marks the binding as cleared.
   */
  private MineFragment target;

  /**
   * Each lookup searches below source by id. A missing id, or a view of a different class, makes
   * findRequiredViewAsType throw with the quoted field name in its message, so a layout lacking
   * any of these 27 views fails here instead of at first use.
   */
  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Every entry has the same shape: the resource id, a description used only in error text, and
    // the expected class. Adding a view means adding a line here and a matching null assignment in
    // unbind.
    target.rlScan = Utils.findRequiredViewAsType(source, R.id.rl_scan, "field 'rlScan'", RelativeLayout.class);
    target.rlSet = Utils.findRequiredViewAsType(source, R.id.rl_set, "field 'rlSet'", RelativeLayout.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    // The cast checks the view's real class, so the layout must declare this CircleImageView (or a
    // subclass), as it must for XBanner and DraggingButton below.
    target.civMineHead = Utils.findRequiredViewAsType(source, R.id.civ_mine_head, "field 'civMineHead'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.ivGradeBtn = Utils.findRequiredViewAsType(source, R.id.iv_grade_btn, "field 'ivGradeBtn'", ImageView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.rlPoints = Utils.findRequiredViewAsType(source, R.id.rl_points, "field 'rlPoints'", RelativeLayout.class);
    target.tvPointsNum = Utils.findRequiredViewAsType(source, R.id.tv_points_num, "field 'tvPointsNum'", TextView.class);
    target.rlPublish = Utils.findRequiredViewAsType(source, R.id.rl_publish, "field 'rlPublish'", RelativeLayout.class);
    target.tvPublishNum = Utils.findRequiredViewAsType(source, R.id.tv_publish_num, "field 'tvPublishNum'", TextView.class);
    target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
    target.xbBanner = Utils.findRequiredViewAsType(source, R.id.xb_banner, "field 'xbBanner'", XBanner.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
    target.rlModifyPhone = Utils.findRequiredViewAsType(source, R.id.rl_modify_phone, "field 'rlModifyPhone'", RelativeLayout.class);
    target.rlGrade = Utils.findRequiredViewAsType(source, R.id.rl_grade, "field 'rlGrade'", RelativeLayout.class);
    target.rlNotify = Utils.findRequiredViewAsType(source, R.id.rl_notify, "field 'rlNotify'", RelativeLayout.class);
    target.ivNotifyDot = Utils.findRequiredViewAsType(source, R.id.iv_notify_dot, "field 'ivNotifyDot'", ImageView.class);
    target.rlService = Utils.findRequiredViewAsType(source, R.id.rl_service, "field 'rlService'", RelativeLayout.class);
    target.rlCache = Utils.findRequiredViewAsType(source, R.id.rl_cache, "field 'rlCache'", RelativeLayout.class);
    target.tvCacheText = Utils.findRequiredViewAsType(source, R.id.tv_cache_text, "field 'tvCacheText'", TextView.class);
    target.rlVersion = Utils.findRequiredViewAsType(source, R.id.rl_version, "field 'rlVersion'", RelativeLayout.class);
    target.tvVersionText = Utils.findRequiredViewAsType(source, R.id.tv_version_text, "field 'tvVersionText'", TextView.class);
    target.rlUnsubscribe = Utils.findRequiredViewAsType(source, R.id.rl_unsubscribe, "field 'rlUnsubscribe'", RelativeLayout.class);
    target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    target.tvPermission = Utils.findRequiredViewAsType(source, R.id.tv_permission, "field 'tvPermission'", TextView.class);
    target.draggingBtnFloatBall = Utils.findRequiredViewAsType(source, R.id.dragging_btn_float_ball, "field 'draggingBtnFloatBall'", DraggingButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding stops holding the fragment; the local copy is still
    // used for the assignments below.
    this.target = null;

    // Dropping the view references lets the old view hierarchy be collected while the fragment
    // object lives on; any later access through these fields sees null.
    target.rlScan = null;
    target.rlSet = null;
    target.rlHead = null;
    target.civMineHead = null;
    target.tvNickname = null;
    target.ivGradeBtn = null;
    target.tvAccount = null;
    target.rlPoints = null;
    target.tvPointsNum = null;
    target.rlPublish = null;
    target.tvPublishNum = null;
    target.rlBanner = null;
    target.xbBanner = null;
    target.rcvList = null;
    target.rlModifyPhone = null;
    target.rlGrade = null;
    target.rlNotify = null;
    target.ivNotifyDot = null;
    target.rlService = null;
    target.rlCache = null;
    target.tvCacheText = null;
    target.rlVersion = null;
    target.tvVersionText = null;
    target.rlUnsubscribe = null;
    target.tvLogout = null;
    target.tvPermission = null;
    target.draggingBtnFloatBall = null;
  }
}

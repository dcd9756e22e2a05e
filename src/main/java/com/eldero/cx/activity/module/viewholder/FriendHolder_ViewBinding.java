/*
 * Connects a FriendHolder to its inflated row. The constructor looks up each view id in source and
 * stores it in the holder's matching public field, and unbind clears those fields again. Every
 * lookup is required, and most are also type-checked, so a missing id or a wrong view class throws
 * during construction instead of leaving a null field for bindNews. unbind works once; a second
 * call throws.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.ninegrid.NineGridView;
import com.eldero.cx.activity.weights.CircleImageView;

public class FriendHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; unbind sets it to null to mark the bindings as cleared.
   */
  public FriendHolder target;

  /**
   * Runs on the UI thread. The quoted field name passed with each id is used to describe the field
   * when a lookup fails.
   */
  @UiThread
  public FriendHolder_ViewBinding(FriendHolder target, View source) {
    this.target = target;

    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.nineGridView = Utils.findRequiredViewAsType(source, R.id.nine_grid_view, "field 'nineGridView'", NineGridView.class);
    target.rlPlay = Utils.findRequiredViewAsType(source, R.id.rl_play, "field 'rlPlay'", RelativeLayout.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    // These four fields are plain View, so they are looked up without a cast to a specific class.
    target.viewHeadTop = Utils.findRequiredView(source, R.id.view_head_top, "field 'viewHeadTop'");
    target.viewHead = Utils.findRequiredView(source, R.id.view_head, "field 'viewHead'");
    target.viewDividerTop = Utils.findRequiredView(source, R.id.view_divider_top, "field 'viewDividerTop'");
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind hit the exception above. The local copy
    // keeps the holder reachable while its fields are nulled.
    this.target = null;

    // Dropping these references releases the row's views; bindNews called after this throws a
    // NullPointerException.
    target.civHead = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvFollow = null;
    target.tvContent = null;
    target.nineGridView = null;
    target.rlPlay = null;
    target.ivVideo = null;
    target.tvAddress = null;
    target.tvPraise = null;
    target.tvComment = null;
    target.tvShare = null;
    target.viewHeadTop = null;
    target.viewHead = null;
    target.viewDividerTop = null;
    target.viewBottom = null;
  }
}

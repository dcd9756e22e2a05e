/*
 * Binds the views of a personal-center list item into a PersonalCenterHolder and clears them
 * again, using Butter Knife. The constructor looks up every id in the given item view and stores
 * the result in the holder's public fields. unbind() reverses this by dropping the link to the
 * holder and nulling the same fields. The bound fields form four view groups, each with its own
 * title, address, type and time views. They share three action texts and three spacer views.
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

/**
 * Keeps the holder between binding and unbinding; target is non-null only while the bindings are
 * live.
 */
public class PersonalCenterHolder_ViewBinding implements Unbinder {
  public PersonalCenterHolder target;

  @UiThread
  public PersonalCenterHolder_ViewBinding(PersonalCenterHolder target, View source) {
    this.target = target;

    // The first group: a container RelativeLayout plus its title, address, type and time texts.
    target.rlZero = Utils.findRequiredViewAsType(source, R.id.rl_zero, "field 'rlZero'", RelativeLayout.class);
    target.tvTitleZero = Utils.findRequiredViewAsType(source, R.id.tv_title_zero, "field 'tvTitleZero'", TextView.class);
    target.tvAddressZero = Utils.findRequiredViewAsType(source, R.id.tv_address_zero, "field 'tvAddressZero'", TextView.class);
    target.tvTypeZero = Utils.findRequiredViewAsType(source, R.id.tv_type_zero, "field 'tvTypeZero'", TextView.class);
    target.tvTimeZero = Utils.findRequiredViewAsType(source, R.id.tv_time_zero, "field 'tvTimeZero'", TextView.class);
    // The second group adds an ImageView and a video ImageView next to its texts.
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.tvTypeRight = Utils.findRequiredViewAsType(source, R.id.tv_type_right, "field 'tvTypeRight'", TextView.class);
    target.tvTimeRight = Utils.findRequiredViewAsType(source, R.id.tv_time_right, "field 'tvTimeRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.ivVideoRight = Utils.findRequiredViewAsType(source, R.id.iv_video_right, "field 'ivVideoRight'", ImageView.class);
    target.tvAddressRight = Utils.findRequiredViewAsType(source, R.id.tv_address_right, "field 'tvAddressRight'", TextView.class);
    target.rlThree = Utils.findRequiredViewAsType(source, R.id.rl_three, "field 'rlThree'", RelativeLayout.class);
    target.tvTitleThree = Utils.findRequiredViewAsType(source, R.id.tv_title_three, "field 'tvTitleThree'", TextView.class);
    // The third group carries a NineGridView in place of single images.
    target.nineGridView = Utils.findRequiredViewAsType(source, R.id.nine_grid_view, "field 'nineGridView'", NineGridView.class);
    target.tvAddressThree = Utils.findRequiredViewAsType(source, R.id.tv_address_three, "field 'tvAddressThree'", TextView.class);
    target.tvTypeThree = Utils.findRequiredViewAsType(source, R.id.tv_type_three, "field 'tvTypeThree'", TextView.class);
    target.tvTimeThree = Utils.findRequiredViewAsType(source, R.id.tv_time_three, "field 'tvTimeThree'", TextView.class);
    // The fourth group mirrors the second one, with ImageView and video ImageView, under the "big"
    // ids.
    target.rlBig = Utils.findRequiredViewAsType(source, R.id.rl_big, "field 'rlBig'", RelativeLayout.class);
    target.tvTitleBig = Utils.findRequiredViewAsType(source, R.id.tv_title_big, "field 'tvTitleBig'", TextView.class);
    target.ivBig = Utils.findRequiredViewAsType(source, R.id.iv_big, "field 'ivBig'", ImageView.class);
    target.ivVideoBig = Utils.findRequiredViewAsType(source, R.id.iv_video_big, "field 'ivVideoBig'", ImageView.class);
    target.tvAddressBig = Utils.findRequiredViewAsType(source, R.id.tv_address_big, "field 'tvAddressBig'", TextView.class);
    target.tvTypeBig = Utils.findRequiredViewAsType(source, R.id.tv_type_big, "field 'tvTypeBig'", TextView.class);
    target.tvTimeBig = Utils.findRequiredViewAsType(source, R.id.tv_time_big, "field 'tvTimeBig'", TextView.class);
    // The share, comment and praise texts are not part of any group and are bound once for the
    // whole item.
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", TextView.class);
    // These three are looked up as plain View, so no cast is done and any view type is accepted.
    target.viewTopRadius = Utils.findRequiredView(source, R.id.view_top_radius, "field 'viewTopRadius'");
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
  }

  /**
   * Must be called at most once per binding. It lets the holder's views be released once the item
   * is no longer used.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonalCenterHolder target = this.target;
    // A second call finds target already null and throws, so repeated unbinds fail loudly instead
    // of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder link is cleared before the fields are nulled, so an exception in between cannot
    // leave this binding looking live.
    this.target = null;

    // Nulls exactly the fields the constructor set, in the same order, so the holder keeps no
    // reference to the item views.
    target.rlZero = null;
    target.tvTitleZero = null;
    target.tvAddressZero = null;
    target.tvTypeZero = null;
    target.tvTimeZero = null;
    target.rlRight = null;
    target.tvTitleRight = null;
    target.tvTypeRight = null;
    target.tvTimeRight = null;
    target.ivRight = null;
    target.ivVideoRight = null;
    target.tvAddressRight = null;
    target.rlThree = null;
    target.tvTitleThree = null;
    target.nineGridView = null;
    target.tvAddressThree = null;
    target.tvTypeThree = null;
    target.tvTimeThree = null;
    target.rlBig = null;
    target.tvTitleBig = null;
    target.ivBig = null;
    target.ivVideoBig = null;
    target.tvAddressBig = null;
    target.tvTypeBig = null;
    target.tvTimeBig = null;
    target.tvShare = null;
    target.tvComment = null;
    target.tvPraise = null;
    target.viewTopRadius = null;
    target.viewTop = null;
    target.viewBottom = null;
  }
}

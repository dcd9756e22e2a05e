/*
 * Connects a VideoHolder to its nine views by id and releases them on unbind. The constructor uses
 * Butter Knife's required typed lookups, so a missing id or a view of another class in the item
 * layout throws before the holder can be used. The lookups are independent, so their order does
 * not change the result.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.CircleImageView;
import com.eldero.cx.activity.weights.dkvideo.TikTokView;

public class VideoHolder_ViewBinding implements Unbinder {
  private VideoHolder target;

  @UiThread
  public VideoHolder_ViewBinding(VideoHolder target, View source) {
    this.target = target;

    // The video view, thumbnail and player container are bound here alongside the text views,
    // although VideoHolder.bindData never fills them.
    target.mTikTokView = Utils.findRequiredViewAsType(source, R.id.tiktok_View, "field 'mTikTokView'", TikTokView.class);
    target.thumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'thumb'", ImageView.class);
    target.mPlayerContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mPlayerContainer'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoHolder target = this.target;
    // A repeated unbind throws, since target is nulled before the fields. After a successful
    // unbind the holder no longer references any of the nine views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTikTokView = null;
    target.thumb = null;
    target.mPlayerContainer = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.civHead = null;
    target.tvPraise = null;
    target.tvComment = null;
    target.tvShare = null;
  }
}

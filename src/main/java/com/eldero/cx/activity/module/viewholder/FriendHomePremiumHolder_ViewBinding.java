/*
 * Looks up the five views of a featured news card in the source view and stores them in
 * FriendHomePremiumHolder's fields. unbind nulls each field and drops the holder reference, so it
 * can run only once.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.CircleImageView;
import com.eldero.cx.activity.weights.RoundedImageView;

public class FriendHomePremiumHolder_ViewBinding implements Unbinder {
  private FriendHomePremiumHolder holder;

  @UiThread
  public FriendHomePremiumHolder_ViewBinding(FriendHomePremiumHolder holder, View source) {
    this.holder = holder;

    // Throws at bind time if riv_image is missing or is not a RoundedImageView, which bindNews
    // needs for setCornerRadii.
    holder.rivImage = Utils.findRequiredViewAsType(source, R.id.riv_image, "field 'rivImage'", RoundedImageView.class);
    holder.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The bottom head container must be a RelativeLayout in the layout, or this lookup throws.
    holder.rlHeadBottom = Utils.findRequiredViewAsType(source, R.id.rl_head_bottom, "field 'rlHeadBottom'", RelativeLayout.class);
    holder.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendHomePremiumHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the reference first lets the check above detect a repeat unbind.
    this.holder = null;

    holder.rivImage = null;
    holder.tvContent = null;
    holder.rlHeadBottom = null;
    holder.civHead = null;
    holder.tvName = null;
  }
}

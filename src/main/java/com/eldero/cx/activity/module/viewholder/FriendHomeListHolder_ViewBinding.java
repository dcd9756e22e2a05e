/*
 * Resolves the seven views of a news card from the source view into FriendHomeListHolder's fields
 * when constructed. unbind drops the holder reference and nulls every field, and throws if called
 * again.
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

public class FriendHomeListHolder_ViewBinding implements Unbinder {
  private FriendHomeListHolder holder;

  @UiThread
  public FriendHomeListHolder_ViewBinding(FriendHomeListHolder holder, View source) {
    this.holder = holder;

    // Each typed lookup throws if its id is missing or the view has another class. rivImage must
    // be the RoundedImageView that supports the setCornerRadii call made in bindNews.
    holder.rivImage = Utils.findRequiredViewAsType(source, R.id.riv_image, "field 'rivImage'", RoundedImageView.class);
    holder.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    holder.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    // The head container is bound as a RelativeLayout, so changing it to another layout type in
    // the XML fails here.
    holder.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    holder.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    holder.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendHomeListHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so a second unbind is refused by the check above.
    this.holder = null;

    holder.rivImage = null;
    holder.tvContent = null;
    holder.rlContent = null;
    holder.rlHead = null;
    holder.civHead = null;
    holder.tvName = null;
    holder.tvTopic = null;
  }
}

/*
 * Connects a NewsCommentHolder to its layout by looking up each view by id in the source view and
 * storing it in the holder, then clears those fields on unbind. bindComment relies on these fields
 * being set first, so the constructor has to run before any binding.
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

public class NewsCommentHolder_ViewBinding implements Unbinder {
  public NewsCommentHolder target;

  @UiThread
  public NewsCommentHolder_ViewBinding(NewsCommentHolder target, View source) {
    this.target = target;

    // Each typed lookup throws if the id is absent or the view is of another class; the quoted
    // text names the field in the error.
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.rlTimeOrReply = Utils.findRequiredViewAsType(source, R.id.rl_time_or_reply, "field 'rlTimeOrReply'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    // Untyped lookups only require that the id exists; no cast is made.
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.viewBottomFoot = Utils.findRequiredView(source, R.id.view_bottom_foot, "field 'viewBottomFoot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsCommentHolder target = this.target;
    // target becomes null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, the holder's view fields are null and bindComment must not be called on it.
    target.civHead = null;
    target.tvName = null;
    target.tvPraise = null;
    target.tvComment = null;
    target.rlTimeOrReply = null;
    target.tvTime = null;
    target.tvReply = null;
    target.viewBottom = null;
    target.viewBottomFoot = null;
  }
}

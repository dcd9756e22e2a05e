/*
 * Connects a VideoCommentHolder to its avatar, name, content, time and delete views by id, and
 * releases them on unbind. Each lookup throws if the id is absent from the source view or the view
 * is not the declared class, so the row layout must hold all five.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.CircleImageView;

public class VideoCommentHolder_ViewBinding implements Unbinder {
  private VideoCommentHolder target;

  @UiThread
  public VideoCommentHolder_ViewBinding(VideoCommentHolder target, View source) {
    this.target = target;

    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCommentHolder target = this.target;
    // A second unbind throws, because the first one already set target to null and cleared the
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civHead = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvDelete = null;
  }
}

/*
 * Finds the six views of a post row by resource id, including the delete text and the state icon,
 * and stores them in the public fields of PostHolder. unbind nulls them again. The constructor
 * must run on the UI thread with the row's root view, and unbind throws if it is called a second
 * time.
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

public class PostHolder_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; the null value is the cleared marker checked there.
   */
  private PostHolder holder;

  @UiThread
  public PostHolder_ViewBinding(PostHolder holder, View source) {
    this.holder = holder;

    // Each lookup throws with the quoted field name if the layout lacks the id or the view is of
    // another class.
    holder.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    holder.tvDel = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tvDel'", TextView.class);
    holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    holder.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    holder.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    holder.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Released first so that any later unbind call fails the null check instead of clearing twice.
    this.holder = null;

    holder.rlItem = null;
    holder.tvDel = null;
    holder.tvTitle = null;
    holder.tvTime = null;
    holder.ivState = null;
    holder.tvReason = null;
  }
}

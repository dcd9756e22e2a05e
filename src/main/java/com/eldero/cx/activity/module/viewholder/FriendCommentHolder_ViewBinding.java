/*
 * Resolves the six views of a comment row from the source view into FriendCommentHolder's fields
 * when constructed. unbind drops the holder reference and nulls each field.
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

public class FriendCommentHolder_ViewBinding implements Unbinder {
  private FriendCommentHolder holder;

  @UiThread
  public FriendCommentHolder_ViewBinding(FriendCommentHolder holder, View source) {
    this.holder = holder;

    // Each lookup throws if the id is missing from the layout. The typed lookups also throw if the
    // view has another class, so renaming or retyping one of these views in the layout breaks here
    // at bind time.
    holder.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    holder.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    holder.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    holder.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    // viewBottom is fetched as a plain View, so a widget of any type with this id is accepted.
    holder.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendCommentHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the reference first means a second unbind finds it null and throws above.
    this.holder = null;

    holder.civHead = null;
    holder.tvName = null;
    holder.tvTime = null;
    holder.tvDelete = null;
    holder.tvComment = null;
    holder.viewBottom = null;
  }
}

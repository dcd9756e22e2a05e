/*
 * Looks up the title and divider views of a FriendHomeHotMoreHolder row in the source view and
 * stores them in the holder. unbind clears both fields and the holder reference, and rejects a
 * second call.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

public class FriendHomeHotMoreHolder_ViewBinding implements Unbinder {
  private FriendHomeHotMoreHolder holder;

  @UiThread
  public FriendHomeHotMoreHolder_ViewBinding(FriendHomeHotMoreHolder holder, View source) {
    this.holder = holder;

    // Throws if tv_title is missing or is not a TextView.
    holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The divider is fetched as a plain View, so only its presence in the layout is checked, not
    // its class.
    holder.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendHomeHotMoreHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the reference first makes any later unbind hit the exception above.
    this.holder = null;

    holder.tvTitle = null;
    holder.viewDivider = null;
  }
}

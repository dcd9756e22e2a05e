/*
 * Binds the single title view of a FriendHomeHotHolder from the source view. unbind nulls it, and
 * because the holder reference is cleared on the first call, a second unbind throws
 * IllegalStateException.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

public class FriendHomeHotHolder_ViewBinding implements Unbinder {
  private FriendHomeHotHolder holder;

  @UiThread
  public FriendHomeHotHolder_ViewBinding(FriendHomeHotHolder holder, View source) {
    this.holder = holder;

    // Throws at bind time if tv_title is absent from the layout or is not a TextView.
    holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendHomeHotHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the field so a repeated unbind is caught by the null check above.
    this.holder = null;

    holder.tvTitle = null;
  }
}

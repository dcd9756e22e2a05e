/*
 * Resolves iv_image and tv_title inside the item view into the holder's ivImage and tvTitle when
 * constructed, and nulls them again on unbind so the holder no longer refers to those views.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

public class FriendHomeTypeHolder_ViewBinding implements Unbinder {
  private FriendHomeTypeHolder target;

  @UiThread
  public FriendHomeTypeHolder_ViewBinding(FriendHomeTypeHolder target, View source) {
    this.target = target;

    // Throws if either id is missing from source or the found view is not of the requested class.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendHomeTypeHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind reaches this check and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvTitle = null;
  }
}

/*
 * Stores the row's tv_title TextView in a FriendModuleTopicHolder and clears it on unbind. The
 * constructor throws if the id is missing or is not a TextView, and a second unbind throws as
 * well.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

public class FriendModuleTopicHolder_ViewBinding implements Unbinder {
  public FriendModuleTopicHolder target;

  @UiThread
  public FriendModuleTopicHolder_ViewBinding(FriendModuleTopicHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendModuleTopicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, bindContent throws a NullPointerException on tvTitle.
    target.tvTitle = null;
  }
}

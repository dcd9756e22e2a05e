/*
 * Binds the holder's single list view by id on construction and nulls it on unbind. A missing id
 * or a view that is not a RecyclerView throws, and so does a second unbind, because target is
 * already null by then.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

public class NewsFriendHolder_ViewBinding implements Unbinder {
  public NewsFriendHolder target;

  @UiThread
  public NewsFriendHolder_ViewBinding(NewsFriendHolder target, View source) {
    this.target = target;

    target.rcvFriend = Utils.findRequiredViewAsType(source, R.id.rcv_friend, "field 'rcvFriend'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFriendHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvFriend = null;
  }
}

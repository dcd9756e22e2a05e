/*
 * Binds the four view fields of FriendTopicSquareActivity by resource id and clears them on
 * unbind. The one-argument constructor searches the window's decor view, so the content view must
 * be set first; a missing or mistyped id makes findRequiredViewAsType throw.
 */
package com.eldero.cx.activity.module.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;

public class FriendTopicSquareActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  public FriendTopicSquareActivity target;

  @UiThread
  public FriendTopicSquareActivity_ViewBinding(FriendTopicSquareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendTopicSquareActivity_ViewBinding(FriendTopicSquareActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.rcvSquareLeft = Utils.findRequiredViewAsType(source, R.id.rcv_square_left, "field 'rcvSquareLeft'", RecyclerView.class);
    target.rcvSquareRight = Utils.findRequiredViewAsType(source, R.id.rcv_square_right, "field 'rcvSquareRight'", RecyclerView.class);
    target.rlNotData = Utils.findRequiredViewAsType(source, R.id.rl_not_data, "field 'rlNotData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendTopicSquareActivity target = this.target;
    // A second call finds null and throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rcvSquareLeft = null;
    target.rcvSquareRight = null;
    target.rlNotData = null;
  }
}

package com.eldero.cx.activity.module.activity.friend;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;

/**
 * ButterKnife binding for FriendTopicSquareNewActivity. It assigns the title bar, the left and
 * right lists and the empty-state layout from a root view, and it nulls them on unbind. The
 * one-argument constructor takes the window's decor view as the root.
 */
public class FriendTopicSquareNewActivity_ViewBinding implements Unbinder {
  private FriendTopicSquareNewActivity target;

  public FriendTopicSquareNewActivity_ViewBinding(FriendTopicSquareNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FriendTopicSquareNewActivity_ViewBinding(FriendTopicSquareNewActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class. The quoted
    // field name appears in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.rcvSquareLeft = Utils.findRequiredViewAsType(source, R.id.rcv_square_left, "field 'rcvSquareLeft'", RecyclerView.class);
    target.rcvSquareRight = Utils.findRequiredViewAsType(source, R.id.rcv_square_right, "field 'rcvSquareRight'", RecyclerView.class);
    target.rlNotData = Utils.findRequiredViewAsType(source, R.id.rl_not_data, "field 'rlNotData'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FriendTopicSquareNewActivity target = this.target;
    // A second unbind throws, because the first unbind already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rcvSquareLeft = null;
    target.rcvSquareRight = null;
    target.rlNotData = null;
  }
}

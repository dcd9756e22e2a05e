/*
 * ButterKnife binding that fills FriendHotActivity's title bar, refresh layout and list fields
 * from a root view, and clears them again on unbind. The one-argument constructor uses the
 * window's decor view as the root.
 */
package com.eldero.cx.activity.module.activity.friend;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FriendHotActivity_ViewBinding implements Unbinder {
  private FriendHotActivity target;

  public FriendHotActivity_ViewBinding(FriendHotActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FriendHotActivity_ViewBinding(FriendHotActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the layout or the view has another
    // type. The quoted field name is used in that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FriendHotActivity target = this.target;
    // unbind works only once. A second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.smartLayout = null;
    target.rcvList = null;
  }
}

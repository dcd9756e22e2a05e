/*
 * Binds the title bar, refresh layout and list of FriendHomeHotMoreActivity to its fields by id.
 * unbind clears them and may run only once.
 */
package com.eldero.cx.activity.module.activity.friend;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FriendHomeHotMoreActivity_ViewBinding implements Unbinder {
  private FriendHomeHotMoreActivity target;

  @UiThread
  public FriendHomeHotMoreActivity_ViewBinding(FriendHomeHotMoreActivity target) {
    // Uses the decor view as the root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendHomeHotMoreActivity_ViewBinding(FriendHomeHotMoreActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or if the view has another class.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendHomeHotMoreActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.smartLayout = null;
    target.rcvList = null;
  }
}

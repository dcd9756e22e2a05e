/*
 * Binds the title bar, refresh layout and list of FriendArticleCollectActivity to its public
 * fields by id. unbind clears them and may run only once.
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

public class FriendArticleCollectActivity_ViewBinding implements Unbinder {
  private FriendArticleCollectActivity target;

  @UiThread
  public FriendArticleCollectActivity_ViewBinding(FriendArticleCollectActivity target) {
    // Searches the whole window, so the content layout must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendArticleCollectActivity_ViewBinding(FriendArticleCollectActivity target, View source) {
    this.target = target;

    // Throws if an id is absent under source or if its view is of another class.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendArticleCollectActivity target = this.target;
    // Repeat calls throw, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.smartLayout = null;
    target.rcvList = null;
  }
}

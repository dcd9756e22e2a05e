/*
 * Binds FriendHomeFragment's refresh layout and article list from the root view by id, each one
 * required and cast to its type. unbind clears both fields and the stored target, so a second
 * unbind throws IllegalStateException.
 */
package com.eldero.cx.activity.module.fragment.friend;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FriendHomeFragment_ViewBinding implements Unbinder {
  private FriendHomeFragment target;

  public FriendHomeFragment_ViewBinding(FriendHomeFragment target, View source) {
    this.target = target;

    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FriendHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartLayout = null;
    target.rcList = null;
  }
}

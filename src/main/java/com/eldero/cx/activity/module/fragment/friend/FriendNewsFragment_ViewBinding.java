/*
 * Binds the two views FriendNewsFragment uses, a SmartRefreshLayout and a RecyclerView, looking
 * each up by id under the given root view. unbind nulls both fields again and can succeed only
 * once per binding.
 */
package com.eldero.cx.activity.module.fragment.friend;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FriendNewsFragment_ViewBinding implements Unbinder {
  private FriendNewsFragment target;

  public FriendNewsFragment_ViewBinding(FriendNewsFragment target, View source) {
    this.target = target;

    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FriendNewsFragment target = this.target;
    // A second unbind finds target already null and throws here rather than silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartLayout = null;
    target.rcList = null;
  }
}

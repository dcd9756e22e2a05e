/*
 * Connects a SubscribeUserAdapter.ViewHolder to its row views. The constructor finds the clickable
 * container, the delete icon and the name TextView by id in source and writes them into the
 * holder, and unbind sets those three fields back to null.
 */
package com.eldero.cx.activity.module.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

public class SubscribeUserAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SubscribeUserAdapter.ViewHolder target;

  @UiThread
  public SubscribeUserAdapter$ViewHolder_ViewBinding(SubscribeUserAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails when the id is absent from source or the view has another class.
    target.rlQuick = Utils.findRequiredViewAsType(source, R.id.rl_quick, "field 'rlQuick'", RelativeLayout.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeUserAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlQuick = null;
    target.ivDel = null;
    target.tvName = null;
  }
}

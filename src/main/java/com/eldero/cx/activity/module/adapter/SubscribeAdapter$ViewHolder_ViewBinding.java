/*
 * Connects a SubscribeAdapter.ViewHolder to its row views. The constructor finds the clickable
 * container and the name TextView by id in source and stores them in the holder, and unbind nulls
 * them.
 */
package com.eldero.cx.activity.module.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

public class SubscribeAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SubscribeAdapter.ViewHolder target;

  @UiThread
  public SubscribeAdapter$ViewHolder_ViewBinding(SubscribeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.rlQuick = Utils.findRequiredViewAsType(source, R.id.rl_quick, "field 'rlQuick'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlQuick = null;
    target.tvName = null;
  }
}

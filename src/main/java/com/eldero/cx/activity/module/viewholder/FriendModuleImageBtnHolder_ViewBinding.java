/*
 * Looks up the container and background image of a FriendModuleImageBtnHolder row and stores them
 * in its fields. A missing id or a wrong view class throws in the constructor. unbind nulls both
 * fields once and throws if called again.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

public class FriendModuleImageBtnHolder_ViewBinding implements Unbinder {
  public FriendModuleImageBtnHolder target;

  @UiThread
  public FriendModuleImageBtnHolder_ViewBinding(FriendModuleImageBtnHolder target, View source) {
    this.target = target;

    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendModuleImageBtnHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, bindContent throws when it reaches rlItem or ivBg.
    target.rlItem = null;
    target.ivBg = null;
  }
}

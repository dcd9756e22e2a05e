/*
 * Assigns the item container, image and name label of a MallFunctionAllHolder from its item view,
 * and nulls all three on unbind, following Butter Knife's Unbinder contract.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

public class MallFunctionAllHolder_ViewBinding implements Unbinder {
  private MallFunctionAllHolder target;

  @UiThread
  public MallFunctionAllHolder_ViewBinding(MallFunctionAllHolder target, View source) {
    this.target = target;

    // Each typed lookup throws IllegalStateException if its id is missing or the view is of
    // another class. rl_item must be a RelativeLayout.
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallFunctionAllHolder target = this.target;
    // unbind works only once. The first call nulls the target, and any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlItem = null;
    target.ivImage = null;
    target.tvName = null;
  }
}

/*
 * Finds the icon and title views of a MallFunctionCommonlyUsedHolder in its item view by id, and
 * clears both fields on unbind, under Butter Knife's Unbinder contract.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

public class MallFunctionCommonlyUsedHolder_ViewBinding implements Unbinder {
  private MallFunctionCommonlyUsedHolder target;

  @UiThread
  public MallFunctionCommonlyUsedHolder_ViewBinding(MallFunctionCommonlyUsedHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException when iv_image is absent or is not an ImageView. tv_name below
    // must likewise be a TextView.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallFunctionCommonlyUsedHolder target = this.target;
    // A second unbind throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvName = null;
  }
}

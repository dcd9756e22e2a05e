/*
 * Sets the icon, title and dot fields of a MallHomeFunctionHolder from its item view, and nulls
 * them on unbind, under Butter Knife's Unbinder contract. The dot must be an ImageView as well.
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

/**
 * All three ids must exist as these view classes.
 */
public class MallHomeFunctionHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder between construction and unbind, and is null afterwards.
   */
  private MallHomeFunctionHolder target;

  @UiThread
  public MallHomeFunctionHolder_ViewBinding(MallHomeFunctionHolder target, View source) {
    this.target = target;

    target.ivItem = Utils.findRequiredViewAsType(source, R.id.iv_item, "field 'ivItem'", ImageView.class);
    target.tvItem = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tvItem'", TextView.class);
    // If iv_dot is missing or is not an ImageView, construction fails with an
    // IllegalStateException that names field 'ivDot'.
    target.ivDot = Utils.findRequiredViewAsType(source, R.id.iv_dot, "field 'ivDot'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallHomeFunctionHolder target = this.target;
    // unbind works only once. A repeated call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItem = null;
    target.tvItem = null;
    target.ivDot = null;
  }
}

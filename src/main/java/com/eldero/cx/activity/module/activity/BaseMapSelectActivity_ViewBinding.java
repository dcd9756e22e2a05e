/*
 * Puts the view with id tv_view into a BaseMapSelectActivity's tvView field, looking it up under
 * the window's decor view unless another root view is passed. unbind clears that field and the
 * stored target, so a second unbind call throws instead of running twice.
 */
package com.eldero.cx.activity.module.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

public class BaseMapSelectActivity_ViewBinding implements Unbinder {
  public BaseMapSelectActivity target;

  @UiThread
  public BaseMapSelectActivity_ViewBinding(BaseMapSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseMapSelectActivity_ViewBinding(BaseMapSelectActivity target, View source) {
    this.target = target;

    target.tvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tvView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseMapSelectActivity target = this.target;
    // A null target means unbind has already run for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvView = null;
  }
}

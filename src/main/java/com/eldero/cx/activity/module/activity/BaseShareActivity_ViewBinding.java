/*
 * Binds the tv_view TextView into BaseShareActivity.tvView and nulls it on unbind. The
 * one-argument constructor searches the window's decor view. findRequiredViewAsType fails if the
 * view is missing or has another type.
 */
package com.eldero.cx.activity.module.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

public class BaseShareActivity_ViewBinding implements Unbinder {
  private BaseShareActivity target;

  @UiThread
  public BaseShareActivity_ViewBinding(BaseShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseShareActivity_ViewBinding(BaseShareActivity target, View source) {
    this.target = target;

    target.tvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tvView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseShareActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvView = null;
  }
}

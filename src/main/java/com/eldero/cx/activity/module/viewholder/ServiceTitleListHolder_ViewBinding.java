/*
 * Connects a ServiceTitleListHolder to its title TextView and dot ImageView by id. It throws when
 * either id is missing from the source view or names another class, and unbind nulls both fields.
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

public class ServiceTitleListHolder_ViewBinding implements Unbinder {
  private ServiceTitleListHolder target;

  @UiThread
  public ServiceTitleListHolder_ViewBinding(ServiceTitleListHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivDot = Utils.findRequiredViewAsType(source, R.id.iv_dot, "field 'ivDot'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceTitleListHolder target = this.target;
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivDot = null;
  }
}

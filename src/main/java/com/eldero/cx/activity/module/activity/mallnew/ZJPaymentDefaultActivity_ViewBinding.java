/*
 * Connects ZJPaymentDefaultActivity's two public view fields to views in a layout and clears them
 * again. The constructors look each view up by id and cast it to the field's type. unbind nulls
 * the fields and allows only one call.
 */
package com.eldero.cx.activity.module.activity.mallnew;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;

public class ZJPaymentDefaultActivity_ViewBinding implements Unbinder {
  private ZJPaymentDefaultActivity target;

  @UiThread
  public ZJPaymentDefaultActivity_ViewBinding(ZJPaymentDefaultActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZJPaymentDefaultActivity_ViewBinding(ZJPaymentDefaultActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised if the view is missing or has another
    // type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZJPaymentDefaultActivity target = this.target;
    // A second unbind fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvService = null;
  }
}

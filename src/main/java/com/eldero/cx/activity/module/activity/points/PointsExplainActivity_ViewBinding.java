/*
 * Binds PointsExplainActivity's single title bar field by id and clears it on unbind. A second
 * unbind call throws.
 */
package com.eldero.cx.activity.module.activity.points;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;

public class PointsExplainActivity_ViewBinding implements Unbinder {
  public PointsExplainActivity target;

  @UiThread
  public PointsExplainActivity_ViewBinding(PointsExplainActivity target) {
    // Searches the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointsExplainActivity_ViewBinding(PointsExplainActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsExplainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}

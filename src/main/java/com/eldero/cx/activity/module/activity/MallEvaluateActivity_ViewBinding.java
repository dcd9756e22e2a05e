/*
 * Finds the evaluate screen's title bar and item container by id, stores them in
 * MallEvaluateActivity's fields and clears them on unbind. A lookup throws if either id is missing
 * under the given root or has another type. unbind nulls the target first, so calling it twice
 * throws.
 */
package com.eldero.cx.activity.module.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;

public class MallEvaluateActivity_ViewBinding implements Unbinder {
  public MallEvaluateActivity target;

  @UiThread
  public MallEvaluateActivity_ViewBinding(MallEvaluateActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallEvaluateActivity_ViewBinding(MallEvaluateActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallEvaluateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.llItem = null;
  }
}

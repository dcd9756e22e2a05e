/*
 * Injects MallHomeSortHolder's two views by id and releases them in unbind, which may be called
 * only once per binding.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.RoundedImageView;

public class MallHomeSortHolder_ViewBinding implements Unbinder {
  public MallHomeSortHolder target;

  @UiThread
  public MallHomeSortHolder_ViewBinding(MallHomeSortHolder target, View source) {
    this.target = target;

    target.ivItem = Utils.findRequiredViewAsType(source, R.id.iv_item, "field 'ivItem'", RoundedImageView.class);
    // viewRight is looked up as a plain View, so no cast check is made; a missing id still throws
    // IllegalStateException.
    target.viewRight = Utils.findRequiredView(source, R.id.view_right, "field 'viewRight'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MallHomeSortHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a second unbind throw instead of running again.
    this.target = null;

    target.ivItem = null;
    target.viewRight = null;
  }
}

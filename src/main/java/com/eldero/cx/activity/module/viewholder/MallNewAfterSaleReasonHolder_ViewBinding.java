/*
 * Looks up the title and checkmark views for MallNewAfterSaleReasonHolder, and later nulls them so
 * the holder no longer points at its views after unbind.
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

public class MallNewAfterSaleReasonHolder_ViewBinding implements Unbinder {
  private MallNewAfterSaleReasonHolder target;

  @UiThread
  public MallNewAfterSaleReasonHolder_ViewBinding(MallNewAfterSaleReasonHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before this.target is cleared, so a second unbind call finds
    // null and throws instead of clearing twice.
    MallNewAfterSaleReasonHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iv_select=null;

  }
}

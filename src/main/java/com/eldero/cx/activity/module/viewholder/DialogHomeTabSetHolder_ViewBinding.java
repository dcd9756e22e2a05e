/*
 * Binds the one name text view of a DialogHomeTabSetHolder from the source view when constructed.
 * unbind nulls that field and drops the holder reference, so a second unbind throws.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

public class DialogHomeTabSetHolder_ViewBinding implements Unbinder {
  private DialogHomeTabSetHolder holder;

  @UiThread
  public DialogHomeTabSetHolder_ViewBinding(DialogHomeTabSetHolder holder, View source) {
    this.holder = holder;

    // findRequiredViewAsType throws if the layout has no tv_name or that view is not a TextView,
    // so a layout mismatch fails here at bind time rather than at first use.
    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogHomeTabSetHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The holder reference is cleared before the field, so any later unbind call reaches the
    // exception above.
    this.holder = null;

    holder.tvName = null;
  }
}

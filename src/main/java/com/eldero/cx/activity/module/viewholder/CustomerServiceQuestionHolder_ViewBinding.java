/*
 * Looks up tvName and ivDivider by id under the source view, checks their types and stores them in
 * the holder. unbind clears both fields and the stored holder.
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

public class CustomerServiceQuestionHolder_ViewBinding implements Unbinder {
  private CustomerServiceQuestionHolder target;

  @UiThread
  public CustomerServiceQuestionHolder_ViewBinding(CustomerServiceQuestionHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class fails here, and the error names the field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivDivider = Utils.findRequiredViewAsType(source, R.id.iv_divider, "field 'ivDivider'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerServiceQuestionHolder target = this.target;
    // Throws on a second unbind, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivDivider = null;
  }
}

/*
 * Fills the tvName and ivDivider fields of a CustomerServiceQuestionSonHolder with the views of
 * the given ids under source, checking each view's class. unbind sets those fields and the stored
 * holder reference back to null.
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

public class CustomerServiceQuestionSonHolder_ViewBinding implements Unbinder {
  private CustomerServiceQuestionSonHolder target;

  @UiThread
  public CustomerServiceQuestionSonHolder_ViewBinding(CustomerServiceQuestionSonHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivDivider = Utils.findRequiredViewAsType(source, R.id.iv_divider, "field 'ivDivider'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerServiceQuestionSonHolder target = this.target;
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivDivider = null;
  }
}

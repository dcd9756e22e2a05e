/*
 * Binds the LoginCodeActivity layout's views into its fields and clears them on unbind. Each view
 * is required to exist under the root with the stated type, and unbind() may run only once.
 */
package com.eldero.cx.activity.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.CountDownButton;
import com.eldero.cx.activity.weights.VerCodeInputView;

public class LoginCodeActivity_ViewBinding implements Unbinder {
  private LoginCodeActivity target;

  @UiThread
  public LoginCodeActivity_ViewBinding(LoginCodeActivity target) {
    // Uses the window decor view as the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginCodeActivity_ViewBinding(LoginCodeActivity target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvTitlePhone = Utils.findRequiredViewAsType(source, R.id.tv_title_phone, "field 'tvTitlePhone'", TextView.class);
    // The vciv_code view goes into the field named codeInputCard, so renaming either side means
    // updating this line.
    target.codeInputCard = Utils.findRequiredViewAsType(source, R.id.vciv_code, "field 'codeInputCard'", VerCodeInputView.class);
    target.cdbCode = Utils.findRequiredViewAsType(source, R.id.cdb_code, "field 'cdbCode'", CountDownButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginCodeActivity target = this.target;
    // A second unbind throws here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvTitlePhone = null;
    target.codeInputCard = null;
    target.cdbCode = null;
  }
}

/*
 * Binds the five views of the phone-change screen into an UpdatePhoneActivity's public fields and
 * clears them on unbind. The single-argument constructor uses the window's decor view as the root.
 * Every lookup is required and cast to its field's type, including the custom countdown button and
 * the two inputs. unbind rejects a second call, then nulls the target and each field.
 */
package com.eldero.cx.activity.module.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.CountDownButton;
import com.eldero.cx.activity.weights.EditTextWithDel;
import com.eldero.cx.activity.weights.TitleBarView;

public class UpdatePhoneActivity_ViewBinding implements Unbinder {
  private UpdatePhoneActivity target;

  @UiThread
  public UpdatePhoneActivity_ViewBinding(UpdatePhoneActivity target) {
    // The activity's layout must be in place before this runs, since all five views are looked up
    // from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePhoneActivity_ViewBinding(UpdatePhoneActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditTextWithDel.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditTextWithDel.class);
    // A view under this id that is not a CountDownButton fails binding with an exception naming
    // the field.
    target.cdbCode = Utils.findRequiredViewAsType(source, R.id.cdb_code, "field 'cdbCode'", CountDownButton.class);
    target.tvModify = Utils.findRequiredViewAsType(source, R.id.tv_modify, "field 'tvModify'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePhoneActivity target = this.target;
    // The null check is what makes a repeated unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views so the activity no longer holds them after unbind.
    target.titleBar = null;
    target.etPhone = null;
    target.etCode = null;
    target.cdbCode = null;
    target.tvModify = null;
  }
}

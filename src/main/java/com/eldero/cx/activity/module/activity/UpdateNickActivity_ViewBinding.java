/*
 * Binds the title bar, nickname input and save button into an UpdateNickActivity and releases them
 * on unbind. By default the lookup root is the window's decor view. Each view is required and cast
 * to its field's type. unbind nulls the target reference first and then the three fields, so
 * calling it again throws.
 */
package com.eldero.cx.activity.module.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.EditTextWithDel;
import com.eldero.cx.activity.weights.TitleBarView;

public class UpdateNickActivity_ViewBinding implements Unbinder {
  private UpdateNickActivity target;

  @UiThread
  public UpdateNickActivity_ViewBinding(UpdateNickActivity target) {
    // The decor view must already hold the nickname layout for the required lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateNickActivity_ViewBinding(UpdateNickActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    // The input is cast to EditTextWithDel; a view of another type under this id fails binding
    // with an exception naming the field.
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditTextWithDel.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateNickActivity target = this.target;
    // A null target means unbind already ran, and running it again is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.edContent = null;
    target.tvSave = null;
  }
}

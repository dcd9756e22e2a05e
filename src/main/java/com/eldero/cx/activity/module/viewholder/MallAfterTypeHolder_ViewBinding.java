/*
 * Attaches MallAfterTypeHolder's title and check icon to a row by resource id and clears them on
 * unbind. Both lookups are required and typed, so a layout without either id fails when the
 * binding is built.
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

public class MallAfterTypeHolder_ViewBinding implements Unbinder {
  public MallAfterTypeHolder target;

  @UiThread
  public MallAfterTypeHolder_ViewBinding(MallAfterTypeHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The quoted name matches the holder's field iv_select, which Butter Knife uses in its error
    // message.
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallAfterTypeHolder target = this.target;
    // unbind may run once, and a repeat throws because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iv_select = null;
  }
}

/*
 * Resolves civ_head and tv_name in a source view into a HomePalmNumberFunctionHolder's fields,
 * checking that each has the expected class, and nulls them on unbind. Binding happens once in the
 * constructor.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.CircleImageView;

public class HomePalmNumberFunctionHolder_ViewBinding implements Unbinder {
  private HomePalmNumberFunctionHolder target;

  @UiThread
  public HomePalmNumberFunctionHolder_ViewBinding(HomePalmNumberFunctionHolder target,
      View source) {
    this.target = target;

    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePalmNumberFunctionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so calling unbind twice throws IllegalStateException.
    this.target = null;

    target.civHead = null;
    target.tvName = null;
  }
}

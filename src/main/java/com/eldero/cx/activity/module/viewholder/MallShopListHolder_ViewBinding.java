/*
 * Connects the three views of a shop list row to MallShopListHolder and releases them on unbind.
 * Lookups throw for a missing view or one of the wrong class. unbind works only once.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

public class MallShopListHolder_ViewBinding implements Unbinder {
  private MallShopListHolder target;

  @UiThread
  public MallShopListHolder_ViewBinding(MallShopListHolder target, View source) {
    this.target = target;

    // The field name string is used only in the error message if this lookup fails.
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallShopListHolder target = this.target;
    // A null target means the binding was already released, so this call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlItem = null;
    target.tvTitle = null;
    target.tvCheck = null;
  }
}

/*
 * Butter Knife binding for TakeawayHomeSortHolder: it looks up the category ImageView and TextView
 * in the item view and clears both in unbind().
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

public class TakeawayHomeSortHolder_ViewBinding implements Unbinder {
  public TakeawayHomeSortHolder target;

  @UiThread
  public TakeawayHomeSortHolder_ViewBinding(TakeawayHomeSortHolder target, View source) {
    this.target = target;

    target.ivItem = Utils.findRequiredViewAsType(source, R.id.iv_item, "field 'ivItem'", ImageView.class);
    target.tvItem = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tvItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeawayHomeSortHolder target = this.target;
    // target is cleared before the fields, so calling unbind a second time throws rather than
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItem = null;
    target.tvItem = null;
  }
}

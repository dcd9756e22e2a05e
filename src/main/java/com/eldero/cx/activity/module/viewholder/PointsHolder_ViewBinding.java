/*
 * Looks up the four views of a points row by resource id and stores them in the fields of
 * PointsHolder, then nulls them on unbind. The constructor must run on the UI thread with the
 * row's root view. unbind throws if called again after the first call.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

public class PointsHolder_ViewBinding implements Unbinder {
  private PointsHolder holder;

  @UiThread
  public PointsHolder_ViewBinding(PointsHolder holder, View source) {
    this.holder = holder;

    holder.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    holder.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    holder.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // The divider is bound as a plain View, so only its presence is checked.
    holder.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvTime = null;
    holder.tvContent = null;
    holder.tvNum = null;
    holder.viewDivider = null;
  }
}

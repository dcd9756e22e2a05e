/*
 * Binds the single tv_title view of a notice row into HomeNewsNoticeHolder.tvTitle when
 * constructed and clears it on unbind. A missing or non-TextView tv_title throws during
 * construction.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

public class HomeNewsNoticeHolder_ViewBinding implements Unbinder {
  private HomeNewsNoticeHolder target;

  @UiThread
  public HomeNewsNoticeHolder_ViewBinding(HomeNewsNoticeHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNewsNoticeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws because target is already null.
    this.target = null;

    target.tvTitle = null;
  }
}

/*
 * Connects an APPQuestionSortListHolder to its layout. The constructor finds each view by id under
 * the source view and stores it in the holder's matching public field, and unbind sets those
 * fields back to null.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

public class APPQuestionSortListHolder_ViewBinding implements Unbinder {
  private APPQuestionSortListHolder target;

  @UiThread
  public APPQuestionSortListHolder_ViewBinding(APPQuestionSortListHolder target, View source) {
    this.target = target;

    // findRequiredView fails with an error that names the field when the id is not found under
    // source.
    target.viewRadiusTop = Utils.findRequiredView(source, R.id.view_radius_top, "field 'viewRadiusTop'");
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.rlBottom = Utils.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
    target.viewRadiusBottom = Utils.findRequiredView(source, R.id.view_radius_bottom, "field 'viewRadiusBottom'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    APPQuestionSortListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind hits the null check above and
    // throws.
    this.target = null;

    target.viewRadiusTop = null;
    target.viewTop = null;
    target.rlBottom = null;
    target.viewRadiusBottom = null;
    target.tvTitle = null;
  }
}

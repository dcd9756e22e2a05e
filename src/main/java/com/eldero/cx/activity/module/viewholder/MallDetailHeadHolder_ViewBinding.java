/*
 * Binds the nine public view fields of a MallDetailHeadHolder from its item view and clears them
 * again, following Butter Knife's Unbinder contract. The constructor fills three groups of
 * container, label and plain view, in the same order as the holder declares them. unbind nulls the
 * same nine fields and works only once per binding object.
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

public class MallDetailHeadHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. The null value is what makes a repeated unbind fail.
   */
  private MallDetailHeadHolder target;

  @UiThread
  public MallDetailHeadHolder_ViewBinding(MallDetailHeadHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException if rl_notes is missing from source or is not a RelativeLayout.
    target.rlNotes = Utils.findRequiredViewAsType(source, R.id.rl_notes, "field 'rlNotes'", RelativeLayout.class);
    target.tvNotes = Utils.findRequiredViewAsType(source, R.id.tv_notes, "field 'tvNotes'", TextView.class);
    // findRequiredView only checks that the id exists. Because of that, viewNotes, like viewDetail
    // and viewEvaluate, is not cast.
    target.viewNotes = Utils.findRequiredView(source, R.id.view_notes, "field 'viewNotes'");
    target.rlDetail = Utils.findRequiredViewAsType(source, R.id.rl_detail, "field 'rlDetail'", RelativeLayout.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.viewDetail = Utils.findRequiredView(source, R.id.view_detail, "field 'viewDetail'");
    target.rlEvaluate = Utils.findRequiredViewAsType(source, R.id.rl_evaluate, "field 'rlEvaluate'", RelativeLayout.class);
    target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    target.viewEvaluate = Utils.findRequiredView(source, R.id.view_evaluate, "field 'viewEvaluate'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MallDetailHeadHolder target = this.target;
    // A second unbind ends here with an IllegalStateException instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlNotes = null;
    target.tvNotes = null;
    target.viewNotes = null;
    target.rlDetail = null;
    target.tvDetail = null;
    target.viewDetail = null;
    target.rlEvaluate = null;
    target.tvEvaluate = null;
    target.viewEvaluate = null;
  }
}

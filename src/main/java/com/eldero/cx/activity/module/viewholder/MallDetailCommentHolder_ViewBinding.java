/*
 * Wires a MallDetailCommentHolder to the views of its item layout and later releases them, under
 * Butter Knife's Unbinder contract. The constructor looks up fifteen views in the source view by
 * resource id and stores each one in the matching public field of the holder. unbind sets every
 * one of those fields back to null. Construction has to come first, and unbind can succeed only
 * once per binding object, because the second call finds the target already cleared.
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
import com.eldero.cx.activity.ninegrid.NineGridView;
import com.eldero.cx.activity.weights.CircleImageView;

public class MallDetailCommentHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind. After unbind it is null, which marks this binding as used
   * up.
   */
  private MallDetailCommentHolder target;

  @UiThread
  public MallDetailCommentHolder_ViewBinding(MallDetailCommentHolder target, View source) {
    // The target is stored before any lookup so that unbind can reach the same holder. Each
    // findRequiredViewAsType call fails with an IllegalStateException that names the field from
    // its description string. It fails if the id is absent from source or if the view is not of
    // the given class.
    this.target = target;

    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredView checks only that the id is present, not the view's class, so viewTop stays
    // a plain View.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    target.rlCommentData = Utils.findRequiredViewAsType(source, R.id.rl_comment_data, "field 'rlCommentData'", RelativeLayout.class);
    target.civHeader = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'civHeader'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.nineGridView = Utils.findRequiredViewAsType(source, R.id.nine_grid_view, "field 'nineGridView'", NineGridView.class);
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    // This container and viewCommentDataNo must also be in the layout, next to the data container,
    // or construction fails.
    target.rlCommentDataNo = Utils.findRequiredViewAsType(source, R.id.rl_comment_data_no, "field 'rlCommentDataNo'", RelativeLayout.class);
    target.viewCommentDataNo = Utils.findRequiredView(source, R.id.view_comment_data_no, "field 'viewCommentDataNo'");
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.tvClickMore = Utils.findRequiredViewAsType(source, R.id.tv_click_more, "field 'tvClickMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallDetailCommentHolder target = this.target;
    // Guards against a second unbind. The target is read into a local, and a null there means the
    // fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so any later call hits the guard
    // above even though the holder object still exists.
    this.target = null;

    target.rlTitle = null;
    target.tvTitle = null;
    target.viewTop = null;
    target.rlComment = null;
    target.rlCommentData = null;
    target.civHeader = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.nineGridView = null;
    target.viewDivider = null;
    target.rlCommentDataNo = null;
    target.viewCommentDataNo = null;
    target.viewBottom = null;
    target.tvClickMore = null;
  }
}

/*
 * Fills each view field of a MallCommentListHolder by looking its id up in the review row, and
 * sets them back to null on unbind. The constructor runs on the UI thread and must come before
 * unbind. A second unbind throws.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.ninegrid.NineGridView;
import com.eldero.cx.activity.weights.CircleImageView;

public class MallCommentListHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled. Its null value after unbind marks the binding as cleared.
     */
    public MallCommentListHolder target;

    @UiThread
    public MallCommentListHolder_ViewBinding(MallCommentListHolder target, View source) {
        this.target = target;

        // Every lookup here is required. An absent id or a wrong view type fails with the quoted
        // field name in the message.
        target.civCommentHead = Utils.findRequiredViewAsType(source, R.id.civ_comment_head, "field 'civCommentHead'", CircleImageView.class);
        target.tvCommentName = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'tvCommentName'", TextView.class);
        target.rbComment = Utils.findRequiredViewAsType(source, R.id.rb_comment, "field 'rbComment'", RatingBar.class);
        target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
        target.nineGridView = Utils.findRequiredViewAsType(source, R.id.nine_grid_view, "field 'nineGridView'", NineGridView.class);
        // The two dividers are plain Views, so no type is checked for them.
        target.viewDividerList = Utils.findRequiredView(source, R.id.view_divider_list, "field 'viewDividerList'");
        target.viewDividerDetail = Utils.findRequiredView(source, R.id.view_divider_detail, "field 'viewDividerDetail'");
        target.rlMoreDetail = Utils.findRequiredViewAsType(source, R.id.rl_more_detail, "field 'rlMoreDetail'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The holder is read into a local before the field is cleared, so its views can still be
        // released below. CallSuper requires subclasses that override this to call it.
        MallCommentListHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.civCommentHead = null;
        target.tvCommentName = null;
        target.rbComment = null;
        target.tvCommentContent = null;
        target.nineGridView = null;
        target.viewDividerList = null;
        target.viewDividerDetail = null;
        target.rlMoreDetail = null;
    }
}

/*
 * Connects the eight views of a CommentSonHolder reply row to its fields by resource id and clears
 * them on unbind. The constructor looks up seven typed views plus one plain View for the divider.
 * unbind nulls the same eight fields after dropping the holder reference. A second unbind throws.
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

/**
 * One binding instance is tied to one holder until unbind clears the target.
 */
public class CommentSonHolder_ViewBinding implements Unbinder {
    public CommentSonHolder target;

    @UiThread
    public CommentSonHolder_ViewBinding(CommentSonHolder target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class makes findRequiredViewAsType fail, with the
        // quoted field name in its message.
        target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'",
                CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'",
                TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'",
                TextView.class);
        target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'",
                TextView.class);
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'",
                TextView.class);
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field " +
                "'tvComment'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'",
                TextView.class);
        // The divider field is a plain View, so findRequiredView is used without a type cast.
        target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field " +
                "'viewDivider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentSonHolder target = this.target;
        // A null target means the bindings were already cleared, so a second call throws instead
        // of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are cleared in the same order they were bound, so the holder keeps no view
        // references after unbind.
        target.civHead = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvPraise = null;
        target.tvDelete = null;
        target.tvComment = null;
        target.tvTitle = null;
        target.viewDivider = null;
    }
}

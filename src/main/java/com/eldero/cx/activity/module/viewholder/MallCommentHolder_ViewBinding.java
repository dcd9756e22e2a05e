/*
 * Resolves MallCommentHolder's six view fields from an inflated comment layout and later clears
 * them. The constructor performs all lookups at once, and unbind is a one-time operation.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.ninegrid.NineGridView;
import com.eldero.cx.activity.weights.CircleImageView;

public class MallCommentHolder_ViewBinding implements Unbinder {
    private MallCommentHolder target;

    @UiThread
    public MallCommentHolder_ViewBinding(MallCommentHolder target, View source) {
        this.target = target;

        // viewTop uses the untyped lookup; the remaining fields are checked against their declared
        // classes.
        target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
        target.civHeader = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'civHeader'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        // The nine-grid must be a NineGridView, or the lookup throws with this field name.
        target.nineGridView = Utils.findRequiredViewAsType(source, R.id.nine_grid_view, "field 'nineGridView'", NineGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MallCommentHolder target = this.target;
        // Reaching here with a null target means bindings were already cleared, so the call fails
        // loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields, so any later unbind hits the throw above.
        this.target = null;

        target.viewTop = null;
        target.civHeader = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvContent = null;
        target.nineGridView = null;
    }
}

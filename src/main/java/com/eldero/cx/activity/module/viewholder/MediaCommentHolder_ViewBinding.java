/*
 * Binds MediaCommentHolder's avatar, name and content views from the row layout, and clears them
 * on unbind. Each binding object allows only one unbind.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.CircleImageView;

public class MediaCommentHolder_ViewBinding implements Unbinder {
    private MediaCommentHolder target;

    public MediaCommentHolder_ViewBinding(MediaCommentHolder target, View source) {
        this.target = target;

        // civ_head must be a CircleImageView and the others TextViews, or construction throws with
        // the field named in the message.
        target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class); }

    @Override
    public void unbind() {
        // Nulling the target first is what turns a repeated call into an exception.
        MediaCommentHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.civHead = null;
        target.tvName = null;
        target.tvContent = null;
    }
}

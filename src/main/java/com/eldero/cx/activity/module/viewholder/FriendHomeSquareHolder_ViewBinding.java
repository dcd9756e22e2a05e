/*
 * Links FriendHomeSquareHolder's two views to its layout. The constructor finds and casts each
 * one, throwing when a view is missing or of the wrong type. unbind clears both fields and fails
 * if called again.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.CircleImageView;

public class FriendHomeSquareHolder_ViewBinding implements Unbinder {
    private FriendHomeSquareHolder target;

    public FriendHomeSquareHolder_ViewBinding(FriendHomeSquareHolder target, View source) {
        this.target = target;

        target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        FriendHomeSquareHolder target = this.target;
        // A repeated unbind call ends here with an exception, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.civHead = null;
        target.tvTitle = null;
    }
}

/*
 * Binds the top view, number view and title view of a numbered text row into a PgcAiContentHolder.
 * unbind releases them and throws if it has already run.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

public class PgcAiContentHolder_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and that null marks the bindings as cleared.
     */
    private PgcAiContentHolder holder;

    @UiThread
    public PgcAiContentHolder_ViewBinding(PgcAiContentHolder viewHolder, View view) {
        this.holder = viewHolder;
        
        // The top view is fetched as a plain View with no class check. The other two lookups throw
        // if their view is not a TextView.
        viewHolder.viewTop = Utils.findRequiredView(view, R.id.view_top, "field 'viewTop'");
        viewHolder.tvNum = Utils.findRequiredViewAsType(view, R.id.tv_num, "field 'tvNum'", TextView.class);
        viewHolder.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PgcAiContentHolder viewHolder = this.holder;
        if (viewHolder == null) {
            // A second unbind on the same instance ends here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        
        viewHolder.viewTop = null;
        viewHolder.tvNum = null;
        viewHolder.tvTitle = null;
    }
}

/*
 * Binds the four views of a text-only news row into a NewsZeroHolder and clears them again on
 * unbind. The constructor must run before unbind, and unbind may run once.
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

public class NewsZeroHolder_ViewBinding implements Unbinder {
    /**
     * This field is set to null by the first unbind, which lets a repeated call be caught.
     */
    private NewsZeroHolder holder;

    @UiThread
    public NewsZeroHolder_ViewBinding(NewsZeroHolder viewHolder, View view) {
        this.holder = viewHolder;
        
        // Each lookup throws with the field name if the id is missing from view or has another
        // widget class.
        viewHolder.tvTitleZero = Utils.findRequiredViewAsType(view, R.id.tv_title_zero, "field 'tvTitleZero'", TextView.class);
        viewHolder.rlOtherZero = Utils.findRequiredViewAsType(view, R.id.rl_other_zero, "field 'rlOtherZero'", RelativeLayout.class);
        viewHolder.tvOtherTagZero = Utils.findRequiredViewAsType(view, R.id.tv_other_tag_zero, "field 'tvOtherTagZero'", TextView.class);
        viewHolder.tvOtherZero = Utils.findRequiredViewAsType(view, R.id.tv_other_zero, "field 'tvOtherZero'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsZeroHolder viewHolder = this.holder;
        if (viewHolder == null) {
            // A second unbind on the same binding object throws here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        
        viewHolder.tvTitleZero = null;
        viewHolder.rlOtherZero = null;
        viewHolder.tvOtherTagZero = null;
        viewHolder.tvOtherZero = null;
    }
}

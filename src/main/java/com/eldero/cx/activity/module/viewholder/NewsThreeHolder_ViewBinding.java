/*
 * Finds the title, picture grid, footer container, pin tag and footer text views of a news row and
 * assigns them to a NewsThreeHolder. unbind nulls those five fields and drops the holder
 * reference, and a second unbind throws.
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

public class NewsThreeHolder_ViewBinding implements Unbinder {
    /**
     * This stays non-null from construction until the first unbind, and it is the only state that
     * unbind checks.
     */
    private NewsThreeHolder holder;

    @UiThread
    public NewsThreeHolder_ViewBinding(NewsThreeHolder viewHolder, View view) {
        this.holder = viewHolder;
        
        // A lookup that finds no view, or one of another class, throws an exception naming the
        // field. These ids must exist in the row layout.
        viewHolder.tvTitleThree = Utils.findRequiredViewAsType(view, R.id.tv_title_three, "field 'tvTitleThree'", TextView.class);
        viewHolder.ngvThree = Utils.findRequiredViewAsType(view, R.id.ngv_three, "field 'ngvThree'", NineGridView.class);
        viewHolder.rlOtherThree = Utils.findRequiredViewAsType(view, R.id.rl_other_three, "field 'rlOtherThree'", RelativeLayout.class);
        viewHolder.tvOtherTagThree = Utils.findRequiredViewAsType(view, R.id.tv_other_tag_three, "field 'tvOtherTagThree'", TextView.class);
        viewHolder.tvOtherThree = Utils.findRequiredViewAsType(view, R.id.tv_other_three, "field 'tvOtherThree'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsThreeHolder viewHolder = this.holder;
        if (viewHolder == null) {
            // This is reached only when unbind runs after a previous unbind.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        
        viewHolder.tvTitleThree = null;
        viewHolder.ngvThree = null;
        viewHolder.rlOtherThree = null;
        viewHolder.tvOtherTagThree = null;
        viewHolder.tvOtherThree = null;
    }
}

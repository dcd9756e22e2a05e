/*
 * Connects the six views of a FansHolder row, including its SwipeMenuLayout, to the holder fields
 * by resource id and clears them on unbind. The constructor requires each view to exist and to
 * have the expected class. unbind drops the holder reference first, so a second call throws. It
 * then nulls all six fields.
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
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

/**
 * One binding instance per holder, valid until unbind.
 */
public class FansHolder_ViewBinding implements Unbinder {
    public FansHolder target;

    @UiThread
    public FansHolder_ViewBinding(FansHolder target, View source) {
        this.target = target;

        // The layout_swipe view must be a SwipeMenuLayout, otherwise findRequiredViewAsType fails
        // and names 'layoutSwipe' in its message.
        target.layoutSwipe = Utils.findRequiredViewAsType(source, R.id.layout_swipe, "field " +
                "'layoutSwipe'", SwipeMenuLayout.class);
        target.tvDel = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tvDel'",
                TextView.class);
        target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'",
                CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'",
                TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'",
                TextView.class);
        target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FansHolder target = this.target;
        // The target check makes unbind one-shot, and clearing this.target first means any later
        // call hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the holder keeps no references to the row's views.
        target.layoutSwipe = null;
        target.tvDel = null;
        target.civHead = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvFollow = null;
    }
}

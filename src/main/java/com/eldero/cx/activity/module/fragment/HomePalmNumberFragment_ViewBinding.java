/*
 * Binds the twelve view fields of HomePalmNumberFragment from a root view and clears them again.
 * The constructor looks up each id in the source view and assigns it to the matching public field,
 * failing when a view is missing or of the wrong type. unbind nulls the same twelve fields and
 * drops the target, so a second call throws. The header views that the fragment finds by hand are
 * not handled here.
 */
package com.eldero.cx.activity.module.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.RecyclerViewAtViewPager2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * HomePalmNumberFragment
 * 首页-掌心号
 */
public class HomePalmNumberFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; the null value marks the bindings as already
     * cleared.
     */
    public HomePalmNumberFragment target;

    @UiThread
    public HomePalmNumberFragment_ViewBinding(HomePalmNumberFragment target, View source) {
        this.target = target;

        // The quoted field name is used in the error raised when the view is missing or has
        // another type.
        target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
        target.rcList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcList'", RecyclerViewAtViewPager2.class);
        target.rlPalm = Utils.findRequiredViewAsType(source, R.id.rl_palm, "field 'rlPalm'", RelativeLayout.class);
        target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
        target.tvLeftP = Utils.findRequiredViewAsType(source, R.id.tv_left_p, "field 'tvLeftP'", TextView.class);
        target.tvLeftN = Utils.findRequiredViewAsType(source, R.id.tv_left_n, "field 'tvLeftN'", TextView.class);
        target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
        target.tvRightP = Utils.findRequiredViewAsType(source, R.id.tv_right_p, "field 'tvRightP'", TextView.class);
        target.tvRightN = Utils.findRequiredViewAsType(source, R.id.tv_right_n, "field 'tvRightN'", TextView.class);
        target.rcvPalm = Utils.findRequiredViewAsType(source, R.id.rcv_palm, "field 'rcvPalm'", RecyclerView.class);
        target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        // Copies the target to a local and clears the field first, so a repeated unbind hits the
        // null check and throws.
        HomePalmNumberFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls every field the constructor set so the fragment no longer holds the views.
        target.smartLayout = null;
        target.rcList = null;
        target.rlPalm = null;
        target.rlLeft = null;
        target.tvLeftP = null;
        target.tvLeftN = null;
        target.rlRight = null;
        target.tvRightP = null;
        target.tvRightN = null;
        target.rcvPalm = null;
        target.tvAll = null;
        target.tvCancel = null;
    }
}

/*
 * Butter Knife binding for the points screen: it finds the five views the screen uses under a root
 * view, stores them in its public fields, and sets them back to null on unbind.
 */
package com.eldero.cx.activity.module.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;

public class PointsActivity_ViewBinding implements Unbinder {
    public PointsActivity target;

    @UiThread
    public PointsActivity_ViewBinding(PointsActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set on the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PointsActivity_ViewBinding(PointsActivity target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the field if the id is absent or the
        // view has the wrong type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
        target.tvMyPointsNum = Utils.findRequiredViewAsType(source, R.id.tv_my_points_num, "field 'tvMyPointsNum'", TextView.class);
        target.rcvPoints = Utils.findRequiredViewAsType(source, R.id.rcv_points, "field 'rcvPoints'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PointsActivity target = this.target;
        // Guards against a double unbind; the target reference is cleared before its fields are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tvTime = null;
        target.tvSearch = null;
        target.tvMyPointsNum = null;
        target.rcvPoints = null;
    }
}

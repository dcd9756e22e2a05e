/*
 * Looks up the title bar, both grids and the divider of SubscribeActivity by resource id and
 * stores them in its public fields. The one-argument constructor searches the window's decor view.
 * unbind clears these fields again.
 */
package com.eldero.cx.activity.module.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;

public class SubscribeActivity_ViewBinding implements Unbinder {
    public SubscribeActivity target;

    @UiThread
    public SubscribeActivity_ViewBinding(SubscribeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubscribeActivity_ViewBinding(SubscribeActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.rvSubscribeUser = Utils.findRequiredViewAsType(source, R.id.rv_subscribe_user, "field 'rvSubscribeUser'", RecyclerView.class);
        // The divider is looked up as a plain View because the activity only toggles its
        // visibility.
        target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
        target.rvSubscribe = Utils.findRequiredViewAsType(source, R.id.rv_subscribe, "field 'rvSubscribe'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubscribeActivity target = this.target;
        // Clearing target first makes a repeated unbind call throw instead of running twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleBar = null;
        target.rvSubscribeUser = null;
        target.viewDivider = null;
        target.rvSubscribe = null;
    }
}

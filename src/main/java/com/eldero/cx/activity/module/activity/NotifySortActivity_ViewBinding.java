/*
 * Connects NotifySortActivity's title bar, refresh layout and list fields to their views by id,
 * and clears them again on unbind.
 */
package com.eldero.cx.activity.module.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NotifySortActivity_ViewBinding implements Unbinder {
    private NotifySortActivity target;

    @UiThread
    public NotifySortActivity_ViewBinding(NotifySortActivity target) {
        // Uses the window's decor view as the root searched for each id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NotifySortActivity_ViewBinding(NotifySortActivity target, View source) {
        this.target = target;

        // Each lookup requires the id to exist and the view to be of the given class; the quoted
        // field name goes into the error message if either check fails.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
        target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NotifySortActivity target = this.target;
        // target is set to null on the first call, so unbinding a second time throws rather than
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.smartLayout = null;
        target.rcvList = null;
    }
}

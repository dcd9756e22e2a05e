/*
 * Butter Knife binding for the weekly list screen. It finds the title bar, refresh layout and list
 * by id and writes them into the activity's public fields; unbind sets them back to null.
 */
package com.eldero.cx.activity.module.activity.friend;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FriendHomeWeeklyActivity_ViewBinding implements Unbinder {
    private FriendHomeWeeklyActivity activity;

    @UiThread
    public FriendHomeWeeklyActivity_ViewBinding(FriendHomeWeeklyActivity target) {
        // With no explicit root, views are searched in the window's decor view, so the activity's
        // content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FriendHomeWeeklyActivity_ViewBinding(FriendHomeWeeklyActivity target, View source) {
        this.activity = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted field name goes into that message.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
        target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FriendHomeWeeklyActivity target = this.activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a second unbind hits the check above and throws.
        this.activity = null;

        target.titleBar = null;
        target.smartLayout = null;
        target.rcvList = null;
    }
}

/*
 * Looks up the three views that PersonalCenterPgcActivity declares by id, assigns them to its
 * public fields, and clears those fields on unbind.
 */
package com.eldero.cx.activity.module.activity.news;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonalCenterPgcActivity_ViewBinding implements Unbinder {
    private PersonalCenterPgcActivity target;

    @UiThread
    public PersonalCenterPgcActivity_ViewBinding(PersonalCenterPgcActivity target) {
        // The one-argument form searches the window's decor view, so the content view must already
        // be set when it runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalCenterPgcActivity_ViewBinding(PersonalCenterPgcActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
        target.rcFriend = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcFriend'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalCenterPgcActivity target = this.target;
        // A second unbind throws, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.smartLayout = null;
        target.rcFriend = null;
    }
}

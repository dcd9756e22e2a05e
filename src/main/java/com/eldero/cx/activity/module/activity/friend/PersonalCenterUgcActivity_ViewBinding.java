/*
 * Connects PersonalCenterUgcActivity's title bar, refresh layout and list fields to the views with
 * matching ids under a root view, and clears them on unbind. The one-argument constructor uses the
 * window's decor view as that root. A missing id or a wrong view type makes the lookup fail.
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

public class PersonalCenterUgcActivity_ViewBinding implements Unbinder {
    private PersonalCenterUgcActivity target;

    @UiThread
    public PersonalCenterUgcActivity_ViewBinding(PersonalCenterUgcActivity target) {
        // Delegates with the decor view, so the content layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalCenterUgcActivity_ViewBinding(PersonalCenterUgcActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
        target.rcFriend = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcFriend'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalCenterUgcActivity target = this.target;
        // Only one unbind is allowed: target is nulled before the fields, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.smartLayout = null;
        target.rcFriend = null;
    }
}

/*
 * Connects PersonalCenterActivity's title bar, refresh layout and list fields to their views by
 * id, and clears them on unbind.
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

public class PersonalCenterActivity_ViewBinding implements Unbinder {
    private PersonalCenterActivity target;

    @UiThread
    public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target) {
        // Uses the window's decor view as the root searched for each id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
        // The field is named rcFriend but is bound to R.id.rcv_list, the same id the notification
        // screen binds; the quoted name appears in the error if the view is missing or of the
        // wrong class.
        target.rcFriend = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcFriend'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PersonalCenterActivity target = this.target;
        // target is set to null on the first call, so a second unbind throws instead of clearing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.smartLayout = null;
        target.rcFriend = null;
    }
}

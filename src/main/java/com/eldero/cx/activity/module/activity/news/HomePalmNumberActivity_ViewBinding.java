/*
 * Fills the titleBar, smartLayout and rcList fields of HomePalmNumberActivity from the views with
 * matching ids and sets them back to null on unbind. Lookups run under the given root view, or
 * under the window's decor view when only the activity is passed. The two lists inside the
 * activity's header are not bound here.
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

public class HomePalmNumberActivity_ViewBinding implements Unbinder {

    private HomePalmNumberActivity activity;

    @UiThread
    public HomePalmNumberActivity_ViewBinding(HomePalmNumberActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public HomePalmNumberActivity_ViewBinding(HomePalmNumberActivity activity, View source) {
        this.activity = activity;
        // Each lookup fails with an error naming the field if the id is absent or the view is of
        // another type.
        activity.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        activity.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
        activity.rcList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomePalmNumberActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The stored activity is cleared first, so calling unbind again throws instead of clearing
        // the fields twice.
        this.activity = null;
        activity.titleBar = null;
        activity.smartLayout = null;
        activity.rcList = null;
    }
}

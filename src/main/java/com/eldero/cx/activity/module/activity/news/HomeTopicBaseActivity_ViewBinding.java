/*
 * Assigns HomeTopicBaseActivity's title bar, refresh layout and list from the views with the
 * matching ids, and undoes this in unbind. emptyLayout is not handled here, because the activity
 * finds it in its own list header. Unbinding twice throws, since the first call clears the held
 * activity.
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

public class HomeTopicBaseActivity_ViewBinding implements Unbinder {

    private HomeTopicBaseActivity activity;

    @UiThread
    public HomeTopicBaseActivity_ViewBinding(HomeTopicBaseActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public HomeTopicBaseActivity_ViewBinding(HomeTopicBaseActivity activity, View source) {
        this.activity = activity;
        activity.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        // The view found under each id must be of the named class, or the lookup raises an error
        // that names the field.
        activity.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
        activity.rcList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeTopicBaseActivity activity = this.activity;
        // A null activity means unbind has already run, so the call is rejected instead of quietly
        // clearing nothing.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.titleBar = null;
        activity.smartLayout = null;
        activity.rcList = null;
    }
}

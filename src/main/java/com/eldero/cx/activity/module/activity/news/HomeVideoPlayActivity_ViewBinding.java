/*
 * Looks up the activity's four views by id in a source view, the window's decor view by default,
 * and assigns them to its fields, failing with an exception if a required view is missing. unbind
 * clears those fields and the stored activity, and a second unbind throws.
 */
package com.eldero.cx.activity.module.activity.news;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeVideoPlayActivity_ViewBinding implements Unbinder {
    private HomeVideoPlayActivity activity;

    @UiThread
    public HomeVideoPlayActivity_ViewBinding(HomeVideoPlayActivity activity) {
        // Uses the whole window as the search root.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public HomeVideoPlayActivity_ViewBinding(HomeVideoPlayActivity activity, View source) {
        this.activity = activity;
        activity.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
        activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'mRecyclerView'", RecyclerView.class);
        activity.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
        activity.ivTitlePost = Utils.findRequiredViewAsType(source, R.id.iv_title_post, "field 'ivTitlePost'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeVideoPlayActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference first makes any later unbind fail fast.
        this.activity = null;

        activity.smartLayout = null;
        activity.mRecyclerView = null;
        activity.ivTitleLeft = null;
        activity.ivTitlePost = null;
    }
}

/*
 * Binds the refresh layout, the list and the two title images of VideoActivity, and clears them on
 * unbind. Each lookup is required and type-checked, so a missing id or wrong view class fails
 * right away with a message naming the field. unbind nulls the target before the fields, so
 * calling it again throws IllegalStateException.
 */
package com.eldero.cx.activity.module.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoActivity_ViewBinding implements Unbinder {
    public VideoActivity target;

    @UiThread
    public VideoActivity_ViewBinding(VideoActivity target) {
        // With no view given, the search starts from the window's decor view, which covers the
        // activity's whole layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoActivity_ViewBinding(VideoActivity target, View source) {
        this.target = target;

        target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'mRecyclerView'", RecyclerView.class);
        target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
        target.ivTitlePost = Utils.findRequiredViewAsType(source, R.id.iv_title_post, "field 'ivTitlePost'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartLayout = null;
        target.mRecyclerView = null;
        target.ivTitleLeft = null;
        target.ivTitlePost = null;
    }
}

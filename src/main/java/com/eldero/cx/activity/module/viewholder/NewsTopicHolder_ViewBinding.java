/*
 * Connects a NewsTopicHolder's more icon and topic list to views found by id in the source view;
 * ButterKnife's Utils checks each type and throws if a view is missing. unbind nulls the holder
 * reference before the fields.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

public class NewsTopicHolder_ViewBinding implements Unbinder {
    public NewsTopicHolder target;

    @UiThread
    public NewsTopicHolder_ViewBinding(NewsTopicHolder target, View source) {
        this.target = target;

        target.ivTopicMore = Utils.findRequiredViewAsType(source, R.id.iv_topic_more, "field 'ivTopicMore'", ImageView.class);
        target.rcvTopic = Utils.findRequiredViewAsType(source, R.id.rcv_topic, "field 'rcvTopic'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsTopicHolder target = this.target;
        // Without this check, a second unbind would fail with a NullPointerException on the field
        // writes below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTopicMore = null;
        target.rcvTopic = null;
    }
}

/*
 * Binds FeedBackAddActivity's title bar and permission notice text to its fields, and nulls both
 * on unbind. A missing id or a wrong view type makes binding throw.
 */
package com.eldero.cx.activity.module.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;

public class FeedBackAddActivity_ViewBinding implements Unbinder {
    private FeedBackAddActivity target;

    public FeedBackAddActivity_ViewBinding(FeedBackAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FeedBackAddActivity_ViewBinding(FeedBackAddActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.tvPermission = Utils.findRequiredViewAsType(source, R.id.tv_permission, "field 'tvPermission'", TextView.class);
    }

    @Override
    public void unbind() {
        FeedBackAddActivity target = this.target;
        // A second unbind finds target null and throws rather than clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tvPermission = null;
    }
}

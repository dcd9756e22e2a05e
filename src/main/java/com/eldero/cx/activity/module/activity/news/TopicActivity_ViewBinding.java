/*
 * Fills the view fields of the topic page from a root view and clears them on unbind. Every lookup
 * is required, so a missing id or a view of a different type throws with the field named in the
 * message. The constructor that takes only the activity delegates to the two-argument one.
 */
package com.eldero.cx.activity.module.activity.news;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.FlowLayout;
import com.eldero.cx.activity.weights.RoundedImageView;
import com.eldero.cx.activity.weights.TitleBarView;

public class TopicActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity from binding until unbind, and is null afterwards.
     */
    public TopicActivity target;

    @UiThread
    public TopicActivity_ViewBinding(TopicActivity target) {
        // With no source view given, the window's decor view is the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TopicActivity_ViewBinding(TopicActivity target, View source) {
        this.target = target;

        // Each view is assigned straight into the activity's field, so those fields have to be
        // visible to this class, which sits in the same package.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        // The field is declared as RoundedImageView, so the view at riv_image must be that class
        // or a subclass, or the type check throws.
        target.rivImage = Utils.findRequiredViewAsType(source, R.id.riv_image, "field 'rivImage'", RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.flowLayoutLabel = Utils.findRequiredViewAsType(source, R.id.flow_layout_label, "field 'flowLayoutLabel'", FlowLayout.class);
        target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
        target.rlSticky = Utils.findRequiredViewAsType(source, R.id.rl_sticky, "field 'rlSticky'", RelativeLayout.class);
        target.tvStickyHeaderView = Utils.findRequiredViewAsType(source, R.id.tv_sticky_header_view, "field 'tvStickyHeaderView'", TextView.class);
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local so the fields can still be cleared after this.target is set to null.
        TopicActivity target = this.target;
        // Unbinding twice throws, so callers must unbind exactly once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw. Clearing the fields then drops the
        // references to the views.
        this.target = null;

        target.titleBar = null;
        target.rivImage = null;
        target.tvName = null;
        target.flowLayoutLabel = null;
        target.rcvList = null;
        target.rlSticky = null;
        target.tvStickyHeaderView = null;
        target.tvMore = null;
    }
}

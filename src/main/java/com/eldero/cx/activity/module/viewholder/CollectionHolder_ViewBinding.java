/*
 * Connects the four views of a CollectionHolder row to its fields by resource id and clears them
 * again on unbind. The constructor fills every field, and unbind nulls both the holder reference
 * and the fields. A second unbind throws because the reference is already gone.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

/**
 * Each instance serves exactly one holder, from construction until unbind.
 */
public class CollectionHolder_ViewBinding implements Unbinder {
    public CollectionHolder target;

    @UiThread
    public CollectionHolder_ViewBinding(CollectionHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType looks up the id in source and casts the view to the class given.
        // The field description is used in its error message when the view is missing.
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'",
                ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'",
                TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'",
                TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectionHolder target = this.target;
        // A null target means unbind already ran. This makes unbind one-shot for each binding
        // instance.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSelect = null;
        target.tvTitle = null;
        target.tvName = null;
        target.tvTime = null;
    }
}

/*
 * Resolves the avatar, name, time, content, comment and dot views of a notification row into a
 * NotifySortHolder. unbind nulls all six fields, and it can succeed only once.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.CircleImageView;

public class NotifySortHolder_ViewBinding implements Unbinder {
    /**
     * This is non-null until unbind, and unbind treats null as already released.
     */
    private NotifySortHolder holder;

    @UiThread
    public NotifySortHolder_ViewBinding(NotifySortHolder viewHolder, View view) {
        this.holder = viewHolder;
        
        // A missing id or a view of the wrong class throws an exception naming the field.
        viewHolder.ivImage = Utils.findRequiredViewAsType(view, R.id.iv_image, "field 'ivImage'", CircleImageView.class);
        viewHolder.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
        viewHolder.tvTime = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        viewHolder.tvContent = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'tvContent'", TextView.class);
        viewHolder.tvComment = Utils.findRequiredViewAsType(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
        // The dot is looked up as a plain View, with no class check.
        viewHolder.viewDot = Utils.findRequiredView(view, R.id.view_dot, "field 'viewDot'");
    }

    @Override
    @CallSuper
    public void unbind() {
        NotifySortHolder viewHolder = this.holder;
        if (viewHolder == null) {
            // This is reached when unbind is called a second time.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        
        viewHolder.ivImage = null;
        viewHolder.tvName = null;
        viewHolder.tvTime = null;
        viewHolder.tvContent = null;
        viewHolder.tvComment = null;
        viewHolder.viewDot = null;
    }
}

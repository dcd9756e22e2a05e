/*
 * Looks up the container, icon and name views of a channel tile and assigns them to a
 * PgcChannelHolder. unbind nulls them and the holder, and it may run only once.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

public class PgcChannelHolder_ViewBinding implements Unbinder {
    /**
     * This is cleared by unbind, and a null value makes any later unbind throw.
     */
    private PgcChannelHolder holder;

    @UiThread
    public PgcChannelHolder_ViewBinding(PgcChannelHolder viewHolder, View view) {
        this.holder = viewHolder;
        
        // Each call throws, naming the field, when the id is absent or the view has a different
        // class.
        viewHolder.rlItem = Utils.findRequiredViewAsType(view, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
        viewHolder.ivImage = Utils.findRequiredViewAsType(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
        viewHolder.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PgcChannelHolder viewHolder = this.holder;
        if (viewHolder == null) {
            // This runs if unbind was already called on this object.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        
        viewHolder.rlItem = null;
        viewHolder.ivImage = null;
        viewHolder.tvName = null;
    }
}

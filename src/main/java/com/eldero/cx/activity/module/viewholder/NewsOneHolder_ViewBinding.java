/*
 * Looks up the six child views of a news row by resource id and stores them in the public fields
 * of the given NewsOneHolder. unbind then clears those fields and the stored holder, and it can
 * succeed only once per binding object.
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

public class NewsOneHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields this object fills. unbind sets it to null, and that null is how a
     * second unbind call is detected.
     */
    private NewsOneHolder holder;

    @UiThread
    public NewsOneHolder_ViewBinding(NewsOneHolder viewHolder, View view) {
        this.holder = viewHolder;
        
        // Each lookup throws, naming the field, if the id is not under view or the view found is
        // not of the given class. So the layout must contain all six ids with these widget types.
        viewHolder.tvTitleOne = Utils.findRequiredViewAsType(view, R.id.tv_title_one, "field 'tvTitleOne'", TextView.class);
        viewHolder.ivOne = Utils.findRequiredViewAsType(view, R.id.iv_one, "field 'ivOne'", ImageView.class);
        viewHolder.ivVideoOne = Utils.findRequiredViewAsType(view, R.id.iv_video_one, "field 'ivVideoOne'", ImageView.class);
        viewHolder.rlOtherOne = Utils.findRequiredViewAsType(view, R.id.rl_other_one, "field 'rlOtherOne'", RelativeLayout.class);
        viewHolder.tvOtherTagOne = Utils.findRequiredViewAsType(view, R.id.tv_other_tag_one, "field 'tvOtherTagOne'", TextView.class);
        viewHolder.tvOtherOne = Utils.findRequiredViewAsType(view, R.id.tv_other_one, "field 'tvOtherOne'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsOneHolder viewHolder = this.holder;
        if (viewHolder == null) {
            // A repeated unbind lands here, because the first call already nulled the holder.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        
        viewHolder.tvTitleOne = null;
        viewHolder.ivOne = null;
        viewHolder.ivVideoOne = null;
        viewHolder.rlOtherOne = null;
        viewHolder.tvOtherTagOne = null;
        viewHolder.tvOtherOne = null;
    }
}

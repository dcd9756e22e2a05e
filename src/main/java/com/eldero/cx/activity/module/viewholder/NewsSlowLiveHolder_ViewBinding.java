/*
 * Connects a NewsSlowLiveHolder's more icon and horizontal list to views found by id in the source
 * view. ButterKnife's Utils checks each type and throws if a view is missing or mismatched. unbind
 * drops the holder reference first, then nulls both fields.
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

public class NewsSlowLiveHolder_ViewBinding implements Unbinder {
    public NewsSlowLiveHolder target;

    @UiThread
    public NewsSlowLiveHolder_ViewBinding(NewsSlowLiveHolder target, View source) {
        this.target = target;

        target.ivSlowLiveMore = Utils.findRequiredViewAsType(source, R.id.iv_slow_live_more, "field 'ivSlowLiveMore'", ImageView.class);
        target.rcvSlowLive = Utils.findRequiredViewAsType(source, R.id.rcv_slow_live, "field 'rcvSlowLive'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsSlowLiveHolder target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSlowLiveMore = null;
        target.rcvSlowLive = null;
    }
}

/*
 * Connects a NewsNewsCXHolder's more icon and list fields to views inside the given source view,
 * and later clears them. The constructor finds each view by id and checks its type through
 * ButterKnife's Utils, which throws when a view is missing or is of another class.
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

public class NewsNewsCXHolder_ViewBinding implements Unbinder {
    public NewsNewsCXHolder target;

    @UiThread
    public NewsNewsCXHolder_ViewBinding(NewsNewsCXHolder target, View source) {
        this.target = target;

        target.ivNewsCXMore = Utils.findRequiredViewAsType(source, R.id.iv_news_cx_more, "field 'ivNewsCXMore'", ImageView.class);
        target.rcvNewsCX = Utils.findRequiredViewAsType(source, R.id.rcv_news_cx, "field 'rcvNewsCX'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsNewsCXHolder target = this.target;
        // Calling unbind a second time throws here, because target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivNewsCXMore = null;
        target.rcvNewsCX = null;
    }
}

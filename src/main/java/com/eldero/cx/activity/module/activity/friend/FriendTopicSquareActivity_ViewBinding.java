/*
 * Connects FriendTopicSquareActivity's three view fields to the views with matching ids under a
 * root view, and clears them again on unbind. The one-argument constructor uses the window's decor
 * view as that root. A missing id or a wrong view type makes the lookup fail.
 */
package com.eldero.cx.activity.module.activity.friend;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;

public class FriendTopicSquareActivity_ViewBinding implements Unbinder {
    private FriendTopicSquareActivity target;

    @UiThread
    public FriendTopicSquareActivity_ViewBinding(FriendTopicSquareActivity target) {
        // Delegates with the decor view, so the views must already be in the window when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FriendTopicSquareActivity_ViewBinding(FriendTopicSquareActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.rcvSquareRight = Utils.findRequiredViewAsType(source, R.id.rcv_square_right, "field 'rcvSquareRight'", RecyclerView.class);
        target.rlNotData = Utils.findRequiredViewAsType(source, R.id.rl_not_data, "field 'rlNotData'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendTopicSquareActivity target = this.target;
        // Only one unbind is allowed: target is nulled here, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.rcvSquareRight = null;
        target.rlNotData = null;
    }
}

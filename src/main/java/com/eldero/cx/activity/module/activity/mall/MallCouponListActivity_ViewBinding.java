/*
 * Binds the coupon list screen's title bar and RecyclerView into MallCouponListActivity by id and
 * clears them in unbind; the activity builds its empty-state header itself.
 */
package com.eldero.cx.activity.module.activity.mall;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;

public class MallCouponListActivity_ViewBinding implements Unbinder {
    public MallCouponListActivity target;

    @UiThread
    public MallCouponListActivity_ViewBinding(MallCouponListActivity target) {
        // Uses the decor view as root, so the layout must already be set on the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MallCouponListActivity_ViewBinding(MallCouponListActivity target, View source) {
        this.target = target;

        // Throws, naming the field, if the layout lacks the id or the view has another type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MallCouponListActivity target = this.target;
        // Unbinding twice throws because the first call nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.rcvList = null;
    }
}

/*
 * Connects MallAddressActivity's titleBar and rcvList fields to its layout views by id and clears
 * them on unbind. The one-argument constructor searches from the window's decor view, and a second
 * unbind throws IllegalStateException.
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

public class MallAddressActivity_ViewBinding implements Unbinder {
    public MallAddressActivity target;

    @UiThread
    public MallAddressActivity_ViewBinding(MallAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MallAddressActivity_ViewBinding(MallAddressActivity target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name when the view is missing or has another
        // type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MallAddressActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind hit the cleared-state check.
        this.target = null;

        target.titleBar = null;
        target.rcvList = null;
    }
}

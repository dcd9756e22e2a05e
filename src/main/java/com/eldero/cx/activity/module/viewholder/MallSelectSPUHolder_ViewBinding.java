/*
 * Binds the name text and the FlowLayout of a MallSelectSPUHolder from its item view, and unbind
 * nulls both fields again. A second unbind throws because target is already null.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.FlowLayout;

public class MallSelectSPUHolder_ViewBinding implements Unbinder {
    public MallSelectSPUHolder target;

    @UiThread
    public MallSelectSPUHolder_ViewBinding(MallSelectSPUHolder target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // Looked up with the FlowLayout class, so fl_sku in the layout must be that custom view
        // and not a plain ViewGroup.
        target.flSku = Utils.findRequiredViewAsType(source, R.id.fl_sku, "field 'flSku'", FlowLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MallSelectSPUHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.flSku = null;
    }
}

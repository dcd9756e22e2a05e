/*
 * Binds the fragment's five view fields to views found by id in the source view. unbind sets those
 * same fields back to null. A second unbind throws because the target reference is cleared on the
 * first.
 */
package com.eldero.cx.activity.module.fragment.mallnew;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MallNewShoppingFragment_ViewBinding implements Unbinder {
    private MallNewShoppingFragment target;

    @UiThread
    public MallNewShoppingFragment_ViewBinding(MallNewShoppingFragment target, View source) {
        this.target = target;

        // Each lookup is required and typed, so a layout missing one of these ids fails here
        // instead of leaving a null field.
        target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
        target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvNumDecimal = Utils.findRequiredViewAsType(source, R.id.tv_num_decimal, "field 'tvNumDecimal'", TextView.class);
        target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MallNewShoppingFragment target = this.target;
        // Clearing target before nulling the fields makes any repeated unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartLayout = null;
        target.rcvList = null;
        target.tvNum = null;
        target.tvNumDecimal = null;
        target.tvBtn = null;
    }
}

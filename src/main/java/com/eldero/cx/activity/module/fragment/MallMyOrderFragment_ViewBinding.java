/*
 * Finds the refresh layout and list that MallMyOrderFragment annotates with @BindView in the
 * inflated layout, assigns them to its fields, and nulls them again on unbind.
 */
package com.eldero.cx.activity.module.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.RecyclerViewAtViewPager2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MallMyOrderFragment_ViewBinding implements Unbinder
{
    public MallMyOrderFragment target;

    @UiThread
    public MallMyOrderFragment_ViewBinding(MallMyOrderFragment target, View source)
    {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent from the source view or the view has
        // another class. The quoted field name goes into that error message.
        target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
        target.rcList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcList'", RecyclerViewAtViewPager2.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // Reads and clears target before touching the fields, so a second unbind finds null and
        // throws instead of running twice.
        MallMyOrderFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.smartLayout = null;
        target.rcList = null;
    }
}

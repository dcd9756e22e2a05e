/*
 * Binds the fragment's refresh layout and list view from the inflated layout, and releases them
 * later. The constructor resolves each view by ID and expected type into the fragment's public
 * fields; a missing view makes the lookup fail with the quoted field name in its message.
 */
package com.eldero.cx.activity.module.fragment.takeaway;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TakeawayShopOrderFragment_ViewBinding implements Unbinder {
    public TakeawayShopOrderFragment target;

    @UiThread
    public TakeawayShopOrderFragment_ViewBinding(TakeawayShopOrderFragment target, View source) {
        this.target = target;

        target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
        target.rcList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TakeawayShopOrderFragment target = this.target;
        // The target is cleared on the first unbind, so any later call throws instead of nulling
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartLayout = null;
        target.rcList = null;
    }
}

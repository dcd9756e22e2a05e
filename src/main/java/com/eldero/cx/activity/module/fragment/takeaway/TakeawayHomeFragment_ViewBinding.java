/*
 * Attaches TakeawayHomeFragment's two annotated views, the refresh layout and the list, from its
 * root view, and clears them again on unbind.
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

public class TakeawayHomeFragment_ViewBinding implements Unbinder {

    public TakeawayHomeFragment target;

    @UiThread
    public TakeawayHomeFragment_ViewBinding(TakeawayHomeFragment target, View source) {
        this.target = target;
        target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
        target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TakeawayHomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.smartLayout = null;
        target.rcvList = null;
    }

}

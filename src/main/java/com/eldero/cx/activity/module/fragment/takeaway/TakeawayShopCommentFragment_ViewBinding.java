/*
 * Attaches TakeawayShopCommentFragment's refresh layout and list from its root view, and clears
 * both fields again on unbind.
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

public class TakeawayShopCommentFragment_ViewBinding implements Unbinder {

    public TakeawayShopCommentFragment target;

    @UiThread
    public TakeawayShopCommentFragment_ViewBinding(TakeawayShopCommentFragment target, View source) {
        this.target = target;
        target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
        target.rcList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TakeawayShopCommentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.smartLayout = null;
        target.rcList = null;
    }

}

/*
 * Binds MallShoppingFragment's eight view fields to views found by resource id in the inflated
 * layout, and clears them again on unbind. The constructor fills every field, and unbind nulls the
 * same fields and drops the fragment reference.
 */
package com.eldero.cx.activity.module.fragment.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MallShoppingFragment_ViewBinding implements Unbinder {

    public MallShoppingFragment target;

    /**
     * Each lookup throws, naming the field, if the view is missing or has a different type, so the
     * fragment never gets a null or mistyped field here.
     */
    @UiThread
    public MallShoppingFragment_ViewBinding(MallShoppingFragment target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
        target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        target.rlSelect = Utils.findRequiredViewAsType(source, R.id.rl_select, "field 'rlSelect'", RelativeLayout.class);
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MallShoppingFragment target = this.target;
        // The first unbind nulls target, so a second call throws IllegalStateException instead of
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.rcvList = null;
        target.smartLayout = null;
        target.rlBottom = null;
        target.rlSelect = null;
        target.ivSelect = null;
        target.tvTotal = null;
        target.tvBtn = null;
    }
}

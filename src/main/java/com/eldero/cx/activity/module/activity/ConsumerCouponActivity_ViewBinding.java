/*
 * Connects a ConsumerCouponActivity to the views of its layout. Each constructor looks up, by
 * resource id, every view that the activity's fields need, and unbind later clears those same
 * fields. The one-argument constructor searches the decor view of the activity's window, while the
 * two-argument form accepts any root view. The binder keeps the activity only until unbind, and
 * binding must finish before the activity reads any of these fields.
 */
package com.eldero.cx.activity.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;

public class ConsumerCouponActivity_ViewBinding implements Unbinder {
    private ConsumerCouponActivity target;

    public ConsumerCouponActivity_ViewBinding(ConsumerCouponActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ConsumerCouponActivity_ViewBinding(ConsumerCouponActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is absent under source or
        // the view has another type. A layout that lacks any one of these twelve ids therefore
        // cannot be bound.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.rlData = Utils.findRequiredViewAsType(source, R.id.rl_data, "field 'rlData'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.ivTitleBottom = Utils.findRequiredViewAsType(source, R.id.iv_title_bottom, "field 'ivTitleBottom'", ImageView.class);
        target.rcvGoods = Utils.findRequiredViewAsType(source, R.id.rcv_goods, "field 'rcvGoods'", RecyclerView.class);
        target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
        target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
        target.rlNotData = Utils.findRequiredViewAsType(source, R.id.rl_not_data, "field 'rlNotData'", RelativeLayout.class);
        target.tvStroll = Utils.findRequiredViewAsType(source, R.id.tv_stroll, "field 'tvStroll'", TextView.class);

        target.tvPermission = Utils.findRequiredViewAsType(source, R.id.tv_permission, "field 'tvPermission'", TextView.class);
    }

    @Override
    public void unbind() {
        ConsumerCouponActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of running twice. Every field
        // set in the constructor must also be nulled below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.rlData = null;
        target.tvTitle = null;
        target.tvVersionName = null;
        target.tvTime = null;
        target.ivTitleBottom = null;
        target.rcvGoods = null;
        target.rlLoading = null;
        target.ivLoading = null;
        target.rlNotData = null;
        target.tvStroll = null;
        target.tvPermission = null;
    }
}

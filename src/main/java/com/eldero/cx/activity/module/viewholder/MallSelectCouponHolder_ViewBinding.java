/*
 * Fills the five view fields of a MallSelectCouponHolder from its item view and later releases
 * them. Construction must happen before bindCoupon reads the fields. unbind nulls all five fields
 * and may run only once, because a second call throws.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

public class MallSelectCouponHolder_ViewBinding implements Unbinder {
    public MallSelectCouponHolder target;

    @UiThread
    public MallSelectCouponHolder_ViewBinding(MallSelectCouponHolder target, View source) {
        this.target = target;

        // The lookup throws IllegalStateException carrying the field text if the id is missing or
        // the view has another type.
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MallSelectCouponHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the binding drops its holder reference and any
        // later unbind hits the null check.
        this.target = null;

        target.ivSelect = null;
        target.tvNum = null;
        target.tvType = null;
        target.tvTime = null;
        target.tvDetail = null;
    }
}

/*
 * Connects MallCouponSelectHolder's name and content TextViews to the item layout, and releases
 * them. Both lookups happen in the constructor, and unbind may succeed only once.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

public class MallCouponSelectHolder_ViewBinding implements Unbinder {
    private MallCouponSelectHolder target;

    @UiThread
    public MallCouponSelectHolder_ViewBinding(MallCouponSelectHolder target, View source) {
        this.target = target;

        // The lookup throws if tv_name is missing or is not a TextView.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MallCouponSelectHolder target = this.target;
        // A repeated unbind finds a null target and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvContent = null;
    }
}

/*
 * Binds the coupon screen's title bar, tab strip and ViewPager2 into MallCouponActivity's fields
 * by id, and nulls them again in unbind.
 */
package com.eldero.cx.activity.module.activity.mall;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;

public class MallCouponActivity_ViewBinding implements Unbinder {
    public MallCouponActivity target;

    @UiThread
    public MallCouponActivity_ViewBinding(MallCouponActivity target) {
        // Searches the window's decor view, so the activity's layout must be set before this
        // binding is created.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MallCouponActivity_ViewBinding(MallCouponActivity target, View source) {
        this.target = target;

        // A missing id or a view of another type makes these lookups throw, naming the field.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MallCouponActivity target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}

/*
 * Connects MallNewMainActivity's title bar, root layout and tab host fields to views found by id,
 * and unbind sets those same fields back to null.
 */
package com.eldero.cx.activity.module.activity.mallnew;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.FragmentTabHost;
import com.eldero.cx.activity.weights.TitleBarView;

public class MallNewMainActivity_ViewBinding implements Unbinder {
    private MallNewMainActivity target;

    public MallNewMainActivity_ViewBinding(MallNewMainActivity target) {
        // With no view given, views are looked up from the activity's window decor view.
        this(target, target.getWindow().getDecorView());
    }

    public MallNewMainActivity_ViewBinding(MallNewMainActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.mainRoot = Utils.findRequiredViewAsType(source, R.id.main_root_ll, "field 'mainRoot'", RelativeLayout.class);
        target.mTabHost = Utils.findRequiredViewAsType(source, R.id.tabhost, "field 'mTabHost'", FragmentTabHost.class);
    }

    @Override
    public void unbind() {
        MallNewMainActivity target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.mainRoot = null;
        target.mTabHost = null;
    }
}

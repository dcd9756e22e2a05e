/*
 * Connects SplashActivity's layout views to its public fields and clears them again, implementing
 * the library's Unbinder. The one-argument constructor searches the window's decor view, so the
 * content view must already be set; the two-argument form searches any given root. Every lookup is
 * required and fails when the id is missing or the view has the wrong type, naming the quoted
 * field in the failure. unbind nulls every field and works only once; a second call throws
 * IllegalStateException.
 */
package com.eldero.cx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.weights.ViewPagerFixed;

public class SplashActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        target.ivNavigation = Utils.findRequiredViewAsType(source, R.id.iv_navigation, "field 'ivNavigation'", ImageView.class);
        target.ivNavigationBottom = Utils.findRequiredViewAsType(source, R.id.iv_navigation_bottom, "field 'ivNavigationBottom'", ImageView.class);
        target.rlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.rlViewPager = Utils.findRequiredViewAsType(source, R.id.rl_view_pager, "field 'rlViewPager'", RelativeLayout.class);
        target.myViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_loading, "field 'myViewPager'", ViewPagerFixed.class);
        // mStartApp is found as a plain View, so any widget type works for that id.
        target.mStartApp = Utils.findRequiredView(source, R.id.tv_start_app, "field 'mStartApp'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivNavigation = null;
        target.ivNavigationBottom = null;
        target.rlTime = null;
        target.tvTime = null;
        target.rlViewPager = null;
        target.myViewPager = null;
        target.mStartApp = null;
    }
}

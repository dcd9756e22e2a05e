/*
 * Binds TakeawayMainActivity's title bar and tab host fields to their layout views with
 * ButterKnife, and clears both on unbind. A lookup throws if either id is missing or has another
 * view type, and a second unbind throws as well.
 */
package com.eldero.cx.activity.module.activity.takeaway;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.FragmentTabHost;
import com.eldero.cx.activity.weights.TitleBarView;

public class TakeawayMainActivity_ViewBinding implements Unbinder {
    public TakeawayMainActivity target;

    @UiThread
    public TakeawayMainActivity_ViewBinding(TakeawayMainActivity target) {
        // Searches the whole window, so the activity's content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TakeawayMainActivity_ViewBinding(TakeawayMainActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.mTabHost = Utils.findRequiredViewAsType(source, R.id.tabhost, "field 'mTabHost'", FragmentTabHost.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TakeawayMainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.mTabHost = null;
    }
}

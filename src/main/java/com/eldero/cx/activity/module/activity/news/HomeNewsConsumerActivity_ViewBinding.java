/*
 * Binds titleBar, smartLayout and rcList of HomeNewsConsumerActivity to their layout views and
 * clears them on unbind.
 */
package com.eldero.cx.activity.module.activity.news;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeNewsConsumerActivity_ViewBinding implements Unbinder {
    private HomeNewsConsumerActivity target;

    @UiThread
    public HomeNewsConsumerActivity_ViewBinding(HomeNewsConsumerActivity target) {
        // Searches the decor view, so the activity's content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeNewsConsumerActivity_ViewBinding(HomeNewsConsumerActivity target, View source) {
        this.target = target;

        // Each lookup throws if the ID is absent or the view has another type, naming the field in
        // the message.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
        target.rcList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeNewsConsumerActivity target = this.target;
        // Guards against a double unbind; target is cleared before the fields, so a second call
        // hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.smartLayout = null;
        target.rcList = null;
    }
}

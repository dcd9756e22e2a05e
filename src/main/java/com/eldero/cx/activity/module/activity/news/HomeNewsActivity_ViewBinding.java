/*
 * Binds the three ButterKnife fields of HomeNewsActivity to views from its layout and clears them
 * again on unbind.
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

public class HomeNewsActivity_ViewBinding implements Unbinder {
    private HomeNewsActivity target;

    @UiThread
    public HomeNewsActivity_ViewBinding(HomeNewsActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeNewsActivity_ViewBinding(HomeNewsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the ID is missing or the view is not of the given type,
        // and uses the quoted name in the error.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
        target.rcList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeNewsActivity target = this.target;
        // A second unbind throws instead of doing nothing; target is nulled first so that this
        // check catches the repeat.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.smartLayout = null;
        target.rcList = null;
    }
}

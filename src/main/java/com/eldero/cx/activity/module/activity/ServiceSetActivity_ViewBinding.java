/*
 * Binds the four views of ServiceSetActivity and clears them on unbind. Each lookup is required,
 * so a missing id or wrong view type fails at bind time with a message naming the field. unbind
 * clears the fields, and calling it a second time throws IllegalStateException.
 */
package com.eldero.cx.activity.module.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;

public class ServiceSetActivity_ViewBinding implements Unbinder {
    public ServiceSetActivity target;

    @UiThread
    public ServiceSetActivity_ViewBinding(ServiceSetActivity target) {
        // With no view given, the search starts from the window's decor view, which covers the
        // whole layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServiceSetActivity_ViewBinding(ServiceSetActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.rvServiceUser = Utils.findRequiredViewAsType(source, R.id.rv_service_user, "field 'rvServiceUser'", RecyclerView.class);
        target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
        target.rvService = Utils.findRequiredViewAsType(source, R.id.rv_service, "field 'rvService'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceSetActivity target = this.target;
        // The target is cleared before the fields, so any further unbind call finds it null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.rvServiceUser = null;
        target.viewDivider = null;
        target.rvService = null;
    }
}

/*
 * Looks up the result screen's title bar and result text by id in a source view, stores them in
 * the activity's fields, and clears them again on unbind.
 */
package com.eldero.cx.activity.module.activity.zxing;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;

public class ZxingResultActivity_ViewBinding implements Unbinder {
    private ZxingResultActivity activity;

    @UiThread
    public ZxingResultActivity_ViewBinding(ZxingResultActivity target) {
        // Searches from the window's decor view, so both ids must already be present in the
        // activity's content when this runs, or the required-view lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZxingResultActivity_ViewBinding(ZxingResultActivity activity, View source) {
        this.activity = activity;
        activity.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        activity.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        ZxingResultActivity target = activity;
        // Nulling the stored activity makes a second unbind throw instead of quietly running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.titleBar = null;
        target.tvResult = null;
    }
}

/*
 * Binds the title bar and the two host action rows of DebugActivity to its fields, and clears them
 * again on unbind. Each lookup throws if its id is missing under the root or the view has the
 * wrong type.
 */
package com.eldero.cx.activity.module.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;

public class DebugActivity_ViewBinding implements Unbinder {
    private DebugActivity target;

    public DebugActivity_ViewBinding(DebugActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DebugActivity_ViewBinding(DebugActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.tvAlertHost = Utils.findRequiredViewAsType(source, R.id.tv_alert_host, "field 'tvAlertHost'", TextView.class);
        target.tvResetHost = Utils.findRequiredViewAsType(source, R.id.tv_reset_host, "field 'tvResetHost'", TextView.class);
    }

    @Override
    public void unbind() {
        DebugActivity target = this.target;
        // After the first unbind target is null, so a repeated call throws rather than nulling the
        // fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tvAlertHost = null;
        target.tvResetHost = null;
    }
}

/*
 * Binds the title bar, the signature field and the save button of UpdateAutographActivity, and
 * clears them on unbind. Each lookup is required, so a missing id or wrong type fails at bind time
 * with a message naming the field. A second unbind throws IllegalStateException.
 */
package com.eldero.cx.activity.module.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.EditTextWithDel;
import com.eldero.cx.activity.weights.TitleBarView;

public class UpdateAutographActivity_ViewBinding implements Unbinder {
    public UpdateAutographActivity target;

    @UiThread
    public UpdateAutographActivity_ViewBinding(UpdateAutographActivity target) {
        // With no view given, the search starts from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateAutographActivity_ViewBinding(UpdateAutographActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditTextWithDel.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateAutographActivity target = this.target;
        // The first unbind nulls the target, so this check fails on any later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.edContent = null;
        target.tvSave = null;
    }
}

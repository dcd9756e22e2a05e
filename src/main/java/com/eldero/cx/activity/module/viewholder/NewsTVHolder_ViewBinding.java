/*
 * Connects a NewsTVHolder's two image fields to views found by id in the source view, each checked
 * as an ImageView by ButterKnife's Utils, which throws when one is missing. unbind clears the
 * holder reference and both fields.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

public class NewsTVHolder_ViewBinding implements Unbinder {
    public NewsTVHolder target;

    @UiThread
    public NewsTVHolder_ViewBinding(NewsTVHolder target, View source) {
        this.target = target;

        target.ivTV = Utils.findRequiredViewAsType(source, R.id.iv_tv, "field 'ivTV'", ImageView.class);
        target.ivBroadcast = Utils.findRequiredViewAsType(source, R.id.iv_broadcast, "field 'ivBroadcast'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsTVHolder target = this.target;
        // Throws if unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTV = null;
        target.ivBroadcast = null;
    }
}

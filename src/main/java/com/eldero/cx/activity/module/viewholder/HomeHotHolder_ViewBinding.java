/*
 * Binds HomeHotHolder's title view from the row layout and clears it on unbind, which throws if
 * called a second time.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

public class HomeHotHolder_ViewBinding implements Unbinder {
    private HomeHotHolder target;

    public HomeHotHolder_ViewBinding(HomeHotHolder target, View source) {
        this.target = target;

        // Throws if source has no R.id.tv_title or if that view is not a TextView.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        // Nulling the field before clearing makes a second unbind fail instead of repeating.
        HomeHotHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
    }
}

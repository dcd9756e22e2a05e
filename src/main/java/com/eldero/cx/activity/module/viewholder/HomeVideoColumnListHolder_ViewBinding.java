/*
 * Connects rivImage and tvName of a HomeVideoColumnListHolder by id when constructed, casting each
 * to its declared type. unbind clears both. Both fields must be set before bindZhangXinHao runs.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.RoundedImageView;

public class HomeVideoColumnListHolder_ViewBinding implements Unbinder {
    private HomeVideoColumnListHolder target;

    @UiThread
    public HomeVideoColumnListHolder_ViewBinding(HomeVideoColumnListHolder target, View source) {
        this.target = target;

        target.rivImage = Utils.findRequiredViewAsType(source, R.id.riv_image, "field 'rivImage'", RoundedImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeVideoColumnListHolder target = this.target;
        // A null target means this binding was already released, so the call throws instead of
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rivImage = null;
        target.tvTitle = null;
    }
}

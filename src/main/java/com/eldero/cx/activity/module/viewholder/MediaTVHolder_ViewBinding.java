/*
 * Assigns the title text, rounded image, caption text and bottom divider of a MediaTVHolder from
 * its item view, and unbind nulls all four fields. A second unbind throws.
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

public class MediaTVHolder_ViewBinding implements Unbinder {
    public MediaTVHolder target;

    @UiThread
    public MediaTVHolder_ViewBinding(MediaTVHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rivImage = Utils.findRequiredViewAsType(source, R.id.riv_image, "field 'rivImage'", RoundedImageView.class);
        target.tvBroadcast = Utils.findRequiredViewAsType(source, R.id.tv_broadcast, "field 'tvBroadcast'", TextView.class);
        // Fetched with findRequiredView and no type check, because the field is a plain View. A
        // missing id still throws IllegalStateException naming the field.
        target.viewBottomFoot = Utils.findRequiredView(source, R.id.view_bottom_foot, "field 'viewBottomFoot'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MediaTVHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.rivImage = null;
        target.tvBroadcast = null;
        target.viewBottomFoot = null;
    }
}

/*
 * Binds the single rounded image of an advert item into a PgcNewsItemADHolder and clears it on
 * unbind. Each binding object allows one successful unbind.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.RoundedImageView;

public class PgcNewsItemADHolder_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and the guard relies on that to reject a second release.
     */
    private PgcNewsItemADHolder holder;

    @UiThread
    public PgcNewsItemADHolder_ViewBinding(PgcNewsItemADHolder viewHolder, View view) {
        this.holder = viewHolder;
        
        // This throws if riv_image is missing or is not a RoundedImageView.
        viewHolder.rivImage = Utils.findRequiredViewAsType(view, R.id.riv_image, "field 'rivImage'", RoundedImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PgcNewsItemADHolder viewHolder = this.holder;
        if (viewHolder == null) {
            // A second unbind call throws here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        
        viewHolder.rivImage = null;
    }
}

/*
 * Binds and releases the single ImageView of MallBannerGoodsHolder. The constructor resolves it by
 * id, and unbind nulls it once, throwing on any later call.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

public class MallBannerGoodsHolder_ViewBinding implements Unbinder {
    private MallBannerGoodsHolder target;

    @UiThread
    public MallBannerGoodsHolder_ViewBinding(MallBannerGoodsHolder target, View source) {
        this.target = target;

        // Throws with the quoted field name if the layout lacks this id or the view is not an
        // ImageView.
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MallBannerGoodsHolder target = this.target;
        // The null target marks a binding already cleared, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImage = null;
    }
}

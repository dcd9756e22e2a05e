/*
 * Fills each view field of a MallGoodsHolder by looking its id up in the goods tile, and sets them
 * back to null on unbind. The constructor runs on the UI thread and must come before unbind. A
 * second unbind throws.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.RoundedImageView;

public class MallGoodsHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled. It becomes null after unbind.
     */
    public MallGoodsHolder target;

    @UiThread
    public MallGoodsHolder_ViewBinding(MallGoodsHolder target, View source) {
        this.target = target;

        // Each lookup is required and fails if the id is absent or has another view type.
        target.llQuick = Utils.findRequiredViewAsType(source, R.id.ll_quick, "field 'llQuick'", LinearLayout.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        // The spacer views are plain Views, so no type is checked.
        target.viewLeft = Utils.findRequiredView(source, R.id.view_left, "field 'viewLeft'");
        target.viewRight = Utils.findRequiredView(source, R.id.view_right, "field 'viewRight'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // The holder is read into a local before the field is cleared, so its views can be
        // released below. CallSuper requires overrides to call this.
        MallGoodsHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llQuick = null;
        target.ivImage = null;
        target.tvName = null;
        target.tvPrice = null;
        target.viewLeft = null;
        target.viewRight = null;
    }
}

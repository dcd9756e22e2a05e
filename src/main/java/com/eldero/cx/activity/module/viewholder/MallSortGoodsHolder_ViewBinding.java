/*
 * Looks up the rounded image and the name text of a MallSortGoodsHolder in its item view and
 * assigns them. unbind clears both fields and throws if called a second time.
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

public class MallSortGoodsHolder_ViewBinding implements Unbinder {
    public MallSortGoodsHolder target;

    @UiThread
    public MallSortGoodsHolder_ViewBinding(MallSortGoodsHolder target, View source) {
        this.target = target;

        // Requires iv_image to be a RoundedImageView, since the holder calls setCornerRadii on it;
        // any other class makes this lookup throw.
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MallSortGoodsHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImage = null;
        target.tvName = null;
    }
}

/*
 * Connects HomeVideoHolder's six view fields to the views inside an inflated item layout, and
 * later detaches them. The constructor looks up each id in the source view and assigns the result
 * to the holder. unbind clears the held target and every field, and it may run only once.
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

public class HomeVideoHolder_ViewBinding implements Unbinder {
    private HomeVideoHolder target;

    @UiThread
    public HomeVideoHolder_ViewBinding(HomeVideoHolder target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is absent or the view has another
        // type; the quoted text names the field in that message.
        target.rivImage = Utils.findRequiredViewAsType(source, R.id.riv_image, "field 'rivImage'", RoundedImageView.class);
        target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvViews = Utils.findRequiredViewAsType(source, R.id.tv_views, "field 'tvViews'", TextView.class);
        target.tvPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_praise_num, "field 'tvPraiseNum'", TextView.class);
        target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeVideoHolder target = this.target;
        // A second unbind finds the target already null and throws, so callers must unbind exactly
        // once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rivImage = null;
        target.viewBg = null;
        target.tvTitle = null;
        target.tvViews = null;
        target.tvPraiseNum = null;
        target.viewBottom = null;
    }
}

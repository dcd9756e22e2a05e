/*
 * Attaches HomeVideoHotHolder's six view fields to views found by id in the item layout, and
 * detaches them again. Binding happens once in the constructor. unbind drops the target reference
 * first and then nulls each field.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.RoundedImageView;

public class HomeVideoHotHolder_ViewBinding implements Unbinder {
    private HomeVideoHotHolder target;

    @UiThread
    public HomeVideoHotHolder_ViewBinding(HomeVideoHotHolder target, View source) {
        this.target = target;

        // Each required lookup throws with the quoted field name if the id is missing or the view
        // is not of the requested class.
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        target.rivImage = Utils.findRequiredViewAsType(source, R.id.riv_image, "field 'rivImage'", RoundedImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvViews = Utils.findRequiredViewAsType(source, R.id.tv_views, "field 'tvViews'", TextView.class);
        target.tvPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_praise_num, "field 'tvPraiseNum'", TextView.class);
        target.viewRight = Utils.findRequiredView(source, R.id.view_right, "field 'viewRight'");
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeVideoHotHolder target = this.target;
        // The target is copied to a local and cleared before the fields are nulled, so a repeated
        // call reaches this throw instead of touching the holder again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlContent = null;
        target.rivImage = null;
        target.tvTitle = null;
        target.tvViews = null;
        target.tvPraiseNum = null;
        // viewRight is a plain View, found with findRequiredView and therefore without a type
        // check, but it is cleared here like the others.
        target.viewRight = null;
    }
}

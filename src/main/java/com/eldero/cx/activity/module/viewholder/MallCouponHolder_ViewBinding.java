/*
 * Fills each view field of a MallCouponHolder by looking its id up in the coupon card view, and
 * sets them back to null on unbind. The constructor runs on the UI thread and must come before
 * unbind. A second unbind throws. The holder's state field is not touched here, so it keeps the
 * value given to the holder's constructor.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.RoundedImageView;

public class MallCouponHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields are filled. unbind sets it to null, which marks the binding as
     * cleared.
     */
    public MallCouponHolder target;

    @UiThread
    public MallCouponHolder_ViewBinding(MallCouponHolder target, View source) {
        this.target = target;

        // Every lookup is required. An absent id or a view of another type fails, naming the
        // quoted field in the message.
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'ivStart'", RoundedImageView.class);
        target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmb'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.rlCheckDetail = Utils.findRequiredViewAsType(source, R.id.rl_check_detail, "field 'rlCheckDetail'", RelativeLayout.class);
        target.tvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'tvDetailTitle'", TextView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        target.tvUse = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tvUse'", TextView.class);
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
        // viewBottom is kept as a plain View, so it is found without a type check.
        target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // The holder is copied into a local before this.target is nulled, so the twelve view
        // fields can still be cleared below. CallSuper forces any override to keep this step.
        MallCouponHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlContent = null;
        target.ivStart = null;
        target.tvRmb = null;
        target.tvNum = null;
        target.tvType = null;
        target.tvTime = null;
        target.rlCheckDetail = null;
        target.tvDetailTitle = null;
        target.ivArrow = null;
        target.tvUse = null;
        target.tvDetail = null;
        target.viewBottom = null;
    }
}

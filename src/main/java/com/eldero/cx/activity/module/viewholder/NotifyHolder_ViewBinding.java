/*
 * Connects each of NotifyHolder's seven view fields to a child of the source view by id so
 * bindData can use them, and clears them again in unbind. ButterKnife's Utils throws when a
 * required view is absent and names the field in its message.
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
import com.eldero.cx.activity.weights.CircleImageView;

public class NotifyHolder_ViewBinding implements Unbinder {
    public NotifyHolder target;

    @UiThread
    public NotifyHolder_ViewBinding(NotifyHolder target, View source) {
        this.target = target;

        target.rlImage = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rlImage'", RelativeLayout.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", CircleImageView.class);
        // The two dot views are stored as plain View, so they are looked up without a type check.
        target.viewNum = Utils.findRequiredView(source, R.id.view_num, "field 'viewNum'");
        target.viewNumMall = Utils.findRequiredView(source, R.id.view_num_mall, "field 'viewNumMall'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotifyHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, and a second unbind throws above instead of
        // failing on a null holder.
        this.target = null;

        target.rlImage = null;
        target.ivImage = null;
        target.viewNum = null;
        target.viewNumMall = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.tvTime = null;
    }
}

/*
 * Binds MallNewShopNotifyHolder's picture, badge, text views and divider from the row layout, and
 * clears them on unbind. The holder's package-private fields can be assigned here because both
 * classes share a package.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.RoundedImageView;

public class MallNewShopNotifyHolder_ViewBinding implements Unbinder {
    private MallNewShopNotifyHolder target;

    public MallNewShopNotifyHolder_ViewBinding(MallNewShopNotifyHolder target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing under source. The typed lookups also throw if
        // the view has a different class, such as a riv_image that is not a RoundedImageView.
        target.rivImage = Utils.findRequiredViewAsType(source, R.id.riv_image, "field 'rivImage'", RoundedImageView.class);
        target.tvNotifyNum = Utils.findRequiredViewAsType(source, R.id.tv_notify_num, "field 'tvNotifyNum'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvNotify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'tvNotify'", TextView.class);
        target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'"); }

    @Override
    public void unbind() {
        // Nulling the target first makes a second unbind throw IllegalStateException instead of
        // clearing again.
        MallNewShopNotifyHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rivImage = null;
        target.tvNotifyNum = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvNotify = null;
        target.viewDivider = null;
    }
}

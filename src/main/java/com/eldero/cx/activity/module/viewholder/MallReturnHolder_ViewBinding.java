/*
 * Looks up seven child views of a list item and stores them in the matching public fields of a
 * MallReturnHolder, then releases them on request. The constructor must run with the item's root
 * view before the holder reads any of these fields. After unbind the fields are null, and a second
 * unbind throws.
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

public class MallReturnHolder_ViewBinding implements Unbinder {
    /**
     * Kept only until unbind, which sets it to null so that a repeated unbind can be detected.
     */
    public MallReturnHolder target;

    @UiThread
    public MallReturnHolder_ViewBinding(MallReturnHolder target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException, naming the given field text, if the id is
        // absent from source or the view has another class, so a layout lacking any id fails here.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", RoundedImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MallReturnHolder target = this.target;
        // Checked before anything is cleared, so a second unbind fails loudly instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvState = null;
        target.ivGoods = null;
        target.tvTitle = null;
        target.tvType = null;
        target.tvNumber = null;
        target.tvMoney = null;
    }
}

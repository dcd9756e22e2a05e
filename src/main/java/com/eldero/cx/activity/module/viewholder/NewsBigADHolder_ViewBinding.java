/*
 * Assigns the eight view fields of a NewsBigADHolder from its item view, and unbind releases them.
 * Four lookups are type-checked: the two images, the RelativeLayout and the title text. The four
 * fields declared as plain View are fetched without a cast.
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

public class NewsBigADHolder_ViewBinding implements Unbinder {
    public NewsBigADHolder target;

    @UiThread
    public NewsBigADHolder_ViewBinding(NewsBigADHolder target, View source) {
        this.target = target;

        target.ivBigAD = Utils.findRequiredViewAsType(source, R.id.iv_big_ad, "field 'ivBigAD'", ImageView.class);
        // Even without a type check, a missing v_ad_no id throws IllegalStateException naming the
        // field.
        target.vADNo = Utils.findRequiredView(source, R.id.v_ad_no, "field 'vADNo'");
        target.rlAD = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAD'", RelativeLayout.class);
        target.tvAdvertTitleBigAD = Utils.findRequiredViewAsType(source, R.id.tv_advert_title_big_ad, "field 'tvAdvertTitleBigAD'", TextView.class);
        target.ivAdvertCloseBigAD = Utils.findRequiredViewAsType(source, R.id.iv_advert_close_big_ad, "field 'ivAdvertCloseBigAD'", ImageView.class);
        target.vLineBigAD = Utils.findRequiredView(source, R.id.v_line_big_ad, "field 'vLineBigAD'");
        target.vSpaceBigAD = Utils.findRequiredView(source, R.id.v_space_big_ad, "field 'vSpaceBigAD'");
        target.vBGBigAD = Utils.findRequiredView(source, R.id.v_bg_big_ad, "field 'vBGBigAD'");
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsBigADHolder target = this.target;
        // Guards against a second unbind. target is cleared on the next line, so any later call
        // finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBigAD = null;
        target.vADNo = null;
        target.rlAD = null;
        target.tvAdvertTitleBigAD = null;
        target.ivAdvertCloseBigAD = null;
        target.vLineBigAD = null;
        target.vSpaceBigAD = null;
        target.vBGBigAD = null;
    }
}

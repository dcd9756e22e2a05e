/*
 * Connects MallAddLogisticsActivity's eleven view fields to the views in its layout by id and
 * clears them again. Each constructor assigns every field through findRequiredViewAsType, which
 * fails when a view is missing or has another type. unbind nulls the same fields and refuses to
 * run twice.
 */
package com.eldero.cx.activity.module.activity.mall;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.RoundedImageView;
import com.eldero.cx.activity.weights.TitleBarView;

public class MallAddLogisticsActivity_ViewBinding implements Unbinder {
    /**
     * Kept so that unbind can reach the activity; it is null after unbind, which marks the binding
     * as cleared.
     */
    public MallAddLogisticsActivity target;

    @UiThread
    public MallAddLogisticsActivity_ViewBinding(MallAddLogisticsActivity target) {
        // Uses the window's decor view as the root, so the lookups search the whole activity view
        // hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MallAddLogisticsActivity_ViewBinding(MallAddLogisticsActivity target, View source) {
        this.target = target;

        // The quoted string names the field in the error raised when the view is absent or is not
        // the given class.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
        target.rlCompany = Utils.findRequiredViewAsType(source, R.id.rl_company, "field 'rlCompany'", RelativeLayout.class);
        target.tvCompanySelect = Utils.findRequiredViewAsType(source, R.id.tv_company_select, "field 'tvCompanySelect'", TextView.class);
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
        target.rcvAttach = Utils.findRequiredViewAsType(source, R.id.rcv_attach, "field 'rcvAttach'", RecyclerView.class);
        target.rlAfterService = Utils.findRequiredViewAsType(source, R.id.rl_after_service, "field 'rlAfterService'", RelativeLayout.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MallAddLogisticsActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding no longer refers to the activity and any later
        // call hits the check above.
        this.target = null;

        target.titleBar = null;
        target.ivGoods = null;
        target.tvName = null;
        target.tvType = null;
        target.etNumber = null;
        target.rlCompany = null;
        target.tvCompanySelect = null;
        target.etMobile = null;
        target.rcvAttach = null;
        target.rlAfterService = null;
        target.tvSubmit = null;
    }
}

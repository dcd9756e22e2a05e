/*
 * Assigns each view field of MallAfterActivity from the layout and clears those fields again. The
 * constructor looks up every id in a source view with Utils.findRequiredViewAsType, which throws
 * if a view is missing or of another type. unbind then sets the same fields back to null. The ids
 * and types here must stay in step with the @BindView fields of the activity and with its layout.
 */
package com.eldero.cx.activity.module.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class MallAfterActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which uses the null value to detect a second call.
     */
    public MallAfterActivity target;

    @UiThread
    public MallAfterActivity_ViewBinding(MallAfterActivity target) {
        // With no explicit source, views are looked up in the activity window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MallAfterActivity_ViewBinding(MallAfterActivity target, View source) {
        this.target = target;

        // The quoted field names appear only in the error raised when a view is missing or has the
        // wrong type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.rlServiceType = Utils.findRequiredViewAsType(source, R.id.rl_service_type, "field 'rlServiceType'", RelativeLayout.class);
        target.tvServiceTypeSelect = Utils.findRequiredViewAsType(source, R.id.tv_service_type_select, "field 'tvServiceTypeSelect'", TextView.class);
        target.ivServiceTypeSelect = Utils.findRequiredViewAsType(source, R.id.iv_service_type_select, "field 'ivServiceTypeSelect'", ImageView.class);
        target.rlCargoStatus = Utils.findRequiredViewAsType(source, R.id.rl_cargo_status, "field 'rlCargoStatus'", RelativeLayout.class);
        target.tvCargoStatusSelect = Utils.findRequiredViewAsType(source, R.id.tv_cargo_status_select, "field 'tvCargoStatusSelect'", TextView.class);
        target.ivCargoStatusSelect = Utils.findRequiredViewAsType(source, R.id.iv_cargo_status_select, "field 'ivCargoStatusSelect'", ImageView.class);
        target.rlReason = Utils.findRequiredViewAsType(source, R.id.rl_reason, "field 'rlReason'", RelativeLayout.class);
        target.tvReasonSelect = Utils.findRequiredViewAsType(source, R.id.tv_reason_select, "field 'tvReasonSelect'", TextView.class);
        target.rlMode = Utils.findRequiredViewAsType(source, R.id.rl_mode, "field 'rlMode'", RelativeLayout.class);
        target.etAfterNum = Utils.findRequiredViewAsType(source, R.id.et_after_num, "field 'etAfterNum'", EditText.class);
        target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
        target.rcvAttach = Utils.findRequiredViewAsType(source, R.id.rcv_attach, "field 'rcvAttach'", RecyclerView.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MallAfterActivity target = this.target;
        // A second unbind throws instead of touching the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, code that uses any of these view fields gets a NullPointerException.
        target.titleBar = null;
        target.ivGoods = null;
        target.tvName = null;
        target.tvType = null;
        target.rlServiceType = null;
        target.tvServiceTypeSelect = null;
        target.ivServiceTypeSelect = null;
        target.rlCargoStatus = null;
        target.tvCargoStatusSelect = null;
        target.ivCargoStatusSelect = null;
        target.rlReason = null;
        target.tvReasonSelect = null;
        target.rlMode = null;
        target.etAfterNum = null;
        target.etRemarks = null;
        target.rcvAttach = null;
        target.tvSubmit = null;
    }
}

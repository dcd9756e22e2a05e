/*
 * Binds the confirm-order screen's views to the fields of a MallConfirmOrderActivity and later
 * clears them. The constructor looks up each view by resource id under a root view and stores it,
 * cast to the expected type, straight into the activity's public fields. unbind nulls the same
 * eighteen fields so the activity no longer holds the view tree. The activity's view hierarchy
 * must already exist before construction, and unbind may run only once per binding.
 */
package com.eldero.cx.activity.module.activity.mall;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;

public class MallConfirmOrderActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
     */
    public MallConfirmOrderActivity target;

    @UiThread
    public MallConfirmOrderActivity_ViewBinding(MallConfirmOrderActivity target) {
        // Uses the window's decor view as the search root, so the content layout must already be
        // inflated into the activity or the lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MallConfirmOrderActivity_ViewBinding(MallConfirmOrderActivity target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException naming the field from its description string
        // if the id is missing from the layout or the view is not of the given type. A layout
        // change that drops or retypes one of these views therefore fails here at bind time rather
        // than later.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
        target.rlAddressSelect = Utils.findRequiredViewAsType(source, R.id.rl_address_select, "field 'rlAddressSelect'", RelativeLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.tvAddressLarge = Utils.findRequiredViewAsType(source, R.id.tv_address_large, "field 'tvAddressLarge'", TextView.class);
        target.tvAddressSmall = Utils.findRequiredViewAsType(source, R.id.tv_address_small, "field 'tvAddressSmall'", TextView.class);
        target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
        target.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
        target.tvCouponResult = Utils.findRequiredViewAsType(source, R.id.tv_coupon_result, "field 'tvCouponResult'", TextView.class);
        target.rlPoints = Utils.findRequiredViewAsType(source, R.id.rl_points, "field 'rlPoints'", RelativeLayout.class);
        target.tvPointsResult = Utils.findRequiredViewAsType(source, R.id.tv_points_result, "field 'tvPointsResult'", TextView.class);
        target.tvPostageResult = Utils.findRequiredViewAsType(source, R.id.tv_postage_result, "field 'tvPostageResult'", TextView.class);
        target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
        target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
        target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
        target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'tvPayment'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MallConfirmOrderActivity target = this.target;
        // Reading into a local before clearing this.target lets the fields still be nulled, while
        // a repeat call finds null and throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.rlAddress = null;
        target.rlAddressSelect = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvState = null;
        target.tvAddressLarge = null;
        target.tvAddressSmall = null;
        target.llGoods = null;
        target.rlCoupon = null;
        target.tvCouponResult = null;
        target.rlPoints = null;
        target.tvPointsResult = null;
        target.tvPostageResult = null;
        target.etRemarks = null;
        target.tvRemind = null;
        target.tvTotalNum = null;
        target.tvPayment = null;
    }
}

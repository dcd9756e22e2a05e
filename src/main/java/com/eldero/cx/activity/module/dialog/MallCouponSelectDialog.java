/*
 * Lists coupons from a MallNewShopping in a bottom sheet and returns the tapped coupon to
 * OnSubmitClickListener before closing. Usable coupons come first, after a synthetic no-coupon
 * entry, and unusable ones follow. The select flag on each MallCoupon marks whether it may be
 * picked: usable coupons and the synthetic entry get true, unusable ones get false, and taps on
 * false entries are ignored. Everything is built in the constructor; the ok button only closes.
 */
package com.eldero.cx.activity.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.adapter.MallCouponSelectAdapter;
import com.eldero.cx.activity.module.model.MallCoupon;
import com.eldero.cx.activity.module.model.MallNewShopping;
import com.eldero.cx.activity.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class MallCouponSelectDialog extends Dialog implements View.OnClickListener {
    private Context mContext;

    private RecyclerView rcvService;

    private MallCouponSelectAdapter mMallCouponSelectAdapter;

    private OnSubmitClickListener mSubmitClickListener;

    public MallCouponSelectDialog(Context context, MallNewShopping mallNewShopping) {
        super(context, R.style.TianqueAlertDialog);

        mContext = context;

        setContentView(R.layout.dialog_mall_coupon_select);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.alpha = 1f;
            layoutParams.dimAmount = 0.6f;
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }

        findViewById(R.id.tv_ok).setOnClickListener(this);

        rcvService = findViewById(R.id.rcv_service);

        List<MallCoupon> mallCoupons = new ArrayList<>();

        // The opt-out entry is added only when at least one usable coupon exists; with none, the
        // list holds only unusable coupons and nothing can be picked.
        if (!CollectionUtils.isEmpty(mallNewShopping.getCanUseCoupons())) {
            // The opt-out entry is built with its last argument true, so it is treated as pickable
            // like a usable coupon and is returned to the listener as this object.
            MallCoupon newMallCoupon = new MallCoupon(0, "-99", 0, "不使用优惠券", true);
            mallCoupons.add(newMallCoupon);
            for (MallCoupon item : mallNewShopping.getCanUseCoupons()) {
                // Here the select flag means usable, and the click handler below reads it to
                // decide whether a tap counts.
                item.setSelect(true);
                mallCoupons.add(item);
            }
        }

        // Unusable coupons are appended after the usable ones, so they always appear at the end of
        // the list.
        if (!CollectionUtils.isEmpty(mallNewShopping.getCantUseCoupons())) {
            for (MallCoupon item : mallNewShopping.getCantUseCoupons()) {
                item.setSelect(false);
                mallCoupons.add(item);
            }
        }

        mMallCouponSelectAdapter = new MallCouponSelectAdapter(mContext, mallCoupons);
        rcvService.setLayoutManager(new LinearLayoutManager(mContext));
        rcvService.setAdapter(mMallCouponSelectAdapter);

        mMallCouponSelectAdapter.setOnItemClickListener((v, position) -> {
            MallCoupon mallCoupon = mMallCouponSelectAdapter.getData().get(position);
            // A tap on a coupon flagged false neither notifies the listener nor closes the dialog.
            if (mallCoupon.isSelect()) {
                if (mSubmitClickListener != null) {
                    mSubmitClickListener.onSubmitClick(mallCoupon);
                }
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setOnSubmitClickListener(OnSubmitClickListener listener) {
        this.mSubmitClickListener = listener;
    }

    public interface OnSubmitClickListener {
        void onSubmitClick(MallCoupon mallCoupon);
    }
}

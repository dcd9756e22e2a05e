/*
 * Shows the coupon list as a bottom sheet built in code, with a title that says whether any
 * coupons exist and a RecyclerView fed by ZJPaymentCouponAdapter. A tap in the list goes to
 * select(), which changes the isSelect flags on the coupon objects, tells the listener and closes
 * the sheet. The flags live on the list the caller passed in, so the caller sees the new selection
 * on those same objects afterwards.
 */
package com.eldero.cx.activity.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.module.adapter.ZJPaymentCouponAdapter;
import com.eldero.cx.activity.module.model.ZJPaymentCoupon;

import java.util.List;

/**
 * 指尖付款优惠券: lists the store's coupons; a tap selects that coupon (or clears it when it was the
 * selected one), hands it to the listener and closes the sheet.
 */
public class CouponDialog extends Dialog {

    private final List<ZJPaymentCoupon> coupons;
    private OnCouponSelectListener onCouponSelectListener;

    public CouponDialog(Context context, List<ZJPaymentCoupon> coupons) {
        super(context);
        this.coupons = coupons;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView tvTitle = new TextView(getContext());
        // The list must not be null. An empty list still shows the sheet, with only the "no
        // coupons" title.
        tvTitle.setText(coupons.isEmpty() ? "暂无可用优惠券" : "选择优惠券");
        tvTitle.setGravity(Gravity.CENTER);
        // 12 dp converted to pixels, for example 36 px at density 3.0.
        int padding = (int) (12 * getContext().getResources().getDisplayMetrics().density);
        tvTitle.setPadding(padding, padding, padding, padding);
        root.addView(tvTitle);
        RecyclerView rcvList = new RecyclerView(getContext());
        rcvList.setLayoutManager(new LinearLayoutManager(getContext()));
        ZJPaymentCouponAdapter adapter = new ZJPaymentCouponAdapter(getContext(), coupons);
        adapter.setOnCouponClickListener((bean, position) -> select(bean));
        rcvList.setAdapter(adapter);
        root.addView(rcvList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // Set after setContentView; it pins the window to the bottom at full width.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void select(ZJPaymentCoupon bean) {
        // The new state is read before the loop clears every flag, so tapping the selected coupon
        // leaves none selected and tapping another makes it the only one. For example, with B
        // selected, tapping B gives select false and all flags end false; tapping A gives select
        // true and only A ends true.
        boolean select = !bean.isSelect();
        for (ZJPaymentCoupon coupon : coupons) {
            coupon.setSelect(false);
        }
        bean.setSelect(select);
        if (onCouponSelectListener != null) {
            // Called in both cases; the listener reads coupon.isSelect() to tell a pick from a
            // clear.
            onCouponSelectListener.onCouponSelect(bean);
        }
        dismiss();
    }

    public void setOnCouponSelectListener(OnCouponSelectListener onCouponSelectListener) {
        this.onCouponSelectListener = onCouponSelectListener;
    }

    public interface OnCouponSelectListener {
        void onCouponSelect(ZJPaymentCoupon coupon);
    }
}

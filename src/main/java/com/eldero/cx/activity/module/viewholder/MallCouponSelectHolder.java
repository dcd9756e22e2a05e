/*
 * Binds one row of a coupon picker: a name line, plus a reason line whose color and visibility
 * follow the coupon's selected flag. An item whose id equals "-99" shows its reason text as the
 * name instead of the threshold and amount label.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallCoupon;

import com.eldero.cx.activity.utils.PriceUtils;

public class MallCouponSelectHolder extends BaseViewHolder {


    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_content)
    public TextView tvContent;

    public MallCouponSelectHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void recycle() {

    }

    public void bindData(MallCoupon mallCoupon, Context mContext) {
        // TextUtils.equals accepts null, so a null id falls through to the amount label.
        if (TextUtils.equals("-99",mallCoupon.getId())){
            tvName.setText(mallCoupon.getReason());
        }else {
            // For example, a threshold of 100 and a price of 10 join the first literal, the
            // formatted "100", the second literal and the formatted "10".
            tvName.setText("满" + PriceUtils.formatPrice(String.valueOf(mallCoupon.getConsumeThreshold())) + "减" + PriceUtils.formatPrice(String.valueOf(mallCoupon.getPrice())));
        }
        // A selected coupon uses the primary text color, and an unselected one uses the third
        // color.
        tvName.setTextColor(mContext.getResources().getColor(mallCoupon.isSelect() ? R.color.core_text_color_primary : R.color.core_text_color_third));
        tvContent.setVisibility(mallCoupon.isSelect() ? View.GONE : View.VISIBLE);
        // A null or empty reason becomes an empty string.
        tvContent.setText(TextUtils.isEmpty(mallCoupon.getReason()) ? "" : mallCoupon.getReason());
    }
}

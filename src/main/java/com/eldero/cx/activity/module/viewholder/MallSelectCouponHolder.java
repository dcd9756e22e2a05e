/*
 * Shows one coupon in a selectable coupon list. bindCoupon copies a MallCouponBean's amount, name,
 * validity window and description into the injected views, and shows the check mark only for a
 * selected coupon.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallCouponBean;
import com.eldero.cx.activity.utils.StringUtils;

public class MallSelectCouponHolder extends BaseViewHolder {
    @BindView(R.id.tv_num)
    public TextView tvNum;//金额
    @BindView(R.id.tv_type)
    public TextView tvType;//优惠券类型
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_detail)
    public TextView tvDetail;//优惠券详情
    @BindView(R.id.iv_select)
    public ImageView ivSelect;

    public MallSelectCouponHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bindCoupon(MallCouponBean bean, Context context) {
        // GONE rather than INVISIBLE, so an unselected row also gives up the check mark's space.
        ivSelect.setVisibility(bean.isSelect() ? View.VISIBLE : View.GONE);
        tvNum.setText(StringUtils.formatPrice(bean.getDiscountedPrice()));
        tvType.setText(!TextUtils.isEmpty(bean.getName()) ? bean.getName() : "");
        // The start and end times are joined by a separator and a line break, so the end time sits
        // on its own line; a null time prints as the text null.
        tvTime.setText(bean.getLimitedStartTime() + "  至\n" + bean.getLimitedEndTime());
        tvDetail.setText(!TextUtils.isEmpty(bean.getContent()) ? bean.getContent() : "");
    }

    @Override
    public void recycle() {

    }
}

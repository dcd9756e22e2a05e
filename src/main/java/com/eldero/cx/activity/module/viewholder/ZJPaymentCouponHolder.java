/*
 * View holder for one payment coupon row. Its public view fields are assigned by id in
 * ZJPaymentCouponHolder_ViewBinding. bindCoupon writes fixed texts into the text views and picks
 * each of two icons from the coupon's select and click flags.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.ZJPaymentCoupon;

public class ZJPaymentCouponHolder extends BaseViewHolder {

    /**
     * Each field below is assigned from the matching id when ZJPaymentCouponHolder_ViewBinding is
     * built, and set to null again by its unbind, so none may be used after unbinding.
     */
    @BindView(R.id.tv_rmb_num)
    public TextView tvRmbNum;
    @BindView(R.id.tv_condition)
    public TextView tvCondition;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_scope)
    public TextView tvScope;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.iv_select)
    public ImageView ivSelect;
    @BindView(R.id.tv_remarks_n)
    public TextView tvRemarksN;
    @BindView(R.id.tv_remarks_p)
    public TextView tvRemarksP;

    @BindView(R.id.iv_click)
    public ImageView ivClick;

    public ZJPaymentCouponHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bindCoupon(ZJPaymentCoupon data, Context context){
        // Every bind writes the same literal strings, so only the two icons below differ between
        // rows.
        tvRmbNum.setText("25");
        tvCondition.setText("满2.01元可用");
        tvTitle.setText("5周年抽奖25元指尖抵扣券");
        tvScope.setText("支持 支付宝 微信支付");
        tvTime.setText("有效期至 2027.04.28");
        tvRemarksN.setText("可使用商家:全部商家\n" +
                "使用须知:1.单笔消费限用1张，订单金额需高于抵扣券金额;2.仅在使用微信、支付宝付款时生效;3.本券不可提现、不可转让、不可售卖，下单时自动抵扣，逾期自动失效;4.本券的使用截止时间为2025年12月31日24点;");
        tvRemarksP.setText("可使用商家:全部商家\n" +
                "使用须知:1.单笔消费限用1张，订单金额需高于抵扣券金额;2.仅在使用微信、支付宝付款时生效;3.本券不可提现、不可转让、不可售卖，下单时自动抵扣，逾期自动失效;4.本券的使用截止时间为2025年12月31日24点;");
        // The _p drawable is shown when isSelect is true and the _n drawable when it is false;
        // ivClick follows isClick the same way.
        ivSelect.setImageResource(data.isSelect() ?
                R.drawable.icon_app_zjfk_coupon_select_p : R.drawable.icon_app_zjfk_coupon_select_n);
        ivClick.setImageResource(data.isClick() ?
                R.drawable.icon_app_zjfk_coupon_click_p : R.drawable.icon_app_zjfk_coupon_click_n);
    }

    /**
     * Nothing is reset here, so a recycled row keeps its last texts and icons until bindCoupon
     * runs again.
     */
    @Override
    public void onRecycle() {

    }
}

/*
 * Fills an after-sale return row: return number, a status label picked from the numeric status,
 * the goods image, name and SKU text, and a refund amount. Statuses 10 and 20 are treated as
 * completed. For those, both the amount label and the price shown switch from the requested refund
 * to the actual refund.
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
import com.eldero.cx.activity.module.model.MallReturn;
import com.eldero.cx.activity.utils.StringUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.RoundedImageView;

public class MallReturnHolder extends BaseViewHolder {

    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_state)
    public TextView tvState;
    @BindView(R.id.iv_goods)
    public RoundedImageView ivGoods;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_type)
    public TextView tvType;
    @BindView(R.id.tv_number)
    public TextView tvNumber;
    @BindView(R.id.tv_money)
    public TextView tvMoney;

    public MallReturnHolder(@NonNull View root) {
        super(root);
    }

    public void bindReturn(MallReturn mallReturn, Context context) {
        tvName.setText(!TextUtils.isEmpty(mallReturn.getReturnNumber()) ? mallReturn.getReturnNumber() : "");
        // str starts empty, so any status not matched below shows a blank state label.
        String str = "";
        // Several codes share one label. For example, 11, 21 and 22 all give "审核中", and 12, 16, 25
        // and 26 give "退款中".
        if (mallReturn.getStatus() == 11 || mallReturn.getStatus() == 21 || mallReturn.getStatus() == 22) {
            str = "审核中";
        } else if (mallReturn.getStatus() == 12 || mallReturn.getStatus() == 16 || mallReturn.getStatus() == 25 || mallReturn.getStatus() == 26) {
            str = "退款中";
        } else if (mallReturn.getStatus() == 10 || mallReturn.getStatus() == 20) {
            str = "售后完成";
        } else if (mallReturn.getStatus() == 19 || mallReturn.getStatus() == 29) {
            str = "审核不通过";
        } else if (mallReturn.getStatus() == 23) {
            str = "等待用户寄回";
        } else if (mallReturn.getStatus() == 24) {
            str = "等待商家确认收货";
        } else if (mallReturn.getStatus() == 18 || mallReturn.getStatus() == 28) {
            str = "已撤销";
        }
        tvState.setText(TextUtils.isEmpty(str) ? "" : str);
        ivGoods.setCornerRadii(6, 6, 6, 6);
        ImageLoader.load(context, mallReturn.getMainImage(), ivGoods, R.drawable.icon_mall_goods_default);
        tvTitle.setText(!TextUtils.isEmpty(mallReturn.getItemName()) ? mallReturn.getItemName() : "");
        // The SKU values are turned into display text by StringUtils.formatSkuValues.
        tvType.setText(StringUtils.formatSkuValues(mallReturn.getItemSkuValues()));
        // For example, status 20 shows "实际退款金额：" with getRealReturnPrice, while status 12 shows
        // "申请退款金额：" with getReturnPrice.
        tvNumber.setText(mallReturn.getStatus() == 10 || mallReturn.getStatus() == 20 ? "实际退款金额：" : "申请退款金额：");
        // The same 10/20 test as the label above picks the price, so the label and the amount
        // always agree. The prefix here is "¥ " with a space.
        tvMoney.setText(new StringBuilder().append("¥ ").append(StringUtils.formatPrice(mallReturn.getStatus() == 10 || mallReturn.getStatus() == 20 ? mallReturn.getRealReturnPrice() : mallReturn.getReturnPrice())).toString());
    }

    /**
     * Empty: nothing is released on recycle, and the next bindReturn call sets every view again.
     */
    @Override
    public void recycle() {

    }
}

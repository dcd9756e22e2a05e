/*
 * Binds a flash-sale goods row: rounded image, name, sale price split into integer and decimal
 * parts, crossed-out normal price, a sold-percentage bar and an action button. Status values 1, 2
 * and 3 each set the price colors, the visibility of the state text and bar, and the button's text
 * and background. Because holders are reused, each branch resets every one of these. A status
 * outside 1–3 leaves them as the previous binding set them.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallSpikeBean;
import com.eldero.cx.activity.utils.StringUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.RoundedImageView;

public class MallPurchaseHolder extends BaseViewHolder {

    @BindView(R.id.iv_purchase)
    public RoundedImageView ivPurchase;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_present_price_rmb)
    public TextView tvPresentPriceRmb;
    @BindView(R.id.tv_present_price)
    public TextView tvPresentPrice;
    @BindView(R.id.tv_present_price_decimal)
    public TextView tvPresentPriceDecimal;
    @BindView(R.id.tv_original_price)
    public TextView tvOriginalPrice;
    @BindView(R.id.tv_state)
    public TextView tvState;
    @BindView(R.id.pb_purchase)
    public ProgressBar pbPurchase;
    @BindView(R.id.tv_button)
    public TextView tvButton;
    @BindView(R.id.view_bottom)
    public View viewBottom;

    public MallPurchaseHolder(@NonNull View root) {
        super(root);
    }

    public void bindPurchase(MallSpikeBean spikeBean, Context context) {
        // The corner radii are set on every bind before the image loads, so the rounding does not
        // depend on earlier state.
        ivPurchase.setCornerRadii(6, 6, 6, 6);
        ImageLoader.load(context, spikeBean.getMainImage(), ivPurchase, R.drawable.icon_mall_goods_default);
        // A null or empty name gives an empty string.
        tvName.setText(!TextUtils.isEmpty(spikeBean.getItemName()) ? spikeBean.getItemName() : "");
        // The integer and decimal parts of the same sale price go into separate TextViews, so they
        // can be styled apart in the layout.
        tvPresentPrice.setText(StringUtils.getIntegerPart(spikeBean.getSpikePrice())); //整数
        tvPresentPriceDecimal.setText(StringUtils.getDecimalPart(spikeBean.getSpikePrice()));//小数点
        tvOriginalPrice.setText("¥" + StringUtils.formatPrice(spikeBean.getNormalPrice()));
        // The check avoids division by zero. When stock and sold counts are both 0, the bar keeps
        // whatever progress it had from the holder's previous binding.
        if (spikeBean.getSpikeStock() + spikeBean.getSellCounts() != 0) {
            // The division is integer division and truncates: 30 sold plus 70 in stock gives 3000
            // / 100 = 30, and 1 sold out of 3 in total gives 100 / 3 = 33.
            pbPurchase.setProgress((spikeBean.getSellCounts() * 100) / (spikeBean.getSpikeStock() + spikeBean.getSellCounts()));//计算百分比
        }
        // The state text and bar are hidden here. A hasNotify of 0 shows "提醒我", and any other
        // value shows "已提醒".
        if (spikeBean.getSpikeStatus() == 1) {//1未开始
            tvPresentPriceRmb.setTextColor(context.getResources().getColor(R.color.mall_indicator_color));
            tvPresentPrice.setTextColor(context.getResources().getColor(R.color.mall_indicator_color));
            tvPresentPriceDecimal.setTextColor(context.getResources().getColor(R.color.mall_indicator_color));
            tvState.setVisibility(View.GONE);
            pbPurchase.setVisibility(View.GONE);
            tvButton.setText(spikeBean.getHasNotify() == 0 ? "提醒我" : "已提醒");
            tvButton.setBackgroundResource(R.drawable.shape_mall_purchase_btn);
        } else if (spikeBean.getSpikeStatus() == 2) {//2进行中
            tvPresentPriceRmb.setTextColor(context.getResources().getColor(R.color.mall_purchase_text));
            tvPresentPrice.setTextColor(context.getResources().getColor(R.color.mall_purchase_text));
            tvPresentPriceDecimal.setTextColor(context.getResources().getColor(R.color.mall_purchase_text));
            tvState.setTextColor(context.getResources().getColor(R.color.mall_purchase_text));
            tvState.setVisibility(View.VISIBLE);
            pbPurchase.setVisibility(View.VISIBLE);
            tvButton.setText("去抢购");
            tvButton.setBackgroundResource(R.drawable.shape_mall_purchase_btn_remind);
            pbPurchase.setProgressDrawable(context.getResources().getDrawable(R.drawable.app_mall_purchase_progressbar));
        } else if (spikeBean.getSpikeStatus() == 3) {//3已结束
            tvPresentPriceRmb.setTextColor(context.getResources().getColor(R.color.core_text_color_secondary));
            tvPresentPrice.setTextColor(context.getResources().getColor(R.color.core_text_color_secondary));
            tvPresentPriceDecimal.setTextColor(context.getResources().getColor(R.color.core_text_color_secondary));
            tvState.setTextColor(context.getResources().getColor(R.color.core_text_color_secondary));
            tvState.setVisibility(View.VISIBLE);
            pbPurchase.setVisibility(View.VISIBLE);
            tvButton.setText("已结束");
            tvButton.setBackgroundResource(R.drawable.shape_mall_purchase_btn_grey);
            pbPurchase.setProgressDrawable(context.getResources().getDrawable(R.drawable.app_mall_purchase_progressbar_grey));
        }
    }

    /**
     * Empty: recycling releases nothing, and the next bindPurchase call overwrites the views.
     */
    @Override
    public void recycle() {

    }
}

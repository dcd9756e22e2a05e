/*
 * Fills one product cell of a goods list from a MallSpikeBean. The views are injected by
 * MallGoodsListHolder_ViewBinding before bindData runs. bindData then rounds the image corners,
 * loads the main image, writes the name, and writes the normal price split across two text views.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallSpikeBean;
import com.eldero.cx.activity.utils.StringUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.RoundedImageView;

public class MallGoodsListHolder extends BaseViewHolder{

    @BindView(R.id.rl_item)
    public RelativeLayout rlItem;
    @BindView(R.id.iv_purchase)
    public RoundedImageView ivPurchase;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_present_price)
    public TextView tvPresentPrice;
    @BindView(R.id.tv_present_price_decimal)
    public TextView tvPresentPriceDecimal;
    @BindView(R.id.tv_original_price)
    public TextView tvOriginalPrice;

    public MallGoodsListHolder(@NonNull View itemView) {
        super(itemView);
    }
    public void bindData(MallSpikeBean bean, Context context) {
        // Corners are set on every bind because the same holder is reused for different rows; the
        // default goods drawable is passed to ImageLoader together with the image URL.
        ivPurchase.setCornerRadii(6, 6, 6, 6);
        ImageLoader.loadImage(context, bean.getMainImage(), ivPurchase, R.drawable.icon_mall_goods_default);
        // A null or empty name is written as an empty string, so a recycled cell does not keep the
        // previous product's name.
        tvName.setText(!TextUtils.isEmpty(bean.getName()) ? bean.getName() : "");
        // StringUtils returns the integer part here and the decimal part on the next line, both
        // from the same normal price.
        tvPresentPrice.setText(StringUtils.getPriceInteger(bean.getNormalPrice()));
        tvPresentPriceDecimal.setText(StringUtils.getPriceDecimal(bean.getNormalPrice()));
    }

    @Override
    public void onRecycle() {

    }
}

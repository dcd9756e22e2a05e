/*
 * Fills one goods row of a shop list from a MallNewGoods. The context passed to the constructor is
 * kept and reused for each image load, so bindGoods needs only the data; its position argument is
 * not read. Text fields fall back to empty strings, and the delivery label is picked from the
 * goods type.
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
import com.eldero.cx.activity.module.model.MallNewGoods;
import com.eldero.cx.activity.weights.RoundedImageView;

import com.eldero.cx.activity.utils.PriceUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;

public class MallNewShopGoodsHolder extends BaseViewHolder {

    @BindView(R.id.riv_image)
    public RoundedImageView rivImage;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_type)
    public TextView tvType;
    @BindView(R.id.tv_purchase)
    public TextView tvPurchase;
    /**
     * Held for the life of the holder and used as the image loading context on every bind.
     */
    private Context context;

    public MallNewShopGoodsHolder(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
    }

    public void bindGoods(MallNewGoods data, int position) {
        rivImage.setCornerRadii(4, 4, 4, 4);
        ImageLoader.loadImage(context, data.getThumbnail(), rivImage, R.drawable.icon_mall_goods_default);
        tvTitle.setText(!TextUtils.isEmpty(data.getGoodsName()) ? data.getGoodsName() : "");
        tvNum.setText(!TextUtils.isEmpty(data.getGoodsUnit()) ? data.getGoodsUnit() : "");
        // The price is formatted from its string form, and no currency prefix is added here.
        tvPrice.setText(PriceUtils.formatPrice(String.valueOf(data.getPrice())));

        // Types 1 and 2 have their own labels; every other value, such as 0 or an unknown code,
        // shows the express delivery label.
        if (data.getGoodsType() == 1) {
            tvType.setText("需到店");
        } else if (data.getGoodsType() == 2) {
            tvType.setText("需自提");
        } else {
            tvType.setText("快递");
        }
    }

    @Override
    public void onRecycle() {

    }
}

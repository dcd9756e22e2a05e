/*
 * Shows one goods card in a category list: image, title, store name, current price and original
 * price. bindGoods reads every value from the MallNewGoods it is given and uses its own Context
 * argument for loading the image. The annotated view fields are filled by the matching binding
 * class before any bind.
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
import com.eldero.cx.activity.module.model.MallNewGoods;
import com.eldero.cx.activity.weights.RoundedImageView;

import com.eldero.cx.activity.utils.PriceUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;

public class MallNewSortSonHolder extends BaseViewHolder {

    @BindView(R.id.rl_item)
    public RelativeLayout rlItem;
    @BindView(R.id.riv_image)
    public RoundedImageView rivImage;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.tv_rmb_num)
    public TextView tvRmbNum;
    @BindView(R.id.tv_original_cost)
    public TextView tvOriginalCost;
    private Context context;

    public MallNewSortSonHolder(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
    }

    public void bindGoods(MallNewGoods goods, Context context) {
        // The corner radii are applied again on every bind, so the rounded shape does not depend
        // on earlier state of a recycled view.
        rivImage.setCornerRadii(4,4,0,0);
        // Uses pic, and falls back to thumbnail only when pic is null or empty. The thumbnail
        // value is passed on without being checked.
        ImageLoader.loadImage(context,!TextUtils.isEmpty(goods.getPic()) ? goods.getPic() : goods.getThumbnail() , rivImage);
        // A missing title or store name shows as empty text, not as placeholder text.
        tvTitle.setText(!TextUtils.isEmpty(goods.getGoodsName()) ? goods.getGoodsName() : "");
        tvContent.setText(!TextUtils.isEmpty(goods.getStoreName()) ? goods.getStoreName() : "");
        // The price goes through String.valueOf before formatting, so the formatter receives the
        // number as text. This current price gets no currency sign, while the original price below
        // is prefixed with ¥.
        tvRmbNum.setText(PriceUtils.formatPrice(String.valueOf(goods.getPrice())));
        tvOriginalCost.setText("¥" + PriceUtils.formatPrice(String.valueOf(goods.getOriginalPrice())));
    }

    @Override
    public void onRecycle() {

    }
}

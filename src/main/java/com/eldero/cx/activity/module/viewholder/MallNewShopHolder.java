/*
 * Fills one shop row from a MallNewShop: a rounded thumbnail loaded through the context kept at
 * construction, plus title, address and distance text. Each text falls back to an empty string
 * when the value is empty.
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
import com.eldero.cx.activity.module.model.MallNewShop;
import com.eldero.cx.activity.weights.RoundedImageView;

import com.eldero.cx.activity.utils.glide.ImageLoader;

public class MallNewShopHolder extends BaseViewHolder {

    @BindView(R.id.rl_item)
    public RelativeLayout rlItem;
    @BindView(R.id.riv_image)
    public RoundedImageView rivImage;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.tv_distance)
    public TextView tvDistance;
    /**
     * Kept from construction so that bindShop can load images without a context argument.
     */
    private Context context;

    public MallNewShopHolder(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
    }

    /**
     * The position argument is not read; the row depends only on data.
     */
    public void bindShop(MallNewShop data, int position) {
        rivImage.setCornerRadii(4, 4, 4, 4);
        ImageLoader.loadImage(context, data.getThumbnail(), rivImage, R.drawable.icon_mall_goods_default);
        tvTitle.setText(!TextUtils.isEmpty(data.getTitle()) ? data.getTitle() : "");
        tvAddress.setText(!TextUtils.isEmpty(data.getAddress()) ? data.getAddress() : "");
        // Distance is shown as the string the model already holds, with no formatting applied
        // here.
        tvDistance.setText(!TextUtils.isEmpty(data.getDistance()) ? data.getDistance() : "");
    }

    @Override
    public void onRecycle() {

    }
}

/*
 * Shows one banner goods image: bindData hands the item's getPic value and the bound ImageView to
 * ImageLoader, and no other view or state is involved.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallBannerGoodsVO;

import com.eldero.cx.activity.utils.glide.ImageLoader;

public class MallBannerGoodsHolder extends BaseViewHolder {


    @BindView(R.id.iv_image)
    public ImageView ivImage;

    public MallBannerGoodsHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void recycle() {

    }

    public void bindData(MallBannerGoodsVO banner, Context context) {
        // The banner is dereferenced directly, so a null item throws a NullPointerException here.
        ImageLoader.loadImage(context,banner.getPic(),ivImage);
    }

}

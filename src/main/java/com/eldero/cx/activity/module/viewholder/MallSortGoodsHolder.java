/*
 * Shows one category tile. bindGoods rounds the image corners, loads the category image with a
 * fallback drawable, and sets the name.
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
import com.eldero.cx.activity.module.model.MallCategoryBean;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.RoundedImageView;

public class MallSortGoodsHolder extends BaseViewHolder {
    @BindView(R.id.iv_image)
    public RoundedImageView ivImage;
    @BindView(R.id.tv_name)
    public TextView tvName;

    public MallSortGoodsHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bindGoods(MallCategoryBean bean, Context context) {
        // Set on every bind, before the load call, so a reused view always has the same four
        // 6-unit corners.
        ivImage.setCornerRadii(6, 6, 6, 6);
        ImageLoader.loadImageWithDefault(context, bean.getCatImage(), ivImage, R.drawable.icon_mall_goods_default);
        // An empty or null name shows as an empty string.
        tvName.setText(!TextUtils.isEmpty(bean.getName()) ? bean.getName() : "");
    }

    @Override
    public void recycle() {

    }
}

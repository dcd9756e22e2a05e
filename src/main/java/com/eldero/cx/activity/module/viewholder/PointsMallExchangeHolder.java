/*
 * Holder for an exchange record row. The constructor finds its five views once, and bindData fills
 * all of them from a PointsMallExchange each time the row is bound, loading the preview picture
 * through ImageLoader.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.PointsMallExchange;
import com.eldero.cx.activity.utils.glide.ImageLoader;

/**
 * One exchange record: product picture, title, points paid, exchange time and whether it was written off.
 */
public class PointsMallExchangeHolder extends BaseViewHolder {
    public ImageView ivImage;
    public TextView tvTitle;
    public TextView tvPoints;
    public TextView tvTime;
    public TextView tvState;

    public PointsMallExchangeHolder(@NonNull View itemView) {
        super(itemView);
        ivImage = itemView.findViewById(R.id.iv_image);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvPoints = itemView.findViewById(R.id.tv_points);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvState = itemView.findViewById(R.id.tv_state);
    }

    public void bindData(PointsMallExchange bean, Context context) {
        // icon_mall_goods_default is passed to ImageLoader as the default drawable for the product
        // picture.
        ImageLoader.loadImage(context, bean.getProductPrePic(), ivImage, R.drawable.icon_mall_goods_default);
        tvTitle.setText(bean.getProductTitle());
        // The points text is appended as it is, with no number parsing, so "120" becomes "120积分".
        tvPoints.setText(bean.getProductPoints() + "积分");
        tvTime.setText(bean.getExchangeTime());
        // Only a writeoffSign of exactly 1 shows 已核销; 0 or any other code shows 待核销.
        tvState.setText(bean.getWriteoffSign() == 1 ? "已核销" : "待核销");
    }
}

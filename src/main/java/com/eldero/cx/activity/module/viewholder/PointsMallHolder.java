/*
 * Holder for a points-mall product row. Its views are found once in the constructor, and bindData
 * fills them from a PointsMallBean on each bind, using only the first entry of the picture list.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.PointsMallBean;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;

/**
 * Points-mall product row: first picture, title, points price and the number left.
 */
public class PointsMallHolder extends BaseViewHolder {
    public ImageView ivImage;
    public TextView tvTitle;
    public TextView tvPoints;
    public TextView tvNum;

    public PointsMallHolder(@NonNull View itemView) {
        super(itemView);
        ivImage = itemView.findViewById(R.id.iv_image);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvPoints = itemView.findViewById(R.id.tv_points);
        tvNum = itemView.findViewById(R.id.tv_num);
    }

    public void bindData(PointsMallBean bean, Context context) {
        // Index 0 is read only after CollectionUtils.isEmpty rules out an empty list. Otherwise an
        // empty string is passed, so ImageLoader gets no URL but still has icon_mall_goods_default
        // as its default drawable.
        ImageLoader.loadImage(context, CollectionUtils.isEmpty(bean.getPicList()) ? "" : bean.getPicList().get(0), ivImage, R.drawable.icon_mall_goods_default);
        tvTitle.setText(bean.getTitle());
        // For example, point 300 shows "300积分", and num 5 on the next line shows "剩余5".
        tvPoints.setText(bean.getPoint() + "积分");
        tvNum.setText("剩余" + bean.getNum());
    }
}

/*
 * Shows a topic card on the home page: one rounded image and a title taken from a NewsBean.
 * bindData resets the corner radii, picks a single image URL from two candidate lists and passes
 * it to ImageLoader. HomeTopicHolder_ViewBinding fills the fields beforehand.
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
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.RoundedImageView;

/**
 * 首页专题Holder
 */

public class HomeTopicHolder extends BaseViewHolder {

    @BindView(R.id.riv_topic) public RoundedImageView rivTopic;
    @BindView(R.id.tv_title) public TextView tvTitle;

    public HomeTopicHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void onRecycle() {

    }

    public void bindData(NewsBean dataBean, Context mContext) {
        // The radii are applied on every bind with all four values equal, so every row gets the
        // same corners.
        rivTopic.setCornerRadii(2,2,2,2);
        // 优先使用icon，其次litpic
        String url = null;
        // Only the first element of a list is used. For example, an empty icon list with litpic
        // ["a","b"] gives "a". If both lists are empty or null, url stays null and null is passed
        // to ImageLoader.
        if(!CollectionUtils.isEmpty(dataBean.getIcon())){
            url = dataBean.getIcon().get(0);
        }else if(!CollectionUtils.isEmpty(dataBean.getLitpic())){
            url = dataBean.getLitpic().get(0);
        }
        ImageLoader.loadImage(mContext, url, rivTopic);
        // A null or empty title is shown as an empty string.
        tvTitle.setText(!TextUtils.isEmpty(dataBean.getTitle()) ? dataBean.getTitle() : "");
    }
}

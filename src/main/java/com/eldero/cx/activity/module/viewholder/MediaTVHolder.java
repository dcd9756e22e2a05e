/*
 * Shows one news item as a card. bindMediaTV rounds the top two corners of the image, loads the
 * item's first picture into it, and fills the caption text from the title.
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

public class MediaTVHolder extends BaseViewHolder {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.riv_image)
    public RoundedImageView rivImage;
    @BindView(R.id.tv_broadcast)
    public TextView tvBroadcast;
    //底部分割线
    @BindView(R.id.view_bottom_foot)
    public View viewBottomFoot;

    public MediaTVHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bindMediaTV(NewsBean newsBean, Context context) {
        rivImage.setCornerRadii(8, 8, 0, 0);
        // With no pictures the loader receives null; when there are several, only the first is
        // used.
        ImageLoader.loadImage(context, !CollectionUtils.isEmpty(newsBean.getLitpic()) ? newsBean.getLitpic().get(0) : null, rivImage);
        // The title goes into tvBroadcast. An empty or null title shows a fixed placeholder text
        // instead.
        tvBroadcast.setText(!TextUtils.isEmpty(newsBean.getTitle()) ? newsBean.getTitle() : "暂无标题内容");
    }

    @Override
    public void recycle() {

    }
}

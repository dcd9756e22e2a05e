/*
 * Shows one media card: a cover image, a title, a tag that appears only for pinned entries, and a
 * click count. bindMedia resizes and rounds the image view, then fills the texts from the
 * MediaBean it is given. The views come from the annotated fields.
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
import com.eldero.cx.activity.module.model.MediaBean;
import com.eldero.cx.activity.weights.RoundedImageView;

import com.eldero.cx.activity.utils.LayoutUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;

public class MediaHolder extends BaseViewHolder {

    @BindView(R.id.riv_image)
    public RoundedImageView rivImage;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_tag)
    public TextView tvTag;
    @BindView(R.id.tv_start)
    public TextView tvStart;
    @BindView(R.id.tv_click)
    public TextView tvClick;

    public MediaHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bindMedia(MediaBean mediaBean, Context context) {
        // Corner radii and size are applied again on every bind, so a recycled view does not keep
        // earlier values.
        rivImage.setCornerRadii(7,7,0,0);
        LayoutUtils.resizeView(context,rivImage,30,1,345,150);
        ImageLoader.loadImage(context,mediaBean.getPic(),rivImage);
        // A null or empty title shows as empty text.
        tvTitle.setText(!TextUtils.isEmpty(mediaBean.getTitle()) ? mediaBean.getTitle() : "");
        // The tag is visible only when getIsTop() returns exactly 1. Any other value hides it.
        tvTag.setVisibility(mediaBean.getIsTop() == 1 ? View.VISIBLE : View.GONE);
        // The click count is converted with String.valueOf, because setText with an int would be
        // read as a resource ID.
        tvClick.setText(String.valueOf(mediaBean.getClick()));

    }

    @Override
    public void onRecycle() {

    }
}

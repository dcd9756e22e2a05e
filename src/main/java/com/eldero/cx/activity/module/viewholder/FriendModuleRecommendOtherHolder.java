/*
 * Shows a recommended item card made of an image loaded from the icon URL, with corner radii set
 * on every bind, and a title.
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
import com.eldero.cx.activity.module.model.FriendModuleContentList;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.RoundedImageView;

public class FriendModuleRecommendOtherHolder extends BaseViewHolder {
    /**
     * viewStart and viewEnd are bound but never changed by bindContent.
     */
    @BindView(R.id.view_start)
    public View viewStart;
    @BindView(R.id.iv_image)
    public RoundedImageView ivImage;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.view_end)
    public View viewEnd;

    public FriendModuleRecommendOtherHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void recycle() {

    }

    public void bindContent(FriendModuleContentList content, Context context) {
        // The radii are set on each bind before loading, so every recycled row draws its image
        // with the same corners.
        ivImage.setCornerRadii(4, 4, 0, 0);
        ImageLoader.loadImageWithDefault(context, content.getIcon(), ivImage, R.drawable.icon_mall_goods_default);
        tvTitle.setText(TextUtils.isEmpty(content.getTitle()) ? "" : content.getTitle());
    }
}

/*
 * Holder for a featured news card built from a PgcNewsBean. bindNews rounds the image corners,
 * then sizes the image through LayoutUtils before loading the first picture into it. It then fills
 * the title and the author's avatar and name, with fixed placeholders for an empty title or name.
 * The fields are assigned by FriendHomePremiumHolder_ViewBinding.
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
import com.eldero.cx.activity.module.model.PgcNewsBean;
import com.eldero.cx.activity.weights.CircleImageView;
import com.eldero.cx.activity.weights.RoundedImageView;

import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.LayoutUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;

public class FriendHomePremiumHolder extends BaseViewHolder {
    @BindView(R.id.riv_image)
    public RoundedImageView rivImage;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.rl_head_bottom)
    public RelativeLayout rlHeadBottom;
    @BindView(R.id.civ_head)
    public CircleImageView civHead;
    @BindView(R.id.tv_name)
    public TextView tvName;

    public FriendHomePremiumHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void recycle() {

    }

    public void bindNews(PgcNewsBean bean, Context context) {
        rivImage.setCornerRadii(6, 6, 0, 0);
        // Runs before the load call, so any size change LayoutUtils makes is in place when the
        // picture is requested; it runs on every bind, so each recycled card is re-measured.
        LayoutUtils.adjustImageSize(context, rivImage, 50, 3, 108, 70);
        // The image stays visible even when there are no pictures; in that case the loader
        // receives null instead of a picture.
        ImageLoader.loadImage(context, !CollectionUtils.isEmpty(bean.getPicList()) ? bean.getPicList().get(0) : null, rivImage);
        tvContent.setText(!TextUtils.isEmpty(bean.getTitle()) ? bean.getTitle() : "暂无内容");
        // The avatar is passed to the loader as is, even when null.
        ImageLoader.loadCircleImage(context, bean.getFace(), civHead);
        tvName.setText(!TextUtils.isEmpty(bean.getNickName()) ? bean.getNickName() : "神秘人");
    }
}

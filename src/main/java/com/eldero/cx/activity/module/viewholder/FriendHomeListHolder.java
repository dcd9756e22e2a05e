/*
 * Holder for a news card built from a PgcNewsBean. bindNews first checks whether the bean has
 * pictures, which decides both image visibility and the content area's background shape. It then
 * fills the title, author avatar and name, and the first topic tag. Empty title and name get fixed
 * placeholders. The fields are assigned by FriendHomeListHolder_ViewBinding.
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
import com.eldero.cx.activity.module.model.FriendTopic;
import com.eldero.cx.activity.module.model.PgcNewsBean;
import com.eldero.cx.activity.weights.CircleImageView;
import com.eldero.cx.activity.weights.RoundedImageView;

import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;

public class FriendHomeListHolder extends BaseViewHolder {
    @BindView(R.id.riv_image)
    public RoundedImageView rivImage;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.rl_content)
    public RelativeLayout rlContent;
    @BindView(R.id.rl_head)
    public RelativeLayout rlHead;
    @BindView(R.id.civ_head)
    public CircleImageView civHead;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_topic)
    public TextView tvTopic;

    public FriendHomeListHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void recycle() {

    }

    public void bindNews(PgcNewsBean bean, Context context) {
        // Both branches set the image visibility and the content background, so a recycled card
        // never keeps the other case's image or shape.
        if (!CollectionUtils.isEmpty(bean.getPicList())) {
            rivImage.setVisibility(View.VISIBLE);
            rivImage.setCornerRadii(6, 6, 0, 0);
            // Only the first picture is loaded. With three pictures, index 0 is shown and the rest
            // are ignored.
            ImageLoader.loadImage(context, !CollectionUtils.isEmpty(bean.getPicList()) ? bean.getPicList().get(0) : null, rivImage);
            rlContent.setBackgroundResource(R.drawable.shape_bg_solid_white_bottom_friend);
        } else {
            rivImage.setVisibility(View.GONE);
            // With no pictures the image is GONE and the content gets the plain white shape
            // instead of the bottom-only one.
            rlContent.setBackgroundResource(R.drawable.shape_bg_solid_white);
        }
        tvContent.setText(!TextUtils.isEmpty(bean.getTitle()) ? bean.getTitle() : "暂无内容");
        // The avatar goes to the loader even when null; no local default head image is set.
        ImageLoader.loadCircleImage(context, bean.getFace(), civHead);
        tvName.setText(!TextUtils.isEmpty(bean.getNickName()) ? bean.getNickName() : "神秘人");
        // Only the first topic is shown, prefixed with "#". With no topics, the text is cleared
        // and the next line hides the view, so a recycled card shows no leftover tag.
        tvTopic.setText(!CollectionUtils.isEmpty(bean.getTopicList()) ? "#" + bean.getTopicList().get(0).getTitle() : "");
        tvTopic.setVisibility(!CollectionUtils.isEmpty(bean.getTopicList()) ? View.VISIBLE : View.GONE);
    }
}

/*
 * Renders a home-page video card: cover image, author head, nickname, title, praise count and
 * comment count from a NewsBean. The Context is captured in the constructor and reused by every
 * image load in bindData. The view fields come from HomeVideoSonHolder_ViewBinding and must be set
 * before bindData.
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
import com.eldero.cx.activity.weights.CircleImageView;
import com.eldero.cx.activity.weights.RoundedImageView;

/**
 * 首页视频
 */

public class HomeVideoSonHolder extends BaseViewHolder {

    @BindView(R.id.riv_image) public RoundedImageView rivImage;
    @BindView(R.id.civ_head) public CircleImageView civHead;
    @BindView(R.id.tv_praise) public TextView tvPraise;
    @BindView(R.id.tv_comment) public TextView tvComment;
    @BindView(R.id.tv_title) public TextView tvTitle;
    @BindView(R.id.tv_name) public TextView tvName;

    /**
     * Captured at construction and used for all ImageLoader calls, so the holder keeps this
     * Context for as long as it lives.
     */
    public Context context;

    public HomeVideoSonHolder(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
    }

    @Override
    public void onRecycle() {

    }

    public void bindData(NewsBean dataBean, int itemPostion) {
        // Only a null face falls back to the default head. An empty string is still handed to
        // ImageLoader, unlike HomeFriendHolder, which tests for emptiness.
        if(dataBean.getFace() != null){
            ImageLoader.loadCircleImage(context, dataBean.getFace(), civHead);
        }else{
            civHead.setImageResource(R.drawable.icon_default_user_head);
        }
        // The radii are reset on every bind. The last two arguments are 0, so only two corners are
        // rounded.
        rivImage.setCornerRadii(3,3,0,0);
        if(!CollectionUtils.isEmpty(dataBean.getLitpic())){
            ImageLoader.loadImage(context, dataBean.getLitpic().get(0), rivImage);
        }else{
            // With no litpic, null is still passed to ImageLoader, so what appears for a missing
            // cover is decided there.
            ImageLoader.loadImage(context, null, rivImage);
        }
        tvTitle.setText(!TextUtils.isEmpty(dataBean.getTitle()) ? dataBean.getTitle() : "");
        tvName.setText(!TextUtils.isEmpty(dataBean.getNickName()) ? dataBean.getNickName() : "");
        // The praise view is selected only when praiseSign is exactly 1. A value of 0 or any other
        // number leaves it unselected.
        tvPraise.setSelected(dataBean.getPraiseSign() == 1);
        // The counts are shown as plain decimal strings. For example, 1200 becomes "1200" with no
        // grouping or abbreviation.
        tvPraise.setText(String.valueOf(dataBean.getPraiseNum()));
        tvComment.setText(String.valueOf(dataBean.getCommentCount()));
    }
}

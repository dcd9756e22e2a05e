/*
 * Fills one large-image news card from a NewsBean: avatar, author name, title, a tag row and one
 * big image. initData does all the work and sets each of these views on every call, so a reused
 * holder keeps none of its previous item's values in them. The context given to the constructor is
 * kept and passed to every image load.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.Utils;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.CircleImageView;
import com.eldero.cx.activity.weights.FlowLayout;
import com.eldero.cx.activity.weights.RoundedImageView;

public class NewsBigNewHolder extends BaseNewsHolder {
    public Context context;
    @BindView(R.id.rl_item_big)
    public RelativeLayout rlItemBig;
    @BindView(R.id.civ_head_big)
    public CircleImageView civHeadBig;
    @BindView(R.id.tv_name_big)
    public TextView tvNameBig;
    @BindView(R.id.tv_title_big)
    public TextView tvTitleBig;
    @BindView(R.id.flow_layout_talk_big)
    public FlowLayout flowLayoutTalkBig;
    @BindView(R.id.ll_tag_big)
    public LinearLayout llTagBig;
    @BindView(R.id.tv_tag_big)
    public TextView tvTagBig;
    @BindView(R.id.tv_label_big)
    public TextView tvLabelBig;
    @BindView(R.id.iv_big)
    public RoundedImageView ivBig;
    @BindView(R.id.iv_arrow_big)
    public ImageView ivArrowBig;
    @BindView(R.id.view_top_big)
    public View viewTopBig;

    public NewsBigNewHolder(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
    }

    @Override
    public void initData(NewsBean bean) {
        //头像
        if (bean.getFace() != null) {
            // Only null uses the default drawable; an empty face string still goes to the loader.
            ImageLoader.loadHeadImage(context, bean.getFace(), civHeadBig);
        } else {
            civHeadBig.setImageResource(R.drawable.icon_default_user_head);
        }
        // Blank or null names and titles show fixed placeholder text instead.
        tvNameBig.setText(!TextUtils.isEmpty(bean.getNickName()) ? bean.getNickName() : "神秘用户");
        tvTitleBig.setText(!TextUtils.isEmpty(bean.getTitle()) ? bean.getTitle() : "暂无内容");
        //标签
        if (bean.getIsTop() == 1 || !TextUtils.isEmpty(bean.getWhitelistName())) {//置顶或者标签
            // The row shows when the pinned flag is 1 or a whitelist name exists, and then each
            // child is toggled on its own. Example: flag 0 with name "A" shows only the label,
            // reading "A"; flag 0 and no name hides the whole row.
            llTagBig.setVisibility(View.VISIBLE);
        } else {
            llTagBig.setVisibility(View.GONE);
        }
        tvTagBig.setVisibility(bean.getIsTop() == 1 ? View.VISIBLE : View.GONE);
        tvLabelBig.setVisibility(!TextUtils.isEmpty(bean.getWhitelistName()) ? View.VISIBLE : View.GONE);
        // Text is reset to empty when there is no name, so a hidden label keeps no old text.
        tvLabelBig.setText(!TextUtils.isEmpty(bean.getWhitelistName()) ? bean.getWhitelistName() : "");
        //大图片
        ivBig.setCornerRadii(4, 4, 4, 4);
        Utils.modifyNewsItemBigImage(context, ivBig);
        // The poster is used only when both the video and the poster are non-empty; a video with
        // no poster falls back to the first picture.
        if (!TextUtils.isEmpty(bean.getVideo()) && !TextUtils.isEmpty(bean.getVideoPoster())) {//视频
            ImageLoader.loadImage(context, bean.getVideoPoster(), ivBig);
        } else {
            // An empty or null picture list passes null instead of indexing into the list.
            ImageLoader.loadImage(context, !CollectionUtils.isEmpty(bean.getLitpic()) ? bean.getLitpic().get(0) : null, ivBig);//图片链接可为空
        }
    }
}

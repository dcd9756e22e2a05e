/*
 * Shows one product review from a MallCommentBean: the reviewer's avatar and name, a star rating,
 * the text, and any attached photos in a NineGridView. bindData is the only place where data
 * reaches the views. The list divider, detail divider and more-detail row are bound by
 * MallCommentListHolder_ViewBinding but left unchanged here.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallCommentBean;
import com.eldero.cx.activity.ninegrid.BaseNineGridViewClickAdapter;
import com.eldero.cx.activity.ninegrid.ImageInfo;
import com.eldero.cx.activity.ninegrid.NineGridView;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MallCommentListHolder extends BaseViewHolder {
    @BindView(R.id.civ_comment_head)
    public CircleImageView civCommentHead;
    @BindView(R.id.tv_comment_name)
    public TextView tvCommentName;
    @BindView(R.id.rb_comment)
    public RatingBar rbComment;
    @BindView(R.id.tv_comment_content)
    public TextView tvCommentContent;
    @BindView(R.id.nine_grid_view)
    public NineGridView nineGridView;
    @BindView(R.id.view_divider_list)
    public View viewDividerList;
    @BindView(R.id.view_divider_detail)
    public View viewDividerDetail;
    @BindView(R.id.rl_more_detail)
    public RelativeLayout rlMoreDetail;

    public MallCommentListHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void onRecycle() {

    }

    public void bindData(MallCommentBean bean, Context context) {
        // A blank avatar URL sets the default head drawable instead of calling the loader. Setting
        // it explicitly also replaces the avatar of a previous reviewer on a recycled row.
        if (!TextUtils.isEmpty(bean.getUserAvatar())) {
            ImageLoader.loadAvatar(context, bean.getUserAvatar(), civCommentHead);
        } else {
            civCommentHead.setImageResource(R.drawable.icon_default_user_head);
        }
        tvCommentName.setText(TextUtils.isEmpty(bean.getUserName()) ? "" : bean.getUserName());
        // The comment level is passed to the rating bar unscaled, so its meaning depends on the
        // bar's own star count and step.
        rbComment.setRating(bean.getCommentLevel());
        tvCommentContent.setText(TextUtils.isEmpty(bean.getContent()) ? "" : bean.getContent());

        List<String> images = bean.getImages();
        // With no images the grid is hidden, so photos bound to a recycled row earlier do not stay
        // visible.
        if (CollectionUtils.isEmpty(images)) {
            nineGridView.setVisibility(View.GONE);
        } else {
            nineGridView.setVisibility(View.VISIBLE);
            List<ImageInfo> imageInfos = new ArrayList<>();
            // Each URL is used both as the thumbnail and as the full file name, so the grid and
            // any full view load the same image. For example, two URLs give two ImageInfo entries
            // in the same order.
            for (int i = 0; i < images.size(); i++) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setThumbnailImgUrl(images.get(i));
                imageInfo.setPhysicsFullFileName(images.get(i));
                imageInfos.add(imageInfo);
            }
            // A new click adapter is built on every bind, replacing the image set of the row's
            // previous review.
            nineGridView.setAdapter(new BaseNineGridViewClickAdapter(context, imageInfos));
        }
    }
}

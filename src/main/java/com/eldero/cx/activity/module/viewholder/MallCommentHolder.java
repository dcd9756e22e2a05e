/*
 * Binds one product comment row: avatar, name, creation time, text, and an optional nine-grid of
 * attached pictures. bindData rebuilds the picture grid on every call from the comment's URL list,
 * and hides the grid entirely when the list is empty. It needs a Context per call, which it
 * forwards to ImageLoader for the avatar and to the grid adapter for the pictures. The view fields
 * come from MallCommentHolder_ViewBinding and must be bound before bindData.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallDetailComment;
import com.eldero.cx.activity.ninegrid.BaseNineGridViewClickAdapter;
import com.eldero.cx.activity.ninegrid.ImageInfo;
import com.eldero.cx.activity.ninegrid.NineGridView;
import com.eldero.cx.activity.weights.CircleImageView;

import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MallCommentHolder extends BaseViewHolder {

    @BindView(R.id.view_top)
    public View viewTop;
    @BindView(R.id.civ_header)
    public CircleImageView civHeader;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.nine_grid_view)
    public NineGridView nineGridView;

    public MallCommentHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void recycle() {

    }

    public void bindData(MallDetailComment mallDetailComment, Context mContext) {
        // loadAvatar, not loadImage, is used for the round CircleImageView header.
        ImageLoader.loadAvatar(mContext, mallDetailComment.getAvatar(), civHeader);
        // The name line shows getMemberPhone exactly as returned; no formatting is applied in this
        // method.
        tvName.setText(mallDetailComment.getMemberPhone());
        tvTime.setText(mallDetailComment.getCreateTime());
        tvContent.setText(mallDetailComment.getContent());
        // Visibility is set in both branches, so a recycled holder that showed pictures for an
        // earlier comment hides the grid for a comment without any.
        if (CollectionUtils.isEmpty(mallDetailComment.getPicList())) {
            nineGridView.setVisibility(View.GONE);
        } else {
            nineGridView.setVisibility(View.VISIBLE);
            List<ImageInfo> photos = new ArrayList<>();
            // Each URL becomes one ImageInfo whose thumbnail and full file name are the same
            // string; for example, two URLs give two entries, each with its URL in both fields.
            for (int i = 0; i < mallDetailComment.getPicList().size(); i++) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setThumbnailImgUrl(mallDetailComment.getPicList().get(i));
                imageInfo.setPhysicsFullFileName(mallDetailComment.getPicList().get(i));
                photos.add(imageInfo);
            }
            // A new adapter is built on each bind from this comment's photo list, with the
            // caller's Context.
            BaseNineGridViewClickAdapter baseNineGridViewClickAdapter = new BaseNineGridViewClickAdapter(mContext, photos);
            nineGridView.setAdapter(baseNineGridViewClickAdapter);
        }
    }
}

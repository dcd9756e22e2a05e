/*
 * Fills the comment section of a product detail page: a fixed title, the avatar, name, time, text
 * and picture grid of one comment, and a "more" link. It extends BaseMallDetailCommentHolder and
 * overrides bindComment. The Context passed to its constructor is used for image loading and for
 * the grid adapter. The comment views are written only when isCommentNo() is false, while the
 * title and the "more" link are set on every call.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.model.MallDetailComment;
import com.eldero.cx.activity.ninegrid.BaseNineGridViewClickAdapter;
import com.eldero.cx.activity.ninegrid.ImageInfo;
import com.eldero.cx.activity.ninegrid.NineGridView;
import com.eldero.cx.activity.weights.CircleImageView;

import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MallDetailCommentHolder extends BaseMallDetailCommentHolder {

    @BindView(R.id.view_top)
    public View viewTop;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_click_more)
    public TextView tvClickMore;
    @BindView(R.id.rl_title)
    public RelativeLayout rlTitle;
    @BindView(R.id.view_bottom)
    public View viewBottom;
    @BindView(R.id.rl_comment_data_no)
    public RelativeLayout rlCommentDataNo;
    @BindView(R.id.rl_comment_data)
    public RelativeLayout rlCommentData;
    @BindView(R.id.view_divider)
    public View viewDivider;
    @BindView(R.id.civ_header)
    public CircleImageView civHeader;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.rl_comment)
    public RelativeLayout rlComment;
    @BindView(R.id.view_comment_data_no)
    public View viewCommentDataNo;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.nine_grid_view)
    public NineGridView nineGridView;
    /**
     * Kept from construction because bindComment receives no Context, yet both ImageLoader and the
     * grid adapter need one.
     */
    private Context context;

    /**
     * Unlike the other holders here, the Context is fixed for the life of the holder instead of
     * being passed to each bind.
     */
    public MallDetailCommentHolder(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
    }

    @Override
    public void bindComment(MallDetailComment comment) {
        // The title literal is reapplied on every bind, including when there is no comment.
        tvTitle.setText("商品评价");
        // The avatar, name, time, text and grid are written only for a real comment. When
        // isCommentNo() is true they keep whatever they last showed, and this method changes no
        // section visibility.
        if (!comment.isCommentNo()) {
            ImageLoader.loadAvatar(context, comment.getAvatar(), civHeader);
            tvName.setText(comment.getMemberPhone());
            tvTime.setText(comment.getCreateTime());
            tvContent.setText(comment.getContent());
            // Grid visibility is set in both branches, so a grid shown for an earlier comment is
            // hidden when this one has no pictures.
            if (CollectionUtils.isEmpty(comment.getPicList())) {
                nineGridView.setVisibility(View.GONE);
            } else {
                nineGridView.setVisibility(View.VISIBLE);
                List<ImageInfo> photos = new ArrayList<>();
                // One ImageInfo per URL, with the same URL as both thumbnail and full image; for
                // example, three pictures give three entries.
                for (int i = 0; i < comment.getPicList().size(); i++) {
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.setThumbnailImgUrl(comment.getPicList().get(i));
                    imageInfo.setPhysicsFullFileName(comment.getPicList().get(i));
                    photos.add(imageInfo);
                }
                // A new adapter is created each time, using the stored Context and this comment's
                // photos.
                BaseNineGridViewClickAdapter baseNineGridViewClickAdapter = new BaseNineGridViewClickAdapter(context, photos);
                nineGridView.setAdapter(baseNineGridViewClickAdapter);
            }
        }
        // This runs whether or not a comment exists, so the "more" link follows isMore even when
        // no comment is shown.
        tvClickMore.setVisibility(comment.isMore() ? View.VISIBLE : View.GONE);
    }
}

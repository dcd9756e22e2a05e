/*
 * Fills one feed post row from a NewsBean: avatar, name, time, text, address, follow button,
 * praise, comment and share counts, and either a video cover or a picture grid. The matching
 * binding class stores the row's views in the public fields before bindNews runs, and bindNews
 * assumes none of them is null. The follow button reads the global UserConfig.mUserBasicInfo,
 * which is the only state outside the row that this code consults. A video with a cover hides the
 * grid; without one, the grid shows only when the post has pictures.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.ninegrid.BaseNineGridViewClickAdapter;
import com.eldero.cx.activity.ninegrid.ImageInfo;
import com.eldero.cx.activity.ninegrid.NineGridView;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.UserConfig;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.CircleImageView;

import java.util.ArrayList;

/**
 * @描述 朋友圈item
 */
public class FriendHolder extends BaseViewHolder {
    @BindView(R.id.civ_head)
    public CircleImageView civHead;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_follow)
    public TextView tvFollow;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.nine_grid_view)
    public NineGridView nineGridView;
    @BindView(R.id.rl_play)
    public RelativeLayout rlPlay;
    @BindView(R.id.iv_video)
    public ImageView ivVideo;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.tv_praise)
    public TextView tvPraise;
    @BindView(R.id.tv_comment)
    public TextView tvComment;
    @BindView(R.id.tv_share)
    public TextView tvShare;

    /**
     * bindNews never touches these four spacer and divider views, so their visibility stays as
     * inflated or as last set by other code.
     */
    @BindView(R.id.view_head_top)
    public View viewHeadTop;
    @BindView(R.id.view_head)
    public View viewHead;
    @BindView(R.id.view_divider_top)
    public View viewDividerTop;
    @BindView(R.id.view_bottom)
    public View viewBottom;

    public FriendHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Does nothing, so a previous post's content stays on the views until the next bindNews
     * overwrites it.
     */
    @Override
    public void recycle() {

    }

    /**
     * Mutates views, so it runs on the main thread. Each view it touches gets a value in both
     * branches of every check, which stops a recycled row from showing the previous post's avatar,
     * address, follow state or media.
     */
    public void bindNews(NewsBean newsBean, Context context) {
        if (!TextUtils.isEmpty(newsBean.getFace())) {
            ImageLoader.loadAvatar(context, newsBean.getFace(), civHead);
        } else {
            civHead.setImageResource(R.drawable.icon_default_user_head);
        }
        tvName.setText(TextUtils.isEmpty(newsBean.getName()) ? "神秘用户" : newsBean.getName());
        // An empty or null time shows blank. A value longer than 10 characters that contains
        // "000+0000" is cut to its first 10 characters. For example, a 28-character timestamp
        // ending in ".000+0000" shows only its leading 10 characters. Any other value is shown
        // unchanged.
        tvTime.setText(TextUtils.isEmpty(newsBean.getCreateDatetime()) ? "" : newsBean.getCreateDatetime().contains("000+0000") && newsBean.getCreateDatetime().length() > 10 ? newsBean.getCreateDatetime().substring(0, 10) : newsBean.getCreateDatetime());
        tvContent.setText(TextUtils.isEmpty(newsBean.getContent()) ? "暂无内容" : newsBean.getContent());
        // The address row is collapsed when the address is empty, so it takes no space in the
        // layout.
        tvAddress.setVisibility(TextUtils.isEmpty(newsBean.getAddress()) ? View.GONE : View.VISIBLE);
        tvAddress.setText(TextUtils.isEmpty(newsBean.getAddress()) ? "" : newsBean.getAddress());
        // The follow button is hidden only when the global user id equals the post owner id. When
        // the global user info is null, the button is always shown.
        if (UserConfig.mUserBasicInfo != null && TextUtils.equals(UserConfig.mUserBasicInfo.getUserId(), newsBean.getOwnerId())) {
            tvFollow.setVisibility(View.GONE);
        } else {
            tvFollow.setVisibility(View.VISIBLE);
        }
        // Only focusSign 0 gives the unselected state with the "已关注" label. Any other value,
        // including unexpected ones, takes the selected "+ 关注" branch.
        if (newsBean.getFocusSign() == 0) {
            tvFollow.setSelected(false);
            tvFollow.setText("已关注");
        } else {
            tvFollow.setSelected(true);
            tvFollow.setText("+ 关注");
        }
        // The count is shown either way; praiseSign 1 alone selects the view and switches the text
        // to the primary color, and every other value uses the secondary color.
        if (newsBean.getPraiseSign() == 1) {
            tvPraise.setSelected(true);
            tvPraise.setText(String.valueOf(newsBean.getPraiseNum()));
            tvPraise.setTextColor(context.getResources().getColor(R.color.core_text_color_primary));
        } else {
            tvPraise.setSelected(false);
            tvPraise.setText(String.valueOf(newsBean.getPraiseNum()));
            tvPraise.setTextColor(context.getResources().getColor(R.color.core_text_color_secondary));
        }
        tvComment.setText(String.valueOf(newsBean.getCommentCount()));
        tvShare.setText(String.valueOf(newsBean.getShareNum()));
        // Video mode needs both a video value and a cover URL. A video without a cover falls
        // through to the picture grid path.
        if (!TextUtils.isEmpty(newsBean.getVideo()) && !TextUtils.isEmpty(newsBean.getCoverImgUrl())) {
            nineGridView.setVisibility(View.GONE);
            rlPlay.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(context, newsBean.getCoverImgUrl(), ivVideo);
        } else {
            rlPlay.setVisibility(View.GONE);
            if (CollectionUtils.isEmpty(newsBean.getPicList())) {
                nineGridView.setVisibility(View.GONE);
            } else {
                nineGridView.setVisibility(View.VISIBLE);
                // Each picture URL is stored as both the thumbnail and the full file name, so the
                // grid's preview and full view use the same address.
                ArrayList<ImageInfo> imageInfoList = new ArrayList<>();
                for (int j = 0; j < newsBean.getPicList().size(); j++) {
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.setThumbnailImgUrl(newsBean.getPicList().get(j));
                    imageInfo.setPhysicsFullFileName(newsBean.getPicList().get(j));
                    imageInfoList.add(imageInfo);
                }
                // A new adapter is built on every bind, so the grid always reflects this post's
                // own list.
                BaseNineGridViewClickAdapter nineAdapter = new BaseNineGridViewClickAdapter(context, imageInfoList);
                nineGridView.setAdapter(nineAdapter);
            }
        }
    }
}

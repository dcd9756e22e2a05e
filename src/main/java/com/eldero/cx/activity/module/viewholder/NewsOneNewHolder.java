/*
 * Fills one list row from a NewsBean with an author header that can be hidden, a title, a tag row,
 * and one picture with a play marker. Two flags are fixed in the constructor and read on every
 * initData call: one hides the header, the other lets the publish time feed the tag row. initData
 * relies on the bound view fields already being set. Each branch sets visibility both ways, so
 * what the row shows depends only on the current bean.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.CircleImageView;
import com.eldero.cx.activity.weights.FlowLayout;
import com.eldero.cx.activity.weights.RoundedImageView;

public class NewsOneNewHolder extends BaseNewsHolder {
    private Context context;
    /**
     * When true, initData hides the author header and loads neither avatar nor name.
     */
    private boolean mIsShowCircleView;
    /**
     * When true, the publish time can appear in the tag label, and a publish time on its own is
     * enough to show the tag row.
     */
    private boolean mIsShowPubTime;
    
    @BindView(R.id.rl_item_one)
    public RelativeLayout rlItemOne;
    @BindView(R.id.rl_head_one)
    RelativeLayout rlHeadOne;
    @BindView(R.id.civ_head_one)
    public CircleImageView civHeadOne;
    @BindView(R.id.tv_name_one)
    TextView tvNameOne;
    @BindView(R.id.tv_title_one)
    TextView tvTitleOne;
    @BindView(R.id.flow_layout_talk_one)
    public FlowLayout flowLayoutTalkOne;
    @BindView(R.id.ll_tag_one)
    LinearLayout llTagOne;
    @BindView(R.id.tv_tag_one)
    TextView tvTagOne;
    @BindView(R.id.tv_label_one)
    TextView tvLabelOne;
    @BindView(R.id.iv_one)
    RoundedImageView ivOne;
    @BindView(R.id.iv_play_one)
    ImageView ivPlayOne;
    @BindView(R.id.iv_arrow_one)
    public ImageView ivArrowOne;
    @BindView(R.id.view_top_one)
    public View viewTopOne;

    public NewsOneNewHolder(Context context, View itemView, boolean isShowCircleView, boolean isShowPubTime) {
        super(itemView);
        this.context = context;
        this.mIsShowCircleView = isShowCircleView;
        this.mIsShowPubTime = isShowPubTime;
    }

    @Override
    public void initData(NewsBean newsBean) {
        // The header is filled only when the flag is false; the hidden branch leaves the avatar
        // and name views as they were.
        if (!mIsShowCircleView) {
            rlHeadOne.setVisibility(View.VISIBLE);
            ImageLoader.loadImageDefaulUser(context, newsBean.getAvatar(), civHeadOne);
            // A null or empty nickname falls back to a fixed placeholder name, because
            // TextUtils.isEmpty covers both cases.
            tvNameOne.setText(!TextUtils.isEmpty(newsBean.getNickName()) ? newsBean.getNickName() : "神秘用户");
        } else {
            rlHeadOne.setVisibility(View.GONE);
        }
        tvTitleOne.setText(!TextUtils.isEmpty(newsBean.getTitle()) ? newsBean.getTitle() : "暂无内容");
        // With publish time, the tag row hides only if isTop is not 1 and both whitelist name and
        // publish time are empty. For example, isTop 0 with an empty whitelist name and a publish
        // time set shows the row with only the label.
        if (mIsShowPubTime) {
            if (newsBean.getIsTop() != 1 && TextUtils.isEmpty(newsBean.getWhitelistName()) && TextUtils.isEmpty(newsBean.getPubTime())) {
                llTagOne.setVisibility(View.GONE);
            } else {
                llTagOne.setVisibility(View.VISIBLE);
                tvTagOne.setVisibility(newsBean.getIsTop() == 1 ? View.VISIBLE : View.GONE);
                // The label needs at least one of whitelist name or publish time. If isTop is 1
                // and both are empty, only the top tag shows.
                if (TextUtils.isEmpty(newsBean.getWhitelistName()) && TextUtils.isEmpty(newsBean.getPubTime())) {
                    tvLabelOne.setVisibility(View.GONE);
                } else {
                    tvLabelOne.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(newsBean.getWhitelistName())) {
                        tvLabelOne.setText(newsBean.getPubTime());
                    } else {
                        // When both are present they are joined with three spaces, e.g. "A" and
                        // "B" become "A   B".
                        tvLabelOne.setText(newsBean.getWhitelistName() + "   " + newsBean.getPubTime());
                    }
                }
            }
        } else {
            // Without publish time, only the top flag and the whitelist name decide the row, and
            // any publish time is ignored.
            if (newsBean.getIsTop() != 1 && TextUtils.isEmpty(newsBean.getWhitelistName())) {
                llTagOne.setVisibility(View.GONE);
            } else {
                llTagOne.setVisibility(View.VISIBLE);
                tvTagOne.setVisibility(newsBean.getIsTop() == 1 ? View.VISIBLE : View.GONE);
                if (TextUtils.isEmpty(newsBean.getWhitelistName())) {
                    tvLabelOne.setVisibility(View.GONE);
                } else {
                    tvLabelOne.setVisibility(View.VISIBLE);
                    tvLabelOne.setText(!TextUtils.isEmpty(newsBean.getWhitelistName()) ? newsBean.getWhitelistName() : "");
                }
            }

        }
        // The corner radii are applied again on every bind, before the picture loads.
        ivOne.setCornerRadii(4, 4, 4, 4);
        // Only the first picture URL is used; an empty list hands null to ImageLoader as the URL.
        ImageLoader.loadImage(context, !CollectionUtils.isEmpty(newsBean.getPicList()) ? newsBean.getPicList().get(0) : null, ivOne);
        // The play marker depends only on whether a video URL is present, whatever the arctype.
        ivPlayOne.setVisibility(!TextUtils.isEmpty(newsBean.getVideo()) ? View.VISIBLE : View.GONE);
    }
}

/*
 * Fills a text-only list row from a NewsBean: an author header that can be hidden, a title, and a
 * tag row, with no picture or video handling. Two flags fixed in the constructor decide whether
 * the header is hidden and whether the publish time feeds the tag row. initData reads them on
 * every bind and relies on the bound view fields being set. Each branch sets visibility both ways,
 * so the row's state comes from the current bean alone.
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
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.CircleImageView;
import com.eldero.cx.activity.weights.FlowLayout;

public class NewsZeroNewHolder extends BaseNewsHolder {
    private Context context;
    /**
     * When true, initData hides the author header and skips loading avatar and name.
     */
    private boolean mIsShowCircleView;
    /**
     * When true, a publish time can fill the tag label and can on its own make the tag row
     * visible.
     */
    private boolean mIsShowPubTime;
    @BindView(R.id.rl_item_zero)
    public RelativeLayout rlItemZero;
    @BindView(R.id.rl_head_zero)
    RelativeLayout rlHeadZero;
    @BindView(R.id.civ_head_zero)
    public CircleImageView civHeadZero;
    @BindView(R.id.tv_name_zero)
    TextView tvNameZero;
    @BindView(R.id.tv_title_zero)
    TextView tvTitleZero;
    @BindView(R.id.flow_layout_talk_zero)
    public FlowLayout flowLayoutTalkZero;
    @BindView(R.id.ll_tag_zero)
    LinearLayout llTagZero;
    @BindView(R.id.tv_tag_zero)
    TextView tvTagZero;
    @BindView(R.id.tv_label_zero)
    TextView tvLabelZero;
    @BindView(R.id.iv_arrow_zero)
    public ImageView ivArrowZero;
    @BindView(R.id.view_top_zero)
    public View viewTopZero;

    public NewsZeroNewHolder(Context context, View itemView, boolean isShowCircleView, boolean isShowPubTime) {
        super(itemView);
        this.context = context;
        this.mIsShowCircleView = isShowCircleView;
        this.mIsShowPubTime = isShowPubTime;
    }

    @Override
    public void initData(NewsBean newsBean) {
        // The header and its content are touched only while the flag is false.
        if (!mIsShowCircleView) {
            rlHeadZero.setVisibility(View.VISIBLE);
            ImageLoader.loadImageDefaulUser(context, newsBean.getAvatar(), civHeadZero);
            // A null or empty nickname falls back to a fixed placeholder name.
            tvNameZero.setText(!TextUtils.isEmpty(newsBean.getNickName()) ? newsBean.getNickName() : "神秘用户");
        } else {
            rlHeadZero.setVisibility(View.GONE);
        }
        // A null or empty title falls back to a fixed placeholder text.
        tvTitleZero.setText(!TextUtils.isEmpty(newsBean.getTitle()) ? newsBean.getTitle() : "暂无内容");
        // With publish time, e.g. isTop 0, no whitelist name and a set time shows the row with the
        // time alone as the label, while the top tag stays hidden.
        if (mIsShowPubTime) {
            if (newsBean.getIsTop() != 1 && TextUtils.isEmpty(newsBean.getWhitelistName()) && TextUtils.isEmpty(newsBean.getPubTime())) {
                llTagZero.setVisibility(View.GONE);
            } else {
                llTagZero.setVisibility(View.VISIBLE);
                tvTagZero.setVisibility(newsBean.getIsTop() == 1 ? View.VISIBLE : View.GONE);
                if (TextUtils.isEmpty(newsBean.getWhitelistName()) && TextUtils.isEmpty(newsBean.getPubTime())) {
                    tvLabelZero.setVisibility(View.GONE);
                } else {
                    tvLabelZero.setVisibility(View.VISIBLE);
                    // Without a whitelist name the label is the time alone. Otherwise name and
                    // time are joined by three spaces.
                    if (TextUtils.isEmpty(newsBean.getWhitelistName())) {
                        tvLabelZero.setText(newsBean.getPubTime());
                    } else {
                        tvLabelZero.setText(newsBean.getWhitelistName() + "   " + newsBean.getPubTime());
                    }
                }
            }
        } else {
            // Without publish time, the row shows only for isTop 1 or a non-empty whitelist name,
            // and the time is never shown.
            if (newsBean.getIsTop() != 1 && TextUtils.isEmpty(newsBean.getWhitelistName())) {
                llTagZero.setVisibility(View.GONE);
            } else {
                llTagZero.setVisibility(View.VISIBLE);
                tvTagZero.setVisibility(newsBean.getIsTop() == 1 ? View.VISIBLE : View.GONE);
                if (TextUtils.isEmpty(newsBean.getWhitelistName())) {
                    tvLabelZero.setVisibility(View.GONE);
                } else {
                    // This branch is reached only with a non-empty whitelist name, so the label
                    // always gets that name.
                    tvLabelZero.setVisibility(View.VISIBLE);
                    tvLabelZero.setText(!TextUtils.isEmpty(newsBean.getWhitelistName()) ? newsBean.getWhitelistName() : "");
                }
            }
        }
    }
}

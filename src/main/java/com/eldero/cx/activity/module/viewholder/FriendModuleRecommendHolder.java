/*
 * Shows a titled entry with at most one tag icon, chosen from three flags on the content.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.FriendModuleContentList;

public class FriendModuleRecommendHolder extends BaseViewHolder {
    @BindView(R.id.iv_tag)
    public ImageView ivTag;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    public FriendModuleRecommendHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void recycle() {

    }

    public void bindContent(FriendModuleContentList content, Context context) {
        // The flags are checked in the order recommend, hot topic, essence, and the first one
        // equal to 0 wins, so a row with several flags at 0 shows only the earliest. For example,
        // recommend 1, hot 0 and essence 0 gives the hot icon. If no flag is 0, the tag is hidden.
        if (content.getRecommendSign() == 0) {
            ivTag.setVisibility(View.VISIBLE);
            ivTag.setImageResource(R.drawable.icon_friend_recommend);
        } else if (content.getHotTopicSign() == 0) {
            ivTag.setVisibility(View.VISIBLE);
            ivTag.setImageResource(R.drawable.icon_friend_tag_hot);
        } else if (content.getEssencesSign() == 0) {
            ivTag.setVisibility(View.VISIBLE);
            ivTag.setImageResource(R.drawable.icon_friend_essence);
        } else {
            ivTag.setVisibility(View.GONE);
        }
        tvTitle.setText(TextUtils.isEmpty(content.getTitle()) ? "" : content.getTitle());
    }
}

/*
 * Shows one hot-search row: a title with optional recommend and hot tag views in front of it.
 * bind() chooses which tags to show from two flags on a ThemeLabel and reserves text space for
 * them.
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
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.utils.AppTextUtils;

public class SearchHotHolder extends BaseViewHolder {

    @BindView(R.id.tv_title_tag_recommend)
    public TextView tvTitleTagRecommend;
    @BindView(R.id.tv_title_tag_hot)
    public TextView tvTitleTagHot;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    public SearchHotHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Both flags treat 0 as "show the tag". Each visible tag adds one w60 dimension to
     * paddingLeft. Both flags 0 gives 2 × w60, one gives 1 × w60, neither gives 0.
     */
    public void bind(ThemeLabel label, Context context) {
        int paddingLeft=0;
        if (label.getRecommendSign()==0){//是否是推荐
            paddingLeft+=context.getResources().getDimensionPixelOffset(R.dimen.w60);
        }
        if (label.getIsTop()==0) {//是否是热点
            paddingLeft += context.getResources().getDimensionPixelOffset(R.dimen.w60);
        }
        tvTitleTagRecommend.setVisibility(label.getRecommendSign()==0?View.VISIBLE:View.GONE);
        tvTitleTagHot.setVisibility(label.getIsTop()==0?View.VISIBLE:View.GONE);
        // A null or empty title becomes "". It goes through AppTextUtils.addSpace with the padding
        // computed above, so the text leaves room for the tags that are visible.
        tvTitle.setText(AppTextUtils.addSpace(TextUtils.isEmpty(label.getTitle())?"":label.getTitle(),paddingLeft));
    }

    @Override
    public void recycle() {

    }
}

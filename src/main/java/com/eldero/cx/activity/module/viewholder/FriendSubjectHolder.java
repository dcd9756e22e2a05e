/*
 * Holds one row of a friend subject list and fills it from a FriendSubjectRecommendBean;
 * subjectType, fixed at construction, picks the header style for every bean bound to this row.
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
import com.eldero.cx.activity.module.model.FriendSubjectRecommendBean;

public class FriendSubjectHolder extends BaseViewHolder {

    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_content)
    public TextView tvContent;

    @BindView(R.id.rl_title)
    public RelativeLayout rlTitle;
    @BindView(R.id.iv_subject)
    public ImageView ivSubject;
    @BindView(R.id.view_divider)
    public View viewDivider;
    @BindView(R.id.view_line)
    public View viewLine;
    public int subjectType;

    public FriendSubjectHolder(@NonNull View itemView,int subjectType) {
        super(itemView);
        this.subjectType=subjectType;
    }

    public void bind(FriendSubjectRecommendBean bean, Context mContext) {
        // subjectType 0 shows the image and the title 热门话题; any other value hides the image and
        // uses 推荐.
        ivSubject.setVisibility(subjectType==0?View.VISIBLE:View.GONE);
        tv_name.setText(subjectType==0?"热门话题":"推荐");
        // A null or empty title becomes an empty string, so a reused row never keeps the previous
        // item's text.
        tvContent.setText((!TextUtils.isEmpty(bean.getTitle()))?bean.getTitle() : "");
    }
    @Override
    public void onRecycle() {

    }


}

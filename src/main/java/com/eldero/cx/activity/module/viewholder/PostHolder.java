/*
 * Shows one of the user's posts in a list row: the creation time, a title that falls back to the
 * trimmed body, and a review state icon with an optional refusal reason. Status 1 hides the icon.
 * Status -1 shows icon_post_state_n and, when a reason exists, the reason text. Any other status
 * shows icon_post_state_y. Views are filled by PostHolder_ViewBinding, and release does nothing.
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
import com.eldero.cx.activity.module.model.MyPostBean;

public class PostHolder extends BaseViewHolder {
    @BindView(R.id.rl_item)
    public RelativeLayout rlItem;
    @BindView(R.id.tv_del)
    public TextView tvDel;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.iv_state)
    public ImageView ivState;
    @BindView(R.id.tv_reason)
    public TextView tvReason;

    public PostHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void release() {

    }

    public void bindData(MyPostBean bean, Context that){
        tvTime.setText(TextUtils.isEmpty(bean.getCreateTime())?"":bean.getCreateTime());
        // A null or empty title is replaced by the body with surrounding whitespace trimmed.
        tvTitle.setText(TextUtils.isEmpty(bean.getTitle())?bean.getBody().trim():bean.getTitle());
        ivState.setVisibility(bean.getStatus()==1?View.GONE:View.VISIBLE);
        // The reason shows only for status -1 with a non-empty reason; INVISIBLE rather than GONE
        // keeps its space in the layout either way.
        tvReason.setVisibility(bean.getStatus()==-1 && !TextUtils.isEmpty(bean.getRefuseReason())
                ?View.VISIBLE:View.INVISIBLE);
        // Set on every bind, even while hidden, prefixed with 原因： ("reason:").
        tvReason.setText("原因："+bean.getRefuseReason());
        // Only -1 gets the n icon; every other status gets the y icon, though for status 1 the
        // icon is hidden anyway.
        if(bean.getStatus()==-1)
            ivState.setImageResource(R.drawable.icon_post_state_n);
        else
            ivState.setImageResource(R.drawable.icon_post_state_y);
    }
}

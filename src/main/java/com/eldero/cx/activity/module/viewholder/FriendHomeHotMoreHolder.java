/*
 * Holder for a topic row with a title and a divider view. bindTopic writes the FriendTopic title
 * into tvTitle, or a fixed placeholder when it is null or empty. Both fields are assigned by
 * FriendHomeHotMoreHolder_ViewBinding.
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
import com.eldero.cx.activity.module.model.FriendTopic;

public class FriendHomeHotMoreHolder extends BaseViewHolder {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.view_divider)
    public View viewDivider;

    public FriendHomeHotMoreHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void recycle() {

    }

    public void bindTopic(FriendTopic bean, Context context) {
        tvTitle.setText(!TextUtils.isEmpty(bean.getTitle()) ? bean.getTitle() : "暂无标题");
    }
}

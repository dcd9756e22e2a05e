/*
 * Holder for a topic row. bindTopic writes the FriendTopic title into tvTitle, or a fixed
 * placeholder when the title is null or empty. tvTitle is assigned by
 * FriendHomeHotHolder_ViewBinding.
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

public class FriendHomeHotHolder extends BaseViewHolder {
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    public FriendHomeHotHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void recycle() {

    }

    public void bindTopic(FriendTopic bean, Context context) {
        tvTitle.setText(!TextUtils.isEmpty(bean.getTitle()) ? bean.getTitle() : "暂无标题");
    }
}

/*
 * Shows one topic row whose text is the content title, or a lone "#" when the title is null or
 * empty.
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
import com.eldero.cx.activity.module.model.FriendModuleContentList;

public class FriendModuleTopicHolder extends BaseViewHolder {
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    public FriendModuleTopicHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Empty, because the next bindContent resets the row's only view.
     */
    @Override
    public void recycle() {

    }

    public void bindContent(FriendModuleContentList content, Context context) {
        tvTitle.setText(TextUtils.isEmpty(content.getTitle()) ? "#" : content.getTitle());
    }
}

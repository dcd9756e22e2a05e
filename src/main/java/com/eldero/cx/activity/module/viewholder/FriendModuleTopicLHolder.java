/*
 * Shows one title line for a FriendModuleContentList item in the transformers layout. initViews
 * finds the title view in the row, and bindData fills it later. initViews must therefore run
 * before bindData, or titleView is still null.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.model.FriendModuleContentList;
import com.eldero.cx.activity.weights.transformerslayout.holder.Holder;

import java.util.List;

/**
 * 朋友圈标题文章
 */

public class FriendModuleTopicLHolder extends Holder<FriendModuleContentList> {

    /**
     * Set only by initViews and null until then.
     */
    public TextView titleView; //标题

    public FriendModuleTopicLHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void initViews(View itemView) {
       titleView = itemView.findViewById(R.id.tv_title);
    }

    @Override
    public void bindData(Context context, List<FriendModuleContentList> moduleListData, @Nullable FriendModuleContentList data, int datePosition) {
       // A null item returns early and leaves whatever text the view already held.
       if(data == null) return;
       // An empty or null title is written as an empty string, so a reused row does not keep the
       // previous item's title.
       titleView.setText(!TextUtils.isEmpty(data.getTitle()) ? data.getTitle() : "");
    }
}

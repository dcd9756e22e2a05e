/*
 * Turns a list of FriendTopic items into topic rows through FriendTopicSquareTopicHolder, with an
 * optional header slot in front. getItemViewType chooses header or item, createViewHolder wraps
 * the inflated view, and onBindItem passes each topic and the context to the holder, which does
 * all of the field setting.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.FriendTopic;
import com.eldero.cx.activity.module.viewholder.FriendTopicSquareTopicHolder;

import java.util.List;

public class FriendTopicSquareTopicAdapter extends BaseRvAdapter<FriendTopic> {

    public FriendTopicSquareTopicAdapter(Context context, List<FriendTopic> data) {
        super(context, data);
    }

    // view type 0 is the header, 1 a normal item
    @Override
    public int getItemViewType(int position) {
        // With no header view set, position 0 is an ordinary row rather than a header.
        if (getHeaderView() == null) {
            return 1;
        }

        if (position == 0) {
            return 0;
        }

        return 1;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        if (viewType == 1) {
            return new FriendTopicSquareTopicHolder(view);
        } else if (viewType == 0) {
            // The header view brings its own content, so this holder's initView does nothing.
            return new BaseViewHolder(view) {
                @Override
                public void initView() {
                }
            };
        }
        return null;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // viewType is ignored, so the header type maps to this item layout too.
        return R.layout.item_friend_topic_square_topic;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, FriendTopic friendTopic) {
        // The cast succeeds only for holders made for view type 1.
        FriendTopicSquareTopicHolder friendTopicSquareTopicHolder = (FriendTopicSquareTopicHolder) holder;
        friendTopicSquareTopicHolder.bindData(friendTopic, context);
    }
}

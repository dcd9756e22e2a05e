/*
 * Lists FriendTopic entries using the hot-more row layout, binding each through
 * FriendHomeHotMoreHolder and drawing a divider under every row except the last. View types follow
 * the shared pattern: type 0 with an empty holder only for position 0 when a header view exists,
 * type 1 otherwise.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.FriendTopic;
import com.eldero.cx.activity.module.viewholder.FriendHomeHotMoreHolder;

import java.util.List;

public class FriendHomeHotMoreAdapter extends BaseRvAdapter<FriendTopic> {
    public FriendHomeHotMoreAdapter(Context context, List<FriendTopic> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewtype) {
        return R.layout.item_friend_home_hot_more;
    }

    @Override
    public int getItemViewType(int position) {
        if (getHeaderView() == null) {
            return 1;
        } else {
            if (position == 0) {
                return 0;
            } else {
                return 1;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView, int viewType) {
        if (viewType == 1) {
            return new FriendHomeHotMoreHolder(itemView);
        } else if (viewType == 0) {
            return new BaseViewHolder(itemView) {
                @Override
                public void recycle() {

                }
            };
        }
        return null;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, FriendTopic model) {
        FriendHomeHotMoreHolder holderMore = (FriendHomeHotMoreHolder) holder;
        // This adapter attaches no click handling during bind.
        holderMore.bindTopic(model, context);
        // For 10 topics, only position 9 hides viewDivider.
        holderMore.viewDivider.setVisibility(getData().size() - 1 == position ? View.GONE : View.VISIBLE);
    }
}

/*
 * Shows FriendTopic entries in the hot-topic row layout and lets a caller react to row taps
 * through OnAdapterClick. setOnAdapterClick wraps the base adapter's item-click listener, looking
 * up the tapped topic in getData() by position before calling onItemClick. View types follow the
 * shared pattern of type 0 only for position 0 when a header view exists.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.FriendTopic;
import com.eldero.cx.activity.module.viewholder.FriendHomeHotHolder;

import java.util.List;

public class FriendHomeHotAdapter extends BaseRvAdapter<FriendTopic> {

    public FriendHomeHotAdapter(Context context, List<FriendTopic> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewtype) {
        return R.layout.item_friend_home_hot;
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
            return new FriendHomeHotHolder(itemView);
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
        FriendHomeHotHolder hotHolder = (FriendHomeHotHolder) holder;
        // No click listeners are set during bind; row taps reach the caller only through
        // setOnAdapterClick.
        hotHolder.bindTopic(model, context);
    }

    public void setOnAdapterClick(OnAdapterClick onAdapterClick) {
        // The topic is looked up when the tap happens, so the callback gets the item now at that
        // position plus the position itself; only onItemClick is called from this adapter, never
        // onMoreClick.
        setOnItemClickListener((view, position) -> onAdapterClick.onItemClick(getData().get(position), position));
    }

    /**
     * A topic row's click; onMoreClick is for the list's "more" entry, which these rows do not hold.
     */
    public interface OnAdapterClick {
        void onMoreClick();

        void onItemClick(FriendTopic itemData, int position);
    }

}

/*
 * Adapts a list of CommentBean sub-comments to a RecyclerView through the project's BaseRvAdapter,
 * which asks this class for view types, holders, a layout and per-row binding. Position 0 gets
 * type 0 and a bare holder with no views initialised; every other position gets a CommentSonHolder
 * that fills in the comment. Praise, delete and avatar taps are forwarded to an optional
 * OnAdapterClick listener together with the bound item and its position.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.CommentBean;
import com.eldero.cx.activity.module.viewholder.CommentSonHolder;

import java.util.List;

/**
 * 子评论 adapter
 */

public class CommentSonAdapter extends BaseRvAdapter<CommentBean> {
    public OnAdapterClick listener;
    public Context context;

    public CommentSonAdapter(Context context, List<CommentBean> mData) {
        super(context, mData);
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // With no data list every row is treated as a comment row.
        if (getData() == null) {
            return 1;
        }

        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        if (viewType == 1) {
            // Both types inflate the same layout; only type 1 gets a holder that looks up its
            // child views.
            return new CommentSonHolder(context, view);
        } else if (viewType == 0) {
            return new BaseViewHolder(view) {
                @Override
                public void initView() {

                }
            };
        } else {
            // getItemViewType produces only types 0 and 1, so it never leads to this branch.
            return null;
        }
    }

    /**
     * The title shows only at position 0. The divider is hidden on the row at getItemCount() - 2,
     * which is position 4 when the count is 6. Each listener captures the position at bind time
     * and checks for a null listener when tapped.
     */
    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, CommentBean mData) {
        ((CommentSonHolder) holder).bindComment(mData, context);
        ((CommentSonHolder) holder).tvTitle.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        ((CommentSonHolder) holder).viewDivider.setVisibility(position == (getItemCount() - 2) ? View.GONE : View.VISIBLE);
        ((CommentSonHolder) holder).tvPraise.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPraiseClick(mData, position);
            }
        });
        ((CommentSonHolder) holder).tvDelete.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDeleteClick(mData, position);
            }
        });
        ((CommentSonHolder) holder).civHead.setOnClickListener(v -> {
            if (listener != null) {
                listener.onHeadClick(mData, position);
            }
        });
    }

    /**
     * Implemented by the screen hosting the list; each callback receives the tapped row's bean and
     * its bound position.
     */
    public interface OnAdapterClick {
        void onPraiseClick(CommentBean data, int position);

        void onHeadClick(CommentBean data, int position);

        void onDeleteClick(CommentBean data, int position);
    }

    public void setOnAdapterClickListener(OnAdapterClick listener) {
        this.listener = listener;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_comment_son;
    }
}

/*
 * Lists comments with one of two layouts chosen by commentStyle (0 uses the news layout, any other
 * value uses the friend layout). Both layouts are bound through NewsCommentHolder. A header view
 * pushes an empty placeholder holder into position 0. Taps on a row's praise view forward that
 * row's bean and position to the registered listener, and only the last data row shows the bottom
 * views.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.CommentBean;
import com.eldero.cx.activity.module.viewholder.NewsCommentHolder;

import java.util.List;

public class CommentAdapter extends BaseRvAdapter<CommentBean> {
    public static final int TYPE_PLACEHOLDER = 0;
    public static final int TYPE_ITEM = 1;

    public Context context;
    public int commentStyle;//0：新闻详情评论跟帖 1：朋友圈评论
    public OnAdapterClick clickListener;

    public CommentAdapter(Context context, List<CommentBean> datas, int commentStyle) {
        super(context, datas);
        this.context = context;
        this.commentStyle = commentStyle;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Any commentStyle other than 0 selects the friend-comment layout, not just 1.
        return commentStyle == 0 ? R.layout.item_news_comment : R.layout.item_friend_comment;
    }

    public int getItemViewType(int position) {
        if (getHeaderView() == null) {
            return TYPE_ITEM;
        } else if (position == 0) {
            return TYPE_PLACEHOLDER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * 传入布局，获取viewHolder
     */
    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView, int viewType) {
        if (viewType == TYPE_ITEM) {
            // Both layouts go through NewsCommentHolder, so each must contain the views that
            // holder looks up.
            return new NewsCommentHolder(context, itemView);
        } else if (viewType == TYPE_PLACEHOLDER) {
            return new BaseViewHolder(itemView) {
                @Override
                public void initView() {

                }
            };
        } else {
            return null;
        }
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, final int position, final CommentBean data) {
        NewsCommentHolder h = (NewsCommentHolder) holder;
        h.bindComment(data, context);
        // The listener is read when the tap happens, so one set after binding still receives
        // clicks; with none set, the tap does nothing.
        h.tvPraise.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onClick(data, position);
            }
        });
        // The bottom views show only on the last data row; this relies on the position here being
        // an index into getData().
        h.viewBottom.setVisibility(position == getData().size() - 1 ? View.VISIBLE : View.GONE);
        h.viewBottomFoot.setVisibility(position == getData().size() - 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Replaces any earlier listener; passing null turns off praise callbacks.
     */
    public void setOnAdapterClickListener(OnAdapterClick listener) {
        this.clickListener = listener;
    }

    public interface OnAdapterClick {
        public void onClick(CommentBean bean, int position);
    }
}

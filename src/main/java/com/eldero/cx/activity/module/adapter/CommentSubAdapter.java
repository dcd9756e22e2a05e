/*
 * Adapts CommentBean sub-comments for news items to a RecyclerView through BaseRvAdapter. Position
 * 0 gets type 0 and an empty holder, and every other row gets a NewsCommentSubHolder. Only the
 * praise button is wired, and it forwards the bean and position to an optional listener.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.CommentBean;
import com.eldero.cx.activity.module.viewholder.NewsCommentSubHolder;

import java.util.List;

/**
 * 子评论 adapter
 */

public class CommentSubAdapter extends BaseRvAdapter<CommentBean> {
    public OnAdapterClick listener;
    public Context context;
    public CommentSubAdapter(Context context, List<CommentBean> mData){
        super(context, mData);
        this.context = context;
    }
    @Override
    public int getItemViewType(int position) {
        // Without a data list all rows use the sub-comment holder.
        if(getData()==null){
            return 1;
        }

        if(position==0){
            return 0;
        }else{
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        // Both types share item_news_comment_son; type 0 simply gets no view lookups.
        if(viewType == 1){
            return new NewsCommentSubHolder(context, view);
        }else if(viewType == 0) {
            return new BaseViewHolder(view) {
                @Override
                public void initView() {

                }
            };
        } else {
            return null;
        }
    }

    /**
     * The praise lambda captures the position of this bind and does nothing while no listener is
     * set.
     */
    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, final CommentBean mData) {
        ((NewsCommentSubHolder)holder).bindSubComment(mData, context);
        ((NewsCommentSubHolder)holder).tvPraise.setOnClickListener(v -> {
            if(listener != null){
                listener.onPraiseClick(mData,position);
            }
        });
    }

    /**
     * Callback for praise taps, receiving the row's bean and bound position.
     */
    public interface OnAdapterClick{
        void onPraiseClick(CommentBean data, int position);
    }

    public void setOnAdapterClickListener(OnAdapterClick listener){
        this.listener = listener;
    }
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_news_comment_son;
    }

}

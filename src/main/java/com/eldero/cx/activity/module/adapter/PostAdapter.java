/*
 * Shows the user's submitted posts, one PostHolder per MyPostBean, with an optional header at
 * position 0. Each bind attaches two click handlers, one on the whole row and one on the delete
 * view. Both pass the bean and its bound position to a single OnPostActionListener; with no
 * listener set, taps do nothing.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MyPostBean;
import com.eldero.cx.activity.module.viewholder.PostHolder;

import java.util.List;

/**
 * 我的投稿适配器
 */
public class PostAdapter extends BaseRvAdapter<MyPostBean> {

    //region 字段

    private OnPostActionListener listener;

    //endregion

    //region 接口
    public interface OnPostActionListener {
        /**
         * Called for a tap anywhere on the row layout.
         */
        void onItemClick(MyPostBean postBean, int pos);

        /**
         * Only reports the request; the adapter does not remove the item, so the caller must
         * update the data.
         */
        void onDelete(MyPostBean postBean, int pos);//删除
    }

    //endregion

    public PostAdapter(Context context, List<MyPostBean> list) {
        super(context, list);
    }

    /**
     * item点击事件
     *
     * @param postBean myPostBean
     * @param pos      position
     */
    private void onItemClick(MyPostBean postBean, int pos, View view) {
        // The null check lets the adapter run before, or without, setListener.
        if (null != listener) {
            listener.onItemClick(postBean, pos);
        }
    }


    /**
     * 删除按钮
     */
    private void onDeleteClick(MyPostBean postBean, int pos, View view) {
        if (null != listener) {
            listener.onDelete(postBean, pos);
        }
    }

    //region 事件接口抽取

    /**
     * 设置监听
     *
     * @param listener onPostActionListener
     */
    public void setListener(OnPostActionListener listener) {
        this.listener = listener;
    }

    //endregion

    @Override
    public int getItemViewType(int position) {
        // Type 1 is a post row; type 0 is the header, and only at position 0.
        if (null == getHeaderView()) {
            //无头部
            return 1;
        } else {
            //有头部
            if (position == 0) {
                return 0;
            }

            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // Post rows get a PostHolder; the header gets an empty holder that releases nothing.
        if (viewType == 1) {
            viewHolder = new PostHolder(view);
        } else if (viewType == 0) {
            viewHolder = new BaseViewHolder(view) {
                @Override
                public void release() {

                }
            };
        }

        return viewHolder;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, MyPostBean postBean) {
        PostHolder postHolder = (PostHolder) holder;
        postHolder.bindData(postBean, context);
        //itemclick
        postHolder.rlItem.setOnClickListener(v -> onItemClick(postBean, position, v));
        // Both handlers are reassigned on every bind, so a recycled holder reports its latest bean
        // and position. After a removal, rows that are not rebound keep their old positions.
        postHolder.tvDel.setOnClickListener(v -> onDeleteClick(postBean, position, v));

    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_post;
    }
}

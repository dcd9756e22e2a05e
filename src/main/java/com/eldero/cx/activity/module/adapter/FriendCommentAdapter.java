/*
 * Renders comments, each with a delete button and an avatar, and forwards taps on either to a
 * FriendCommentListener along with the comment and its position. Click listeners are set anew on
 * each bind, capturing that bind's model and position; with no listener set, taps do nothing.
 * Every comment except the last shows a bottom divider.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.CommentBean;
import com.eldero.cx.activity.module.viewholder.FriendCommentHolder;

import java.util.List;

public class FriendCommentAdapter extends BaseRvAdapter<CommentBean> {
    /**
     * Set through setListener; while it is null, taps on delete and avatar are ignored.
     */
    private FriendCommentListener listener;


    public FriendCommentAdapter(Context context, List<CommentBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewtype) {
        return R.layout.item_friend_comment_new;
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
            return new FriendCommentHolder(itemView);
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
    public void onBindItem(RecyclerView.ViewHolder holder, int position, CommentBean model) {
        FriendCommentHolder commentHolder = (FriendCommentHolder) holder;
        commentHolder.bindComment(model, context);
        // In a list of 5 comments only position 4 hides viewBottom.
        commentHolder.viewBottom.setVisibility(getData().size() - 1 == position ? View.GONE : View.VISIBLE);
        // Both lambdas capture the model and position from this bind, and those captured values
        // are exactly what the listener receives.
        commentHolder.tvDelete.setOnClickListener(v -> onDeleteClick(model, position, v));
        commentHolder.civHead.setOnClickListener(v -> onHeadClick(model, position, v));
    }

    /**
     * 点击删除评论
     *
     * @param model    bean
     * @param position item position
     * @param v        clicked view
     */
    private void onDeleteClick(CommentBean model, int position, View v) {
        // The clicked view is not forwarded; only the comment and its bound position reach the
        // listener.
        if (listener != null) {
            listener.onDeleteComment(model, position);
        }
    }

    /**
     * 点击头像
     *
     * @param model    bean
     * @param position item position
     * @param v        clicked view
     */
    private void onHeadClick(CommentBean model, int position, View v) {
        // Like the delete handler, this passes the position captured at bind time.
        if (listener != null) {
            listener.onHeadClick(model, position);
        }
    }

    public void setListener(FriendCommentListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for a delete tap and an avatar tap, each given the comment and the position it was
     * bound at.
     */
    public interface FriendCommentListener {

        void onDeleteComment(CommentBean bean, int position);

        void onHeadClick(CommentBean bean, int position);
    }
}

/*
 * Binds comments into rows and hands taps on a row's delete button and avatar to one optional
 * CommentActionListener, together with the comment and the position the row was bound at. A
 * listener set after binding is still used, because the click handlers read the field at tap time.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.CommentBean;
import com.eldero.cx.activity.module.viewholder.VideoCommentHolder;

import java.util.List;

public class VideoCommentAdapter extends BaseRvAdapter<CommentBean> {

    private CommentActionListener commentActionListener;

    public VideoCommentAdapter(Context context,List<CommentBean> mBeans) {
        super(context,mBeans);
    }

    /**
     * Both dispatchers do nothing when no listener is set; the view argument is not passed on.
     */
    private void dispatchDeleteClick(CommentBean dataBean,int position,View view){
        if(commentActionListener!=null){
            commentActionListener.onDeleteClick(dataBean,position);
        }
    }

    private void dispatchAvatarClick(CommentBean dataBean,int position,View view){
        if(commentActionListener!=null){
            commentActionListener.onAvatarClick(dataBean,position);
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_video_comment;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header row only when a header view exists.
        if (getHeaderView() == null) {
            return 1;
        }
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView, int viewType) {
        // Type 1 gets a comment holder, type 0 an empty header holder, and other types null.
        if (viewType == 1) {
            return new VideoCommentHolder(itemView);
        } else if (viewType == 0) {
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
    public void onBindItem(RecyclerView.ViewHolder holder, int position, CommentBean item) {
        VideoCommentHolder vh = (VideoCommentHolder) holder;
        vh.bindData(item, context);
        // The position is fixed at bind time; a listener that removes a comment needs to refresh
        // the list before the other rows report current positions.
        vh.tvDelete.setOnClickListener(v -> dispatchDeleteClick(item, position, v));
        vh.civHead.setOnClickListener(v -> dispatchAvatarClick(item, position, v));
    }

    public void setListener(CommentActionListener commentActionListener){
        this.commentActionListener = commentActionListener;
    }

    public interface CommentActionListener{
        void onDeleteClick(CommentBean dataBean,int position);
        void onAvatarClick(CommentBean dataBean,int position);
    }
}

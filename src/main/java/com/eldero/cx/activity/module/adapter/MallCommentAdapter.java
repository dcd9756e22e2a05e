/*
 * Lists MallDetailComment entries through MallCommentHolder in a RecyclerView. Each bind fills the
 * row via bindData, then shows viewTop on the first position only, so just one row displays it.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallDetailComment;
import com.eldero.cx.activity.module.viewholder.MallCommentHolder;

import java.util.List;

public class MallCommentAdapter extends BaseRvAdapter<MallDetailComment> {
    public MallCommentAdapter(Context context, List<MallDetailComment> list) {
        super(context, list);
    }

    // view type 0 is the header, 1 a normal item
    @Override
    public int getItemViewType(int position) {
        // Position 0 is a header only when a header view is set; otherwise it is the first
        // comment.
        if (getHeaderView() == null) return 1;
        if (position == 0) return 0;
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        if (viewType == 1) return new MallCommentHolder(view);
        if (viewType == 0) return new BaseViewHolder(view) {
            @Override
            public void bindView() {

            }
        };
        return null;
    }

    /**
     * Visibility is set both ways on every bind. A holder reused from position 0 therefore hides
     * viewTop again when it is bound at, say, position 3.
     */
    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, MallDetailComment obj) {
        MallCommentHolder mallCommentHolder = (MallCommentHolder) holder;
        mallCommentHolder.bindData(obj, context);
        mallCommentHolder.viewTop.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_mall_comment;
    }
}

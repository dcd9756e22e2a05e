/*
 * Lists MallCommentBean comments in one of two arrangements, chosen by detailCount. With
 * detailCount 0 (the two-argument constructor leaves it at 0), every row shows the list divider.
 * With a positive detailCount, the list divider is hidden and position 1 gets a detail divider
 * instead, plus a "more" row when detailCount exceeds 2. Tapping that more row calls
 * OnAdapterClick.onMoreClick, which carries no item data.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallCommentBean;
import com.eldero.cx.activity.module.viewholder.MallCommentListHolder;

import java.util.List;

public class MallCommentListAdapter extends BaseRvAdapter<MallCommentBean> {
    public OnAdapterClick listener;

    /**
     * Zero selects the list arrangement; any value above zero selects the detail arrangement.
     */
    public int detailCount;

    public MallCommentListAdapter(Context mContext, List<MallCommentBean> datas) {
        super(mContext, datas);
    }

    @Override
    public int getItemViewType(int position) {
        if (getHeaderView() == null) {
            return 1;
        } else {
            if (position == 0) {
                return 0;
            }
            return 1;
        }
    }

    public MallCommentListAdapter(Context mContext, List<MallCommentBean> datas, int detailCount) {
        super(mContext, datas);
        this.detailCount = detailCount;
    }

    public void setListener(OnAdapterClick listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View v, int viewType) {
        if(viewType == 1){
            return new MallCommentListHolder(v);
        }else if (viewType == 0){
            return new BaseViewHolder(v) {
                @Override
                public void initView() {

                }
            };
        }
        return null;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, final MallCommentBean bean) {
        MallCommentListHolder mHolder = (MallCommentListHolder) holder;
        mHolder.bindData(bean, context);

        // For example, with detailCount 3 at position 1, the list divider is gone and both the
        // detail divider and the more row are shown. With detailCount 2, the more row stays
        // hidden. Any position other than 1 shows neither detail element.
        mHolder.viewDividerList.setVisibility(detailCount > 0 ? View.GONE : View.VISIBLE);
        mHolder.viewDividerDetail.setVisibility(position == 1 && detailCount > 0 ? View.VISIBLE : View.GONE);
        mHolder.rlMoreDetail.setVisibility(position == 1 && detailCount > 2 ? View.VISIBLE : View.GONE);
        // The listener is attached on every row, but the more row is only visible at position 1
        // when detailCount exceeds 2.
        mHolder.rlMoreDetail.setOnClickListener(v -> {
            if(listener != null){
                listener.onMoreClick();
            }
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_mall_comment;
    }

    public interface OnAdapterClick{
        void onMoreClick();
    }
}

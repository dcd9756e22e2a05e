/*
 * Shows FeedBackBean entries in a RecyclerView via BaseRvAdapter, inflating item_feed_back for
 * every view type and filling each row through FeedBackHolder.initData. A header, when
 * getHeaderView returns one, takes position 0 as type 0 with an empty holder; all other positions
 * are type 1 rows.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.FeedBackBean;
import com.eldero.cx.activity.module.viewholder.FeedBackHolder;

import java.util.List;

public class FeedBackAdapter extends BaseRvAdapter<FeedBackBean> {

    public FeedBackAdapter(Context context, List<FeedBackBean> list) {
        super(context, list);
    }

    @Override
    public int getItemViewType(int position) {
        // The 0 start value is overwritten on every path, so only the header check decides the
        // type; without a header every position is 1.
        int viewType = 0;
        if (getHeaderView() == null) {
            viewType = 1;
        } else {
            if (position == 0) {
                viewType = 0;
            } else {
                viewType = 1;
            }
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int i) {
        RecyclerView.ViewHolder viewHolder = null;
        if (i == 1) {
            viewHolder = new FeedBackHolder(view);
        } else if (i == 0) {
            viewHolder = new BaseViewHolder(view) {
                @Override
                protected void initView() {

                }
            };
        }
        return viewHolder;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder viewHolder, int i, FeedBackBean feedBackBean) {
        // Assumes the holder is a FeedBackHolder made for type 1; rows get no click handling here.
        FeedBackHolder feedBackHolder = (FeedBackHolder) viewHolder;
        feedBackHolder.initData(feedBackBean, context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_feed_back;
    }
}

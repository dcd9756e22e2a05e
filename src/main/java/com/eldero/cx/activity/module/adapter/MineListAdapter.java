/*
 * Each bound MineListBean is filled into a MineListHolder, and the holder's inner RecyclerView
 * then gets a fresh 4-span GridLayoutManager and a new MineListItemAdapter over the bean's
 * getData() list. A tap in that inner grid looks up the tapped AppMineServiceBean in the inner
 * adapter and passes it to the OnAdapterClick set through setOnAdapterClick. When a header view is
 * set, position 0 is view type 0 with an empty holder, and every other position is type 1.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MineListBean;
import com.eldero.cx.activity.module.model.AppMineServiceBean;
import com.eldero.cx.activity.module.viewholder.MineListHolder;

import java.util.List;

/**
 * Adapter for grouped "mine" entries; each row nests a 4-column grid of service items and
 * forwards their clicks.
 */
public class MineListAdapter extends BaseRvAdapter<MineListBean> {

    /**
     * Read at tap time, not at bind time, so it may be set or replaced after rows are bound; while
     * it is null, grid taps are dropped.
     */
    private OnAdapterClick adapterClickListener;

    public void setOnAdapterClick(OnAdapterClick adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    public MineListAdapter(Context context, List<MineListBean> datas) {
        super(context, datas);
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
    public int getItemLayoutId(int viewType) {
        return R.layout.item_mine_list;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == 1) {
            viewHolder = new MineListHolder(view);
        } else if (viewType == 0) {
            viewHolder = new BaseViewHolder(view) {
                @Override
                protected void initView() {

                }
            };
        }

        return viewHolder;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, MineListBean data) {
        MineListHolder mineListHolder = (MineListHolder) holder;

        mineListHolder.initData(data, context);

        // The layout manager and the inner adapter are rebuilt on every bind, so a recycled row
        // never keeps the grid of the bean it showed before.
        mineListHolder.rcvList.setLayoutManager(new GridLayoutManager(context, 4));
        final MineListItemAdapter mineListItemAdapter = new MineListItemAdapter(context, data.getData());
        mineListHolder.rcvList.setAdapter(mineListItemAdapter);

        mineListItemAdapter.setOnItemClickListener((view, position1) -> {
            if (adapterClickListener != null) {
                adapterClickListener.onItemClick(mineListItemAdapter.getData().get(position1));
            }
        });
    }

    /**
     * Receives the service of a tapped grid item.
     */
    public interface OnAdapterClick {
        void onItemClick(AppMineServiceBean pageConfig);
    }
}

/*
 * Shows PgcNewsBean items in a RecyclerView with HomeVideoHotListHolder, using one shared layout
 * for all rows. Each bind fills the holder via bindData and then decides from the position alone
 * whether viewTop is shown.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.PgcNewsBean;
import com.eldero.cx.activity.module.viewholder.HomeVideoHotListHolder;

import java.util.List;

public class HomeVideoHotListAdapter extends BaseRvAdapter<PgcNewsBean> {
    public HomeVideoHotListAdapter(Context context, List<PgcNewsBean> list) {
        super(context, list);
    }

    // view type 0 is the header, 1 a normal item
    @Override
    public int getItemViewType(int position) {
        // Without a header view no position is type 0.
        if (getHeaderView() == null) return 1;
        if (position == 0) return 0;
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        if (viewType == 1) return new HomeVideoHotListHolder(view);
        if (viewType == 0) return new BaseViewHolder(view) {
            @Override
            public void bindView() {

            }
        };
        return null;
    }

    /**
     * viewTop is visible at positions 0 and 1 and hidden from position 2 onward. It is set on
     * every bind, so a reused holder never keeps the previous row's state.
     */
    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, PgcNewsBean obj) {
        HomeVideoHotListHolder videoHotHolder = (HomeVideoHotListHolder) holder;
        videoHotHolder.bindData(obj, context);
        videoHotHolder.viewTop.setVisibility(position == 0 || position == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_home_video_hot_list;
    }

}

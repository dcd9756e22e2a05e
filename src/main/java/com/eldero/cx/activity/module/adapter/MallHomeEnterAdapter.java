/*
 * Binds MallNewBannerBean entries to MallHomeEnterHolder rows of a RecyclerView. After the holder
 * fills a row, the adapter toggles the holder's viewRight view so it shows after every entry
 * except the last.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallNewBannerBean;
import com.eldero.cx.activity.module.viewholder.MallHomeEnterHolder;

import java.util.List;

public class MallHomeEnterAdapter extends BaseRvAdapter<MallNewBannerBean> {
    public MallHomeEnterAdapter(Context context, List<MallNewBannerBean> list) {
        super(context, list);
    }

    // view type 0 is the header, 1 a normal item
    @Override
    public int getItemViewType(int position) {
        // No header view means position 0 is a normal entry.
        if (getHeaderView() == null) return 1;
        if (position == 0) return 0;
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        if (viewType == 1) return new MallHomeEnterHolder(view);
        if (viewType == 0) return new BaseViewHolder(view) {
            @Override
            public void bindView() {

            }
        };
        return null;
    }

    /**
     * getData().size()-1 == position marks the last entry: with three banners, position 2 hides
     * viewRight while 0 and 1 show it. Setting it on every bind keeps reused holders correct.
     */
    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, MallNewBannerBean bean) {
        MallHomeEnterHolder mallHomeEnterHolder = (MallHomeEnterHolder) holder;
        mallHomeEnterHolder.bindData(bean, context);
        mallHomeEnterHolder.viewRight.setVisibility(getData().size()-1 == position ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_mall_home_enter;
    }
}

/*
 * Binds MallBannerGoodsVO entries to MallBannerGoodsHolder rows of a RecyclerView, using one
 * layout for all rows. Apart from the optional header at position 0, which gets an empty holder,
 * every row's content comes from the holder's bindData with the adapter's context.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallBannerGoodsVO;
import com.eldero.cx.activity.module.viewholder.MallBannerGoodsHolder;

import java.util.List;

public class MallBannerGoodsAdapter extends BaseRvAdapter<MallBannerGoodsVO> {
    public MallBannerGoodsAdapter(Context context, List<MallBannerGoodsVO> list) {
        super(context, list);
    }

    // view type 0 is the header, 1 a normal item
    @Override
    public int getItemViewType(int position) {
        // A missing header view turns every position into a normal item.
        if (getHeaderView() == null) return 1;
        if (position == 0) return 0;
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        if (viewType == 1) return new MallBannerGoodsHolder(view);
        if (viewType == 0) return new BaseViewHolder(view) {
            @Override
            public void bindView() {

            }
        };
        return null;
    }

    /**
     * All row filling is delegated; no per-position state is set here.
     */
    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, MallBannerGoodsVO obj) {
        MallBannerGoodsHolder goodsHolder = (MallBannerGoodsHolder) holder;
        goodsHolder.bindData(obj,context);
    }

    /**
     * viewType is ignored; the same layout is used for every row.
     */
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_mall_banner_goods;
    }

}

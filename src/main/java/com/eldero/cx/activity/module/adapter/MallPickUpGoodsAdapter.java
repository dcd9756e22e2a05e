/*
 * Lists MallPickUpBean goods rows, with an optional header slot at position 0. getItemViewType
 * marks the header as type 0 and every goods row as type 1. createViewHolder gives type 1 a
 * MallPickUpGoodsHolder, which fills the row on its own through bindPickUpGoods, and gives the
 * header an empty holder.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallPickUpBean;
import com.eldero.cx.activity.module.viewholder.MallPickUpGoodsHolder;

import java.util.List;

/**
 * 提货加购 - 商品的适配器
 */
public class MallPickUpGoodsAdapter extends BaseRvAdapter<MallPickUpBean> {

    public MallPickUpGoodsAdapter(Context context, List<MallPickUpBean> data) {
        super(context, data);
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header, position 0 is a goods row as well.
        if (getHeaderView() == null) {
            return 1;
        }
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView, int viewType) {
        // Any view type other than 0 or 1 yields a null holder.
        if (viewType == 1) {
            return new MallPickUpGoodsHolder(itemView);
        } else if (viewType == 0) {
            return new BaseViewHolder(itemView) {
                @Override
                public void initView() {
                }
            };
        }

        return null;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, MallPickUpBean data) {
        MallPickUpGoodsHolder viewHolder = (MallPickUpGoodsHolder) holder;
        viewHolder.bindPickUpGoods(data, context);
    }

    @Override
    public int getItemLayoutId(int pos) {
        return R.layout.item_mall_pick_up_goods;
    }
}

/*
 * Shows mall category entries as goods rows in the same header-aware pattern as the category list.
 * Row type 1 gets a MallSortGoodsHolder that onBindItem fills with bindGoods, and type 0 gets an
 * empty BaseViewHolder. Type 0 goes only to position 0, and only while getHeaderView() is
 * non-null.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallCategoryBean;
import com.eldero.cx.activity.module.viewholder.MallSortGoodsHolder;

import java.util.List;

/**
 * 分类商品
 */
public class MallSortGoodsAdapter extends BaseRvAdapter<MallCategoryBean>{
    public MallSortGoodsAdapter(Context mContext, List<MallCategoryBean> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // One layout serves both the header placeholder and the item rows.
        return R.layout.item_mall_sort_goods;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View inflate, int viewType) {
        if (viewType == 1){
            return new MallSortGoodsHolder(inflate);
        }else if (viewType == 0){
            return new BaseViewHolder(inflate) {
                @Override
                public void initView() {

                }
            };
        }
        // Reached only for a view type other than 0 or 1, which getItemViewType here never
        // returns.
        return null;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, MallCategoryBean mData) {
        // The cast relies on the row having been created for type 1.
        MallSortGoodsHolder sortGoodsHolder = (MallSortGoodsHolder) holder;
        sortGoodsHolder.bindGoods(mData,context);
    }

    @Override
    public int getItemViewType(int position) {
        if (getHeaderView() == null) {
            return 1;
        } else if (position == 0) {
            return 0;
        }
        return 1;
    }
}

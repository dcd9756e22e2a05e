/*
 * Lists MallSpikeBean goods as item_mall_goods_list rows, with MallGoodsListHolder doing all the
 * binding and no click handling set up here. When a header view exists it takes position 0 as view
 * type 0 with an empty holder; otherwise every position is a goods row.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallSpikeBean;
import com.eldero.cx.activity.module.viewholder.MallGoodsListHolder;

import java.util.List;

public class MallGoodsListAdapter extends BaseRvAdapter<MallSpikeBean> {
    public MallGoodsListAdapter(Context mContext, List<MallSpikeBean> datas) {
        super(mContext, datas);
    }

    @Override
    public int getItemViewType(int position) {
        // The header check runs on every call, so adding or removing a header changes the types
        // returned from then on.
        if (getHeaderView() == null) {
            return 1;
        } else {
            if (position == 0) {
                return 0;
            }
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View v, int viewType) {
        if(viewType == 1){
            return new MallGoodsListHolder(v);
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
    public void onBindItem(RecyclerView.ViewHolder holder, int position, final MallSpikeBean bean) {
        MallGoodsListHolder mHolder = (MallGoodsListHolder) holder;
        // The cast relies on the holder having been built for type 1.
        mHolder.bindData(bean, context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_mall_goods_list;
    }
}

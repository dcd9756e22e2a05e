/*
 * Lists refund records, one MallReturn per row, with an optional header slot at position 0. Refund
 * rows are view type 1 and get a MallReturnHolder, whose bindReturn fills the whole row. The
 * header is type 0 and gets an empty holder.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallReturn;
import com.eldero.cx.activity.module.viewholder.MallReturnHolder;

import java.util.List;

/**
 * 商城退款列表适配器
 */
public class MallReturnAdapter extends BaseRvAdapter<MallReturn> {

    public MallReturnAdapter(Context context, List<MallReturn> data) {
        super(context, data);
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header, position 0 is a refund row as well.
        if (getHeaderView() == null){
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
        if(viewType == 1){
            return new MallReturnHolder(itemView);
        }else if(viewType == 0){
            return new BaseViewHolder(itemView) {
                @Override
                public void initView() {
                }
            };
        }

        return null;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, MallReturn data) {
        MallReturnHolder viewHolder = (MallReturnHolder)holder;
        viewHolder.bindReturn(data,context);
    }


    @Override
    public int getItemLayoutId(int pos) {
        return R.layout.item_mall_return;
    }
}

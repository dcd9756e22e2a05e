/*
 * Fills the cells of the inner grid that ServiceZLBAdapter builds for each group, one ThemeLabel
 * per cell, inflated from item_service_zlb_item. Content cells use ServiceZLBItemHolder and are
 * filled by initData with the label and context. A header view, if set, takes position 0 as view
 * type 0 with an empty BaseViewHolder.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.module.viewholder.ServiceZLBItemHolder;

import java.util.List;

public class ServiceZLBItemAdapter extends BaseRvAdapter<ThemeLabel> {

    /**
     * The same context passed to the base constructor, kept here for the initData calls.
     */
    private Context mContext;

    public ServiceZLBItemAdapter(Context context, List<ThemeLabel> data) {
        super(context, data);
        this.mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_service_zlb_item;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, ThemeLabel bean) {
        ((ServiceZLBItemHolder)holder).initData(bean,mContext);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        // Any view type other than 0 or 1 returns null; getItemViewType yields only those.
        RecyclerView.ViewHolder holder = null;
        if(viewType == 1){
            holder = new ServiceZLBItemHolder(view);
        }else if(viewType == 0){
            holder = new BaseViewHolder(view) {
                @Override
                protected void initView() {

                }
            };
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        if(getHeaderView() == null){
            return 1;
        }else if(position == 0){
            return 0;
        }else{
            return 1;
        }
    }
}

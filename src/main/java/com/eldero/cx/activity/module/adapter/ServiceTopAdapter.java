/*
 * Adapts ThemeLabel items for a RecyclerView on top of BaseRvAdapter, with every row inflated from
 * item_service_top. Content rows use ServiceTopHolder and are filled in onBindItem through
 * initData with the label and context. If a header view is set, position 0 is view type 0 and gets
 * a BaseViewHolder whose initView does nothing.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.module.viewholder.ServiceTopHolder;

import java.util.List;

public class ServiceTopAdapter extends BaseRvAdapter<ThemeLabel> {

    public ServiceTopAdapter(Context context, List<ThemeLabel> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_service_top;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, ThemeLabel bean) {
        ((ServiceTopHolder)holder).initData(bean,context);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        // Stays null for any view type besides 0 and 1, which getItemViewType never produces.
        RecyclerView.ViewHolder holder = null;
        if(viewType == 1){
            holder = new ServiceTopHolder(view);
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
            // Position 0 is the header only when one is set; otherwise it is a normal row.
            return 0;
        }else{
            return 1;
        }
    }
}

/*
 * Shows ThemeLabel items in a RecyclerView through BaseRvAdapter and inflates item_service_bottom
 * for rows. When a header view is set, position 0 gets view type 0 and an empty BaseViewHolder.
 * Every other position gets type 1 and a ServiceBottomHolder, which onBindItem fills by calling
 * initData with the label and context.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.module.viewholder.ServiceBottomHolder;

import java.util.List;

public class ServiceBottomAdapter extends BaseRvAdapter<ThemeLabel> {

    public ServiceBottomAdapter(Context context, List<ThemeLabel> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_service_bottom;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, ThemeLabel bean) {
        ((ServiceBottomHolder)holder).initData(bean,context);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        // A view type other than 0 or 1 leaves this null; getItemViewType here only returns those
        // two.
        RecyclerView.ViewHolder holder = null;
        if(viewType == 1){
            holder = new ServiceBottomHolder(view);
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
        // Without a header every position is a content row.
        if(getHeaderView() == null){
            return 1;
        }else if(position == 0){
            return 0;
        }else{
            return 1;
        }
    }
}

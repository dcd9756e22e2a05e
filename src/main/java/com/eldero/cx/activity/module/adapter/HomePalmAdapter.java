/*
 * Positions map to view type 1 for data rows and 0 for a header row that exists only while
 * getHeaderView() returns non-null. createViewHolder builds an empty holder for that header.
 * onBindItem casts item holders and passes the bean with the base-class context to bindData, and
 * sets up no click handling.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.ZhangXinHaoBean;
import com.eldero.cx.activity.module.viewholder.HomePalmHolder;

import java.util.List;

/**
 * Adapter for home account rows, binding each ZhangXinHaoBean through HomePalmHolder.
 */
public class HomePalmAdapter extends BaseRvAdapter<ZhangXinHaoBean> {

    public HomePalmAdapter(Context context, List<ZhangXinHaoBean> datas) {
        super(context, datas);
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header view, position 0 is an ordinary data row.
        if(getHeaderView() == null){
            return 1;
        }else{
            if (position == 0) {
                return 0;
            } else {
                return 1;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        if(viewType == 1){
            return new HomePalmHolder(view);
        }else if(viewType == 0){
            return new BaseViewHolder(view) {
                @Override
                public void bindView() {
                }
            };
        }else{
            return null;
        }
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, ZhangXinHaoBean bean) {
        HomePalmHolder palmHolder = (HomePalmHolder) holder;
        palmHolder.bindData(bean, context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // The header and item types share this layout id.
        return R.layout.item_home_palm;
    }
}

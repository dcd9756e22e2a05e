/*
 * Shows MallNewModular entries in a RecyclerView through MallFunctionCommonlyUsedHolder. The
 * constructor stores the Context in its own field. That field is passed both into each new
 * holder's constructor and into bindData on every bind.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallNewModular;
import com.eldero.cx.activity.module.viewholder.MallFunctionCommonlyUsedHolder;

import java.util.List;

public class MallFunctionCommonlyUsedAdapter extends BaseRvAdapter<MallNewModular> {
    /**
     * Set once in the constructor and never reassigned, so every holder of this adapter receives
     * the same Context.
     */
    private Context context;

    public MallFunctionCommonlyUsedAdapter(Context context, List<MallNewModular> list) {
        super(context, list);
        this.context = context;
    }

    // view type 0 is the header, 1 a normal item
    @Override
    public int getItemViewType(int position) {
        // Without a header view, position 0 is an ordinary entry.
        if (getHeaderView() == null) return 1;
        if (position == 0) return 0;
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        if (viewType == 1) return new MallFunctionCommonlyUsedHolder(context,view);
        if (viewType == 0) return new BaseViewHolder(view) {
            @Override
            public void bindView() {

            }
        };
        return null;
    }

    /**
     * Only delegates to bindData; no position-based view changes are made.
     */
    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, MallNewModular obj) {
        MallFunctionCommonlyUsedHolder mallFunctionCommonlyUsedHolder = (MallFunctionCommonlyUsedHolder) holder;
        mallFunctionCommonlyUsedHolder.bindData(obj,context);
    }

    /**
     * One layout id for every viewType.
     */
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_mall_function_commonly_used;
    }
}

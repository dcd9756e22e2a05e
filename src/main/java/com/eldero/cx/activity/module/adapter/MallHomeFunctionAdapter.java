/*
 * Lists MallHomeFunctionBean entries in a RecyclerView using MallHomeFunctionHolder and one shared
 * row layout. The optional header at position 0 is wrapped in an anonymous holder with nothing to
 * bind. Every other row is filled by the holder's bindData with the bean and the adapter's
 * context.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallHomeFunctionBean;
import com.eldero.cx.activity.module.viewholder.MallHomeFunctionHolder;

import java.util.List;

public class MallHomeFunctionAdapter extends BaseRvAdapter<MallHomeFunctionBean> {
    public MallHomeFunctionAdapter(Context context, List<MallHomeFunctionBean> list) {
        super(context, list);
    }

    // view type 0 is the header, 1 a normal item
    @Override
    public int getItemViewType(int position) {
        // Position 0 becomes type 0 only when a header view is set.
        if (getHeaderView() == null) return 1;
        if (position == 0) return 0;
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        if (viewType == 1) return new MallHomeFunctionHolder(view);
        if (viewType == 0) return new BaseViewHolder(view) {
            @Override
            public void bindView() {

            }
        };
        return null;
    }

    /**
     * No position-dependent state is applied here; all content comes from bindData.
     */
    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, MallHomeFunctionBean obj) {
        MallHomeFunctionHolder mallHomeFunctionHolder = (MallHomeFunctionHolder) holder;
        mallHomeFunctionHolder.bindData(obj, context);
    }

    /**
     * viewType is not consulted.
     */
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_mall_home_function;
    }
}

/*
 * Binds a list of ADBean items to rows built from one item layout, each row filled by a
 * HomeHotHolder with the item and the adapter's context. When a header view is set, adapter
 * position 0 gets view type 0 and an empty holder, and every other position is a normal row.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.ADBean;
import com.eldero.cx.activity.module.viewholder.HomeHotHolder;

import java.util.List;

public class HomeHotAdapter extends BaseRvAdapter<ADBean> {

    public HomeHotAdapter(Context context, List<ADBean> datas) {
        super(context, datas);
    }

    @Override
    public int getItemViewType(int position) {
        if (getHeaderView() == null) {
            return 1;
        } else {
            if (position == 0) {
                return 0;
            } else {
                return 1;
            }
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Every view type, the header slot included, maps to this one layout id.
        return R.layout.item_home_hot;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == 1) {
            viewHolder = new HomeHotHolder(view);
        } else if (viewType == 0) {
            // The header slot needs no binding, so its holder's initView is left empty.
            viewHolder = new BaseViewHolder(view) {
                @Override
                protected void initView() {

                }
            };
        }

        return viewHolder;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, ADBean data) {
        ((HomeHotHolder) holder).initData(data, context);
    }
}

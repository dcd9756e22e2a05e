/*
 * Shows points-mall entries as PointsMallHolder rows. The rows are driven by BaseRvAdapter through
 * getItemLayoutId, createViewHolder and onBindItem. Position 0 gets type 0, an empty
 * BaseViewHolder, only while a header view is set; every other row is type 1 and is bound through
 * bindData.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.PointsMallBean;
import com.eldero.cx.activity.module.viewholder.PointsMallHolder;

import java.util.List;

public class PointsMallAdapter extends BaseRvAdapter<PointsMallBean> {

    public PointsMallAdapter(Context mContext, List<PointsMallBean> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // The single layout is inflated for both types.
        return R.layout.item_points_mall;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View inflate, int viewType) {
        if (viewType == 1) {
            return new PointsMallHolder(inflate);
        } else if (viewType == 0) {
            return new BaseViewHolder(inflate) {
                @Override
                public void initView() {

                }
            };
        }
        // Null is returned only for an unknown view type, which getItemViewType here does not
        // produce.
        return null;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, PointsMallBean mData) {
        // This cast holds only for holders created for type 1.
        PointsMallHolder pHolder = (PointsMallHolder) holder;
        pHolder.bindData(mData, context);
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

/*
 * Lists PointsBean rows, each bound by a PointsHolder created with the style given to the
 * constructor. When a header view is set, it takes position 0 and gets an empty holder.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.PointsBean;
import com.eldero.cx.activity.module.viewholder.PointsHolder;

import java.util.List;

/**
 * 积分适配器
 */
public class PointsAdapter extends BaseRvAdapter<PointsBean> {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;

    /**
     * Given to each PointsHolder at creation and never changed here, so a different style needs a
     * new adapter.
     */
    private int style;

    public PointsAdapter(Context context, List<PointsBean> list, int style) {
        super(context, list);
        this.style = style;
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header, every position is a points row.
        if(null == getHeaderView()){
            return TYPE_ITEM;
        }

        if(0 == position){
            return TYPE_HEADER;
        }

        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Type 1 covers every data row; type 0 appears only at position 0 when a header is set.
        if (TYPE_ITEM == viewType) {
            viewHolder = new PointsHolder(view,style);
        } else if (viewType == TYPE_HEADER) {
            viewHolder = new BaseViewHolder(view) {
                @Override
                public void release() {
                }
            };
        }
        return viewHolder;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, PointsBean pointsBean) {
        PointsHolder pointsHolder = (PointsHolder) holder;
        //最后一项不显示分割线
        pointsHolder.viewDivider.setVisibility(position == getItemCount() ? View.GONE : View.VISIBLE);
        pointsHolder.bindData(pointsBean, context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // One layout serves both view types.
        return R.layout.item_points;
    }
}

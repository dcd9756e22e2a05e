/*
 * Lists the tracking entries of a shipment, one ExpressContent per row, with an optional header
 * slot at position 0. onBindItem fills the row through MallOrderExpressHolder.bindData and then
 * recolours it. The row at position 0 gets the primary text colour and the primary dot, while
 * every other row gets the third text colour and a grey dot, so the first entry stands out from
 * the rest.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallOrderExpress;
import com.eldero.cx.activity.module.viewholder.MallOrderExpressHolder;

import java.util.List;

/**
 * 物流信息列表适配器
 */
public class MallOrderExpressAdapter extends BaseRvAdapter<MallOrderExpress.ExpressContent> {
    /**
     * Its own copy of the constructor's context, read by onBindItem to resolve colours and
     * drawables.
     */
    public Context context;
    public MallOrderExpressAdapter(Context context, List<MallOrderExpress.ExpressContent> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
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
        if(viewType == 1){
            return new MallOrderExpressHolder(itemView);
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
    public void onBindItem(RecyclerView.ViewHolder holder, int position, MallOrderExpress.ExpressContent data) {
        MallOrderExpressHolder viewHolder = (MallOrderExpressHolder)holder;
        viewHolder.bindData(data,context);
        // Colours are set on every bind, not only for position 0, because holders are recycled: a
        // holder that once showed the first entry must be switched back to the third colour when
        // it later shows position 3.
        viewHolder.tvDay.setTextColor(position == 0 ? context.getResources().getColor(R.color.core_text_color_primary) : context.getResources().getColor(R.color.core_text_color_third));
        viewHolder.tvTime.setTextColor(position == 0 ? context.getResources().getColor(R.color.core_text_color_primary) : context.getResources().getColor(R.color.core_text_color_third));
        // The dot background follows the same position-0 rule as the three text views.
        viewHolder.viewDot.setBackgroundDrawable(position == 0 ? context.getResources().getDrawable(R.drawable.shape_bg_solid_primary_btn_radius) : context.getResources().getDrawable(R.drawable.shape_bg_solid_grey_btn_radius));
        viewHolder.tvContent.setTextColor(position == 0 ? context.getResources().getColor(R.color.core_text_color_primary) : context.getResources().getColor(R.color.core_text_color_third));
    }


    @Override
    public int getItemLayoutId(int pos) {
        return R.layout.item_mall_order_express;
    }
}

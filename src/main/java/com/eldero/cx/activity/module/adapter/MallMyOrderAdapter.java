/*
 * Shows a list of mall orders in a RecyclerView, one MallOrderBean per row, with an optional
 * header slot at position 0. getItemViewType picks type 0 for the header and 1 for order rows, and
 * createViewHolder turns that type into a holder. onBindItem fills each row through
 * MallMyOrderHolder.bindData and wires its eight action buttons to the OnAdapterClick listener.
 * The listener field is read when a button is tapped, not when the row is bound, so setting it
 * after the list is shown still takes effect.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallOrderBean;
import com.eldero.cx.activity.module.viewholder.MallMyOrderHolder;

import java.util.List;

/**
 * 商城订单列表适配器
 */
public class MallMyOrderAdapter extends BaseRvAdapter<MallOrderBean> {

    /**
     * Receiver for the row buttons; stays null until setOnAdapterClick is called, and while it is
     * null every tap is ignored.
     */
    public OnAdapterClick listener;

    public MallMyOrderAdapter(Context context, List<MallOrderBean> data) {
        super(context, data);
    }

    @Override
    public int getItemViewType(int position) {
        // With no header every slot is an order row, so position 0 is type 1 too.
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
        // Type 1 gets the holder that onBindItem casts to; type 0 gets an empty holder with no
        // views to set up; any other type yields null.
        if(viewType == 1){
            return new MallMyOrderHolder(itemView);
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
    public void onBindItem(RecyclerView.ViewHolder holder, int position, MallOrderBean data) {
        MallMyOrderHolder viewHolder = (MallMyOrderHolder)holder;
        viewHolder.bindData(data,context);
        // Each lambda captures this row's bean and position, and all eight listeners are set again
        // on every bind, so a recycled holder reports the order it shows now, not the one it
        // showed before.
        viewHolder.tvDelivery.setOnClickListener(v -> {
            if(listener != null){
                listener.onDelivery(data,position);
            }
        });
        viewHolder.tvContact.setOnClickListener(v -> {
            if(listener != null){
                listener.onContact(data,position);
            }
        });
        viewHolder.tvCancel.setOnClickListener(v -> {
            if(listener != null){
                listener.onCancel(data,position);
            }
        });
        viewHolder.tvPayment.setOnClickListener(v -> {
            if(listener != null){
                listener.onPayment(data,position);
            }
        });
        viewHolder.tvLogistics.setOnClickListener(v -> {
            if(listener != null){
                listener.onLogistics(data,position);
            }
        });
        viewHolder.tvEvaluate.setOnClickListener(v -> {
            if(listener != null){
                listener.onEvaluate(data,position);
            }
        });
        viewHolder.tvRecipient.setOnClickListener(v -> {
            if(listener != null){
                listener.onRecipient(data,position);
            }
        });
        viewHolder.tvDelete.setOnClickListener(v -> {
            if(listener != null){
                listener.onDelete(data,position);
            }
        });
        // The bottom spacer shows only on the last row: with five orders, position 4 equals size 5
        // minus 1 and is the only one made visible.
        viewHolder.viewBottom.setVisibility(position == getData().size() -1 ? View.VISIBLE : View.GONE);
    }


    public void setOnAdapterClick(OnAdapterClick listener) {
        this.listener = listener;
    }

    @Override
    public int getItemLayoutId(int pos) {
        return R.layout.item_mall_my_order;
    }

    //点击事件
    public interface OnAdapterClick {
        /**
         * Like the callbacks below, gets the tapped order and the position the row was bound at.
         */
        void onDelivery(MallOrderBean mallOrderBean,int position);
        void onContact(MallOrderBean mallOrderBean,int position);//联系客服
        void onCancel(MallOrderBean mallOrderBean,int position);//取消订单
        void onPayment(MallOrderBean mallOrderBean,int position);//付款
        void onLogistics(MallOrderBean mallOrderBean,int position);//物流详情
        void onEvaluate(MallOrderBean mallOrderBean,int position);//评价
        void onRecipient(MallOrderBean mallOrderBean,int position);//确认收货
        void onDelete(MallOrderBean mallOrderBean,int position);//删除订单
    }
}

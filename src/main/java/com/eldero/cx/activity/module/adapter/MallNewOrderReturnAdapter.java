/*
 * Lists refund or return orders, each bound by MallNewOrderReturnHolder through bindReturnOrder.
 * Taps on the shop area, the row body, the more button and the refund-cancel button are forwarded
 * with the order and its position to one OnReturnActionListener. The listener is read when the
 * click happens, so clicks made before any listener is set are dropped. An optional header view
 * takes position 0 as type 0 with a holder that does nothing on recycle.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallNewOrder;
import com.eldero.cx.activity.module.viewholder.MallNewOrderReturnHolder;

import java.util.List;

/**
 * 退货或退款列表
 */
public class MallNewOrderReturnAdapter extends BaseRvAdapter<MallNewOrder> {

  /**
   * Null until setListener is called.
   */
  private OnReturnActionListener listener;

  public MallNewOrderReturnAdapter(Context context, List<MallNewOrder> list) {
    super(context, list);
  }

  @Override
  public int getItemViewType(int position) {
    // Without a header all rows are type 1; with one, position 0 alone is type 0.
    if (getHeaderView() == null) {
      return 1;
    }
    if (position == 0) {
      return 0;
    }
    return 1;
  }

  @Override
  public int getItemLayoutId(int viewType) {
    return R.layout.item_mall_new_order_return;
  }

  @Override
  public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
    if (viewType == 1) {
      return new MallNewOrderReturnHolder(view);
    } else if (viewType == 0) {
      return new BaseViewHolder(view) {
        @Override
        public void onRecycle() {

        }
      };
    }
    return null;
  }

  @Override
  public void onBindItem(RecyclerView.ViewHolder holder, int position, MallNewOrder order) {
    MallNewOrderReturnHolder returnHolder = (MallNewOrderReturnHolder) holder;
    returnHolder.bindReturnOrder(order, context);


    // Every bind replaces the four click listeners, so a recycled holder reports its new order and
    // position.
    returnHolder.rlShop.setOnClickListener(v -> onShopClick(order, position, v));
    returnHolder.rlItem.setOnClickListener(v -> onItemClick(order, position, v));
    returnHolder.tvMore.setOnClickListener(v -> onMoreClick(returnHolder,order, position, v));
    returnHolder.tvRefundCancel.setOnClickListener(v -> onRefundCancelClick(order, position, v));
  }

  private void onShopClick(MallNewOrder order, int position, View v) {
    if (listener != null) {
      listener.onShopClick(order, position);
    }
  }

  private void onItemClick(MallNewOrder order, int position, View v) {
    if (listener != null) {
      listener.onItemClick(order, position);
    }
  }

  private void onMoreClick(MallNewOrderReturnHolder holder,MallNewOrder order, int position,
      View v) {
    if (listener != null) {
      // Passes the holder's tvMore, typed as TextView, rather than the clicked View.
      listener.onMoreClick(holder.tvMore,order, position);
    }
  }

  private void onRefundCancelClick(MallNewOrder order, int position, View v) {
    if (listener != null) {
      listener.onRefundCancelClick(order, position);
    }
  }

  public void setListener(OnReturnActionListener listener) {
    this.listener = listener;
  }

  /**
   * Only onMoreClick also receives the more button view.
   */
  public interface OnReturnActionListener {

    void onMoreClick(TextView v,MallNewOrder newOrder, int position);

    void onShopClick(MallNewOrder newOrder, int position);

    void onRefundCancelClick(MallNewOrder newOrder, int position);

    void onItemClick(MallNewOrder newOrder, int position);
  }
}

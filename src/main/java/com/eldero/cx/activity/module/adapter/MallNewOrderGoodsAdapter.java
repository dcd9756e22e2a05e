/*
 * Shows the goods items of one order; MallNewOrderAdapter builds one of these for each order row
 * it binds. Each item is bound by its holder, gets a bottom separator unless it is last, and
 * reports row, check and write-off clicks with the item and its position to one
 * OnGoodsActionListener. An optional header view takes position 0 as type 0.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.OrderItems;
import com.eldero.cx.activity.module.viewholder.MallNewOrderGoodsHolder;

import java.util.List;

/**
 * 订单商品
 */
public class MallNewOrderGoodsAdapter extends BaseRvAdapter<OrderItems> {

  /**
   * Read at click time, so it may be set after rows are bound.
   */
  private OnGoodsActionListener listener;

  public MallNewOrderGoodsAdapter(Context context, List<OrderItems> list) {
    super(context, list);
  }

  @Override
  public int getItemViewType(int position) {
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
    return R.layout.item_mall_new_order_goods;
  }

  @Override
  public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
    if (viewType == 1) {
      return new MallNewOrderGoodsHolder(view);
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
  public void onBindItem(RecyclerView.ViewHolder holder, int position, OrderItems orderItems) {
    MallNewOrderGoodsHolder goodHolder = (MallNewOrderGoodsHolder) holder;
    goodHolder.bindOrderGoods(orderItems, context);
    // Hides the separator on the final item: with 3 items, positions 0 and 1 show it and position
    // 2 does not.
    goodHolder.viewBottom.setVisibility(position == getData().size() - 1 ? View.GONE : View.VISIBLE);
    // Lambdas capture this bind's item and position; clicks are dropped when no listener is set at
    // click time.
    goodHolder.rlItem.setOnClickListener(v -> onItemClick(orderItems, position, v));
    goodHolder.tvCheck.setOnClickListener(v -> onCheckClick(orderItems, position, v));
    goodHolder.tvWriteOff.setOnClickListener(v -> onWriteOffClick(orderItems, position, v));
  }

  private void onItemClick(OrderItems orderItems, int position, View v) {
    if (listener != null) {
      listener.onItemClick(orderItems, position);
    }
  }

  private void onCheckClick(OrderItems orderItems, int position, View v) {
    if (listener != null) {
      listener.onCheckClick(orderItems, position);
    }
  }

  private void onWriteOffClick(OrderItems orderItems, int position, View v) {
    if (listener != null) {
      listener.onWriteOffClick(orderItems, position);
    }
  }

  public void setListener(OnGoodsActionListener listener) {
    this.listener = listener;
  }

  /**
   * MallNewOrderAdapter implements this to add the outer order to each event.
   */
  public interface OnGoodsActionListener {

    void onItemClick(OrderItems orderItems, int position);

    void onCheckClick(OrderItems orderItems, int position);

    void onWriteOffClick(OrderItems orderItems, int position);

  }
}

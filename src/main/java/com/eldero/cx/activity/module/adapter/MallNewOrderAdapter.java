/*
 * Binds a list of orders, each row showing its own nested goods list and a set of action buttons,
 * with an optional header view at position 0 given type 0. Every bind builds a fresh
 * MallNewOrderGoodsAdapter for that order's items and installs a listener that adds the outer
 * order to each goods event before passing it on. All clicks, direct or nested, end at one
 * OnOrderActionListener that is read when the click happens, so a listener set after binding still
 * receives them.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallNewOrder;
import com.eldero.cx.activity.module.model.OrderItems;
import com.eldero.cx.activity.module.viewholder.MallNewOrderHolder;

import java.util.List;

/**
 * 订单列表
 */
public class MallNewOrderAdapter extends BaseRvAdapter<MallNewOrder> {

  private OnOrderActionListener listener;

  public MallNewOrderAdapter(Context context, List<MallNewOrder> list) {
    super(context, list);
  }

  /**
   * Static accessor the nested goods listener uses to read the current listener through the
   * adapter, so a replaced listener is the one called.
   */
  public static OnOrderActionListener getListener(MallNewOrderAdapter adapter) {
    return adapter.listener;
  }

  @Override
  public int getItemViewType(int position) {
    // Without a header every row is type 1; with one, only position 0 is type 0.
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
    // Both types inflate the order layout; the header type gets a plain holder in
    // createViewHolder.
    return R.layout.item_mall_new_order;
  }

  @Override
  public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
    if (viewType == 1) {
      return new MallNewOrderHolder(view);
    } else if (viewType == 0) {
      // Header holder with nothing to release on recycle.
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
    MallNewOrderHolder orderHolder = (MallNewOrderHolder) holder;
    orderHolder.bindOrder(order, context);

    // A new goods adapter and layout manager are made on every bind, so a recycled holder drops
    // the previous order's goods list.
    MallNewOrderGoodsAdapter newOrderGoodsAdapter = new MallNewOrderGoodsAdapter(
        context, order.getOrderItems());
    orderHolder.rcvList.setLayoutManager(new LinearLayoutManager(context));
    orderHolder.rcvList.setAdapter(newOrderGoodsAdapter);
    // Bridges goods events to the order listener, adding the order captured in this bind; the
    // listener is looked up and null-checked on each click.
    newOrderGoodsAdapter.setListener(new MallNewOrderGoodsAdapter.OnGoodsActionListener() {
      @Override
      public void onItemClick(OrderItems orderItems, int position) {
        if (getListener(MallNewOrderAdapter.this) != null) {
          // position here is the goods item's index inside this order, not the order's row
          // position.
          getListener(MallNewOrderAdapter.this).onGoodsItemClick(order, orderItems, position);
        }
      }

      @Override
      public void onCheckClick(OrderItems orderItems, int position) {
        if (getListener(MallNewOrderAdapter.this) != null) {
          getListener(MallNewOrderAdapter.this).onGoodsCheckClick(order, orderItems, position);
        }
      }

      @Override
      public void onWriteOffClick(OrderItems orderItems, int position) {
        if (getListener(MallNewOrderAdapter.this) != null) {
          getListener(MallNewOrderAdapter.this).onGoodsWriteOffClick(order, orderItems, position);
        }
      }
    });

    // Each button lambda captures this bind's order and position; binding the holder again
    // replaces all of them.
    orderHolder.rlShop.setOnClickListener(v -> onShopClick(order, position, v));
    orderHolder.tvMore.setOnClickListener(v -> onMoreClick(orderHolder, order, position, v));
    orderHolder.tvCancelOrder.setOnClickListener(v -> onCancelClick(order, position, v));
    orderHolder.tvPayOrder.setOnClickListener(v -> onPayClick(order, position, v));
    orderHolder.tlLogisticsOrder.setOnClickListener(v -> onLogisticsClick(order, position, v));
    orderHolder.tvEvaluateOrder.setOnClickListener(v -> onEvaluateClick(order, position, v));
    orderHolder.tvRog.setOnClickListener(v -> onRogClick(order, position, v));
    orderHolder.tvRefundOrder.setOnClickListener(v -> onRefundClick(order, position, v));
  }

  private void onShopClick(MallNewOrder order, int position, View v) {
    if (listener != null) {
      listener.onShopClick(order, position);
    }
  }

  private void onMoreClick(MallNewOrderHolder holder, MallNewOrder order, int position,
      View v) {
    if (listener != null) {
      // Passes the holder's tvMore, typed as TextView, instead of the clicked View.
      listener.onMoreClick(holder.tvMore, order, position);
    }
  }

  private void onCancelClick(MallNewOrder order, int position, View v) {
    if (listener != null) {
      listener.onCancelClick(order, position);
    }
  }

  private void onRefundClick(MallNewOrder order, int position, View v) {
    if (listener != null) {
      listener.onRefundClick(order, position);
    }
  }

  private void onPayClick(MallNewOrder order, int position, View v) {
    if (listener != null) {
      listener.onPayClick(order, position);
    }
  }

  private void onLogisticsClick(MallNewOrder order, int position, View v) {
    if (listener != null) {
      listener.onLogisticsClick(order, position);
    }
  }

  private void onEvaluateClick(MallNewOrder order, int position, View v) {
    if (listener != null) {
      listener.onEvaluateClick(order, position);
    }
  }

  private void onRogClick(MallNewOrder order, int position, View v) {
    if (listener != null) {
      listener.onRogClick(order, position);
    }
  }

  /**
   * Takes effect for rows already bound, since every click reads the field.
   */
  public void setListener(OnOrderActionListener listener) {
    this.listener = listener;
  }

  /**
   * Order-level callbacks receive the row position; the three goods callbacks receive the item's
   * index within its order.
   */
  public interface OnOrderActionListener {

    void onMoreClick(TextView v, MallNewOrder newOrder, int position);

    void onShopClick(MallNewOrder newOrder, int position);

    void onPayClick(MallNewOrder newOrder, int position);

    void onRogClick(MallNewOrder newOrder, int position);

    void onGoodsItemClick(MallNewOrder newOrder, OrderItems orderItems, int position);

    void onLogisticsClick(MallNewOrder newOrder, int position);

    void onEvaluateClick(MallNewOrder newOrder, int position);

    void onRefundClick(MallNewOrder newOrder, int position);

    void onCancelClick(MallNewOrder newOrder, int position);

    void onGoodsWriteOffClick(MallNewOrder newOrder, OrderItems orderItems, int position);

    void onGoodsCheckClick(MallNewOrder newOrder, OrderItems orderItems, int position);
  }
}

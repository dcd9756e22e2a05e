/*
 * Lists one shop's cart SKUs inside a shopping-cart row, binding each through
 * MallNewShoppingGoodsHolder. Each row has six tap targets: the row, select, delete, reduce,
 * quantity and add. Each target is routed through a private handler to the matching method of a
 * single OnSkuActionListener. These handlers only report which SKU and position were tapped.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallSku;
import com.eldero.cx.activity.module.viewholder.MallNewShoppingGoodsHolder;

import java.util.List;

public class MallNewShoppingGoodsAdapter extends BaseRvAdapter<MallSku> {

    /**
     * Null until setListener is called; every handler checks it, so taps are dropped until one is
     * set.
     */
    private OnSkuActionListener listener;

    public MallNewShoppingGoodsAdapter(Context context, List<MallSku> list) {
        super(context, list);
    }

    /**
     * The six handlers differ only in which listener method they call; each is bound to one view
     * in onBindItem.
     */
    private void onItemClick(MallSku item, int position, View v) {
        if (listener != null) {
            listener.onItemClick(item, position);
        }
    }

    private void onSelectClick(MallSku item, int position, View v) {
        if (listener != null) {
            listener.onSelectClick(item, position);
        }
    }

    private void onDeleteClick(MallSku item, int position, View v) {
        if (listener != null) {
            listener.onDeleteClick(item, position);
        }
    }

    private void onReduceClick(MallSku item, int position, View v) {
        if (listener != null) {
            listener.onReduceClick(item, position);
        }
    }

    private void onNumClick(MallSku item, int position, View v) {
        if (listener != null) {
            listener.onNumClick(item, position);
        }
    }

    private void onAddClick(MallSku item, int position, View v) {
        if (listener != null) {
            listener.onAddClick(item, position);
        }
    }

    public void setListener(OnSkuActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 only for position 0 when a header view exists; every other row is a SKU row of
        // type 1.
        if (getHeaderView() == null) {
            return 1;
        }
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        // Only 0 and 1 come from getItemViewType, so the null return is not reached; the header
        // gets an empty holder.
        if (viewType == 1) {
            return new MallNewShoppingGoodsHolder(view);
        } else if (viewType == 0) {
            return new BaseViewHolder(view) {
                @Override
                public void initView() {
                }
            };
        }
        return null;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, MallSku item) {
        MallNewShoppingGoodsHolder h = (MallNewShoppingGoodsHolder) holder;
        h.bindShoppingGoods(item, context);

        // Hides viewBottom on the row whose position is the last index of getData(). For example,
        // with three SKUs, positions 0 and 1 show it and position 2 does not.
        h.viewBottom.setVisibility(position == getData().size() - 1 ? View.GONE : View.VISIBLE);
        // All six listeners are set on each bind and capture this bind's item and position, so a
        // recycled holder never reports a previous SKU.
        h.rlItem.setOnClickListener(v -> onItemClick(item, position, v));
        h.ivSelect.setOnClickListener(v -> onSelectClick(item, position, v));
        h.rlDel.setOnClickListener(v -> onDeleteClick(item, position, v));
        h.ivReduce.setOnClickListener(v -> onReduceClick(item, position, v));
        h.tvNum.setOnClickListener(v -> onNumClick(item, position, v));
        h.ivAdd.setOnClickListener(v -> onAddClick(item, position, v));

    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_mall_new_shopping_goods;
    }

    /**
     * Callback for SKU taps; MallNewShoppingAdapter implements it to forward each call to its own
     * listener.
     */
    public interface OnSkuActionListener {
        void onItemClick(MallSku item, int position);

        void onSelectClick(MallSku item, int position);

        void onDeleteClick(MallSku item, int position);

        void onReduceClick(MallSku item, int position);

        void onNumClick(MallSku item, int position);

        void onAddClick(MallSku item, int position);
    }

}

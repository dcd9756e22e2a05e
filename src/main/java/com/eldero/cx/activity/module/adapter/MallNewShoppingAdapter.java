/*
 * Shows the shopping cart grouped by shop. Each MallSkuInfo row binds its shop views through
 * MallNewShoppingHolder and then builds a nested MallNewShoppingGoodsAdapter for that shop's SKUs
 * in the row's inner list. Shop-level taps (shop info and select) and every SKU action from the
 * nested adapters go to one OnShoppingActionListener, so the caller handles the whole cart from a
 * single callback object.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallSku;
import com.eldero.cx.activity.module.model.MallSkuInfo;
import com.eldero.cx.activity.module.viewholder.MallNewShoppingHolder;

import java.util.List;

public class MallNewShoppingAdapter extends BaseRvAdapter<MallSkuInfo> {

    /**
     * Read at click time, not bind time, by both the shop handlers and the nested adapter's
     * forwarding listener, so a listener set after binding still receives taps.
     */
    private OnShoppingActionListener listener;

    public MallNewShoppingAdapter(Context context, List<MallSkuInfo> list) {
        super(context, list);
    }

    private void onInfoClick(MallSkuInfo item, int position, View v) {
        if (listener != null) {
            listener.onShopClick(item, position);
        }
    }

    private void onSelectClick(MallSkuInfo item, int position, View v) {
        if (listener != null) {
            listener.onShopSelect(item, position);
        }
    }

    public void setListener(OnShoppingActionListener listener) {
        this.listener = listener;
    }

    /**
     * Type 0 only for position 0 when a header view exists; every other row is a shop row of type
     * 1.
     */
    @Override
    public int getItemViewType(int position) {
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
            return new MallNewShoppingHolder(view);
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
    public void onBindItem(RecyclerView.ViewHolder holder, int position, MallSkuInfo item) {

        MallNewShoppingHolder h = (MallNewShoppingHolder) holder;
        // The shop-level views are filled first, then the nested SKU list is set up below.
        h.bindSkuInfo(item, context);

        // A new inner adapter and layout manager are created on every bind, so the inner list
        // always shows this item's getSkuList(), even when the holder is recycled from another
        // shop.
        MallNewShoppingGoodsAdapter adapter = new MallNewShoppingGoodsAdapter(context, item.getSkuList());
        h.rcvList.setLayoutManager(new LinearLayoutManager(context));
        h.rcvList.setAdapter(adapter);

        // Each SKU callback is forwarded under a renamed method of the outer listener; for
        // example, onReduceClick becomes onSkuReduce and onItemClick becomes onSkuItemClick. The
        // position passed on is the SKU's position in the inner list, not the shop row's position.
        adapter.setListener(new MallNewShoppingGoodsAdapter.OnSkuActionListener() {
            @Override
            public void onReduceClick(MallSku item, int position) {
                if (listener != null) {
                    listener.onSkuReduce(item, position);
                }
            }

            @Override
            public void onDeleteClick(MallSku item, int position) {
                if (listener != null) {
                    listener.onSkuDelete(item, position);
                }
            }

            @Override
            public void onNumClick(MallSku item, int position) {
                if (listener != null) {
                    listener.onSkuNumClick(item, position);
                }
            }

            @Override
            public void onAddClick(MallSku item, int position) {
                if (listener != null) {
                    listener.onSkuAdd(item, position);
                }
            }

            @Override
            public void onSelectClick(MallSku item, int position) {
                if (listener != null) {
                    listener.onSkuSelect(item, position);
                }
            }

            @Override
            public void onItemClick(MallSku item, int position) {
                if (listener != null) {
                    listener.onSkuItemClick(item, position);
                }
            }
        });

        // Shop-level taps report the MallSkuInfo and this row's bound position, captured when the
        // row was bound.
        h.rlShop.setOnClickListener(v -> onInfoClick(item, position, v));
        h.ivSelect.setOnClickListener(v -> onSelectClick(item, position, v));
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_mall_new_shopping;
    }

    /**
     * Six methods carry SKU actions from the nested lists and two carry shop actions. Their
     * positions come from different lists, so implementers must not mix them.
     */
    public interface OnShoppingActionListener {
        void onSkuReduce(MallSku item, int position);

        void onSkuDelete(MallSku item, int position);

        void onSkuNumClick(MallSku item, int position);

        void onSkuAdd(MallSku item, int position);

        void onSkuItemClick(MallSku item, int position);

        void onSkuSelect(MallSku item, int position);

        void onShopSelect(MallSkuInfo item, int position);

        void onShopClick(MallSkuInfo item, int position);

    }

}

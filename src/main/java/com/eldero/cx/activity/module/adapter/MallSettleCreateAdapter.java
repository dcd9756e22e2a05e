/*
 * Shows the order-settlement list grouped by shop. Each MallSkuInfo row binds its shop views
 * through MallSettleCreateHolder and then builds a nested MallSettleCreateGoodsAdapter for that
 * shop's SKUs. SKU taps from any nested list are passed up to one OnSettleItemClickListener.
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
import com.eldero.cx.activity.module.viewholder.MallSettleCreateHolder;

import java.util.List;

public class MallSettleCreateAdapter extends BaseRvAdapter<MallSkuInfo> {

    /**
     * Read when a SKU is tapped, so a listener set after binding still receives taps; null drops
     * them.
     */
    private OnSettleItemClickListener listener;

    public MallSettleCreateAdapter(Context context, List<MallSkuInfo> list) {
        super(context, list);
    }

    private void onSkuClick(MallSku item, int position) {
        if (listener != null) {
            listener.onSkuClick(item, position);
        }
    }

    public void setListener(OnSettleItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 only for position 0 when a header view exists; every other row is a shop row of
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
            return new MallSettleCreateHolder(view);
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
        MallSettleCreateHolder h = (MallSettleCreateHolder) holder;
        h.bindSkuInfo(item, context);

        // A new inner adapter is built on every bind, so a recycled holder shows this shop's SKUs
        // rather than a previous shop's.
        MallSettleCreateGoodsAdapter adapter = new MallSettleCreateGoodsAdapter(context, item.getSkuList());
        h.rcvList.setLayoutManager(new LinearLayoutManager(context));
        h.rcvList.setAdapter(adapter);
        // The position passed up is the SKU's position in the inner list; the shop row's own
        // position is not included.
        adapter.setListener((item1, position1) -> onSkuClick(item1, position1));

    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_mall_settle_create;
    }


    public interface OnSettleItemClickListener {
        void onSkuClick(MallSku item, int position);
    }

}

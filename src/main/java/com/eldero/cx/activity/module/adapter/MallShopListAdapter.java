/*
 * Lists shops and forwards two kinds of taps, on the whole row and on the check label, to one
 * listener interface. The view type chooses between the shop holder and an empty header holder,
 * and onBindItem fills the shop holder and attaches both click handlers.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallNewShop;
import com.eldero.cx.activity.module.viewholder.MallShopListHolder;

import java.util.List;

public class MallShopListAdapter extends BaseRvAdapter<MallNewShop> {

    /**
     * Same Context as passed to the base constructor; kept here because MallShopListHolder's
     * constructor takes it.
     */
    private Context mContext;
    public interface OnShopActionListener{
        void onItemClick(MallNewShop data, int position);
        void onCheckClick(MallNewShop shop, int position);
    }

    /**
     * Read at tap time; while null, taps do nothing.
     */
    private OnShopActionListener listener;

    public MallShopListAdapter(Context context, List<MallNewShop> list) {
        super(context, list);
        this.mContext = context;
    }

    public void setListener(OnShopActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 only for position 0 when a header exists, otherwise 1; e.g. header set, position
        // 2 gives 1.
        int type = 1;
        if (getHeaderView() == null){
            type = 1;
        }else {
            if (position == 0){
                type = 0;
            }else {
                type = 1;
            }
        }
        return type;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_mall_shop_list;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        if (viewType == 1){
            return new MallShopListHolder(mContext, view);
        }else if (viewType == 0){
            return new BaseViewHolder(view) {
                @Override
                public void onRecycle() {
                }
            };
        }else {
            // Not reached from getItemViewType, which returns only 0 or 1.
            return null;
        }
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, MallNewShop data) {
        MallShopListHolder viewHolder = (MallShopListHolder) holder;
        // Passes the position as received here, so the holder sees the same index the callbacks
        // report.
        viewHolder.bindShop(data, position);
        viewHolder.rlItem.setOnClickListener(view -> {
            if (listener != null){
                listener.onItemClick(data, position);
            }
        });
        // Separate handler so tapping the check label reports onCheckClick instead of onItemClick;
        // each handler sends the item and position captured at this bind.
        viewHolder.tvCheck.setOnClickListener(view -> {
            if (listener != null){
                listener.onCheckClick(data, position);
            }
        });
    }
}

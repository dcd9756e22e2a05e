/*
 * Lists the specification groups of a product, one MallSPUBean per row, each row holding a flow of
 * that group's SKU options. The caller passes a map from group name to selected value. On each
 * bind the adapter looks up the row's name in that map, finds the SKU with the matching value, and
 * gives that SKU to a new FlowMallSKUAdapter as the preselection. A selection change in any group
 * is reported to the listener with the group and the chosen SKU.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallSKUBean;
import com.eldero.cx.activity.module.model.MallSPUBean;
import com.eldero.cx.activity.module.viewholder.MallSelectSPUHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品规格的适配器
 */
public class MallSelectSPUAdapter extends BaseRvAdapter<MallSPUBean> {

    public OnAdapterClick listener;
    public FlowMallSKUAdapter skuAdapter;
    /**
     * The constructor replaces this map with the caller's map; it keeps that reference rather than
     * a copy, so later changes by the caller show on the next bind.
     */
    public Map<String, String> selectedSkus = new HashMap<>();

    public MallSelectSPUAdapter(Context context, List<MallSPUBean> data, Map<String, String> sku) {
        super(context, data);
        this.selectedSkus = sku;
    }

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
    public RecyclerView.ViewHolder createViewHolder(View itemView, int viewType) {
        if (viewType == 1) {
            return new MallSelectSPUHolder(itemView);
        } else if (viewType == 0) {
            return new BaseViewHolder(itemView) {
                @Override
                public void initView() {
                }
            };
        }
        return null;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, MallSPUBean data) {
        MallSelectSPUHolder viewHolder = (MallSelectSPUHolder) holder;
        viewHolder.bindSPU(data, context);

        // Stays a blank MallSKUBean when the group has no entry in the map or no SKU carries the
        // stored value.
        MallSKUBean selectMallSKU = new MallSKUBean();
        // Checks every map entry against the row's name; for example, with {"Color": "Red"} and a
        // row named Color, the SKU whose value is Red becomes the preselection.
        for (Map.Entry<String, String> entry : selectedSkus.entrySet()) {
            if (TextUtils.equals(data.getName(), entry.getKey())) {  //key相等
                //商品规格中的sku
                for (MallSKUBean sku : data.getSkuList()) {
                    if (TextUtils.equals(entry.getValue(), sku.getValue())) {//value相等
                        selectMallSKU = sku;
                        // Stops at the first SKU with that value.
                        break;
                    }
                }
            }
        }

        //初始化商品Sku的适配器
        skuAdapter = new FlowMallSKUAdapter(R.layout.layout_item_mall_select_sku, data.getSkuList(), selectMallSKU);
        // A new SKU adapter is built on every bind, so the skuAdapter field only refers to the one
        // made for the row bound most recently.
        viewHolder.flSku.setAdapter(skuAdapter);
        // Reports this row's group together with the tapped SKU.
        skuAdapter.setOnSelectedChangedListener(sku -> {
            if (listener != null) {
                listener.onSkuSelected(data, sku);
            }
        });
    }


    public void setOnAdapterClick(OnAdapterClick listener) {
        this.listener = listener;
    }

    @Override
    public int getItemLayoutId(int pos) {
        return R.layout.item_mall_select_spu;
    }

    //点击事件
    public interface OnAdapterClick {
        void onSkuSelected(MallSPUBean spuBean, MallSKUBean skuBean);
    }
}

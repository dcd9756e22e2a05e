/*
 * Holds the shop header of a group on the settlement screen: the shop name and a nested
 * RecyclerView. bindSkuInfo sets only the name. The nested list is filled elsewhere.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallSkuInfo;

public class MallSettleCreateHolder extends BaseViewHolder {

    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.rcv_list)
    public RecyclerView rcvList;

    public MallSettleCreateHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bindSkuInfo(MallSkuInfo sku, Context context) {
        // Shows a fixed placeholder when the shop name is null or empty. getShop() must not return
        // null.
        tvName.setText(!TextUtils.isEmpty(sku.getShop().getShopName()) ? sku.getShop().getShopName() :"暂无内容");
    }

    @Override
    public void onRecycle() {

    }
}

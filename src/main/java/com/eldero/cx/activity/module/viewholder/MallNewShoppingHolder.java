/*
 * Holds the header row of a shop group in the new shopping list: a selection icon, the shop name
 * and a nested RecyclerView. The matching binding class fills the annotated fields. bindSkuInfo
 * updates only the icon and the name, so filling rcvList is left to the caller.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallSkuInfo;

public class MallNewShoppingHolder extends BaseViewHolder {

    @BindView(R.id.rl_shop)
    public RelativeLayout rlShop;
    @BindView(R.id.iv_select)
    public ImageView ivSelect;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.rcv_list)
    public RecyclerView rcvList;

    public MallNewShoppingHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bindSkuInfo(MallSkuInfo sku, Context context) {
        // The icon is set on every bind, in both the checked and unchecked cases, so a recycled
        // row never keeps the previous item's selection state.
        if (sku.isCheck()) {
            ivSelect.setImageResource(R.drawable.icon_mall_select_p);
        } else {
            ivSelect.setImageResource(R.drawable.icon_mall_select_red_n);
        }
        // Shows a fixed placeholder text when the shop name is null or empty. getShop() itself
        // must not return null.
        tvName.setText(!TextUtils.isEmpty(sku.getShop().getShopName()) ? sku.getShop().getShopName() :"暂无内容");
    }

    @Override
    public void onRecycle() {

    }
}

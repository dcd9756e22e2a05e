/*
 * Shows one pickup address in a selectable list row. bindPickUpAddress writes the address text and
 * swaps the selection icon according to the entry's select flag.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallPickAddressInfoVO;

public class MallNewPickUpGoodsHolder extends BaseViewHolder {

    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.iv_select)
    public ImageView iv_select;

    public MallNewPickUpGoodsHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bindPickUpAddress(MallPickAddressInfoVO data, Context context) {

        tvAddress.setText(data.getPickAddress());

        // Both branches set an image, so a recycled row never keeps the previous row's selection
        // state.
        if (data.isSelect()) {
            iv_select.setImageResource(R.drawable.icon_mall_select_p);
        } else {
            iv_select.setImageResource(R.drawable.icon_mall_select_grey_n);
        }
    }

    @Override
    public void onRecycle() {

    }
}

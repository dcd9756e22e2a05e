/*
 * Shows one saved shipping address: a selection icon, receiver name, phone, a default tag, a
 * region line and a detail line. bindData derives both the selection icon and the tag's visibility
 * from the same isDefault value, so the two always agree. The fields, including the edit and
 * delete icons, are set by MallAddressHolder_ViewBinding before bindData.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallAddress;

/**
 * 商城收货地址holder
 */

public class MallAddressHolder extends BaseViewHolder {

    @BindView(R.id.iv_select) public ImageView ivSelect;
    /**
     * bindData does not change the edit and delete icons.
     */
    @BindView(R.id.iv_edit) public ImageView ivEdit;
    @BindView(R.id.iv_del) public ImageView ivDel;
    @BindView(R.id.tv_name) public TextView tvName;
    @BindView(R.id.tv_phone) public TextView tvPhone;
    @BindView(R.id.tv_state) public TextView tvState;

    @BindView(R.id.tv_address_large) public TextView tvAddressLarge;
    @BindView(R.id.tv_address_small) public TextView tvAddressSmall;

    public MallAddressHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void onRecycle() {

    }

    public void bindData(MallAddress data, Context mContext) {
        // Only isDefault == 1 counts as default. For example, 0 or 2 both give the unselected icon
        // and hide the tag.
        ivSelect.setImageResource(data.getIsDefault() == 1 ? R.drawable.icon_mall_address_p: R.drawable.icon_mall_address_n);
        tvName.setText(!TextUtils.isEmpty(data.getReceiver()) ? data.getReceiver() : "");
        tvPhone.setText(!TextUtils.isEmpty(data.getMobile()) ? data.getMobile() : "");

        tvState.setVisibility(data.getIsDefault() == 1 ? View.VISIBLE : View.GONE);
        // The parts are joined with two spaces and not checked for emptiness. For example, "A",
        // "B", "C" gives "A  B  C", and a null part appears as the text "null" through Java string
        // concatenation.
        tvAddressLarge.setText(data.getProvince() + "  "+ data.getCity() + "  "+ data.getDistrict());
        // A null or empty detail becomes an empty string, so a reused row does not show an old
        // address.
        tvAddressSmall.setText(!TextUtils.isEmpty(data.getDetail()) ? data.getDetail() : "");
    }
}

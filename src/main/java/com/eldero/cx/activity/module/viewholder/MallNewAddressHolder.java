/*
 * Shows one member address row and marks it selected when its id matches the address given to the
 * constructor. bindData fills in the name, the phone, a default tag and two lines of address text.
 * It writes every view on each call, so a reused row shows only the new item's data.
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
import com.eldero.cx.activity.module.model.MallMemberAddress;

public class MallNewAddressHolder extends BaseViewHolder {

    /**
     * ivEdit and ivDel are bound here, but bindData leaves them untouched.
     */
    @BindView(R.id.iv_select)
    public ImageView ivSelect;
    @BindView(R.id.iv_edit)
    public ImageView ivEdit;
    @BindView(R.id.iv_del)
    public ImageView ivDel;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.tv_state)
    public TextView tvState;
    @BindView(R.id.tv_address_large)
    public TextView tvAddressLarge;
    @BindView(R.id.tv_address_small)
    public TextView tvAddressSmall;

    /**
     * Reference address, fixed at construction. When it is null, no row is marked selected.
     */
    private MallMemberAddress address;

    public MallNewAddressHolder(@NonNull View itemView, MallMemberAddress address) {
        super(itemView);
        this.address = address;
    }

    public void bindData(MallMemberAddress data, Context context) {
        // Shows the selected icon when address is non-null and the ids match by TextUtils.equals,
        // for example "12" and "12". Otherwise it shows the unselected icon. Two null ids also
        // count as equal.
        ivSelect.setImageResource(address!=null&& TextUtils.equals(address.getId(),data.getId())? R.drawable.icon_mall_address_p:R.drawable.icon_mall_address_n);
        tvName.setText(TextUtils.isEmpty(data.getName()) ? "" : data.getName());
        tvPhone.setText(TextUtils.isEmpty(data.getMobile()) ? "" : data.getMobile());
        // The default tag is shown only for the default address and is removed from the layout for
        // every other row.
        tvState.setVisibility(data.isDefault() ? View.VISIBLE : View.GONE);
        // A null or empty path and a null or empty detail both become "", so neither line keeps
        // earlier text.
        tvAddressLarge.setText(TextUtils.isEmpty(data.getConsigneeAddressPath()) ? "" : data.getConsigneeAddressPath());
        tvAddressSmall.setText(TextUtils.isEmpty(data.getDetail()) ? "" : data.getDetail());
    }

    @Override
    public void recycle() {

    }
}

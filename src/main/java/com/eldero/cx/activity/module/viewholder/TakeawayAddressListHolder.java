/*
 * Shows one saved delivery address in a takeaway address list and marks whether it is the
 * currently selected one. The selected address is fixed when the holder is built. bind() compares
 * each address against it by id and fills name, phone and the two address lines. The edit, delete
 * and item container views are only held here for outside use.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallMemberAddress;

public class TakeawayAddressListHolder extends BaseViewHolder {

    @BindView(R.id.rl_item)
    public RelativeLayout rlItem;
    @BindView(R.id.tv_edit)
    public TextView tvEdit;
    @BindView(R.id.tv_del)
    public TextView tvDel;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.tv_address_large)
    public TextView tvAddressLarge;
    @BindView(R.id.tv_address_small)
    public TextView tvAddressSmall;
    @BindView(R.id.iv_select)
    public ImageView ivSelect;
    @BindView(R.id.view_bottom)
    public View viewBottom;
    /**
     * Set once in the constructor and never updated by bind(). A holder therefore keeps the
     * selection it was created with.
     */
    public MallMemberAddress selectedAddress;

    public TakeawayAddressListHolder(@NonNull View itemView,MallMemberAddress selectedAddress) {
        super(itemView);
        this.selectedAddress=selectedAddress;
    }

    /**
     * When selectedAddress is null, every row gets the unselected icon. Otherwise ids are compared
     * with TextUtils.equals, which is null-safe and treats two null ids as equal.
     */
    public void bind(MallMemberAddress address, Context context) {
        if (selectedAddress!=null&&TextUtils.equals(address.getId(),selectedAddress.getId())){
            ivSelect.setImageResource(R.drawable.icon_takeaway_select_p);
        }else {
            ivSelect.setImageResource(R.drawable.icon_takeaway_select_n);
        }
        // Null or empty strings become "" so a reused row does not keep text from its previous
        // address.
        tvName.setText(TextUtils.isEmpty(address.getName())?"":address.getName());
        tvPhone.setText(TextUtils.isEmpty(address.getMobile())?"":address.getMobile());
        tvAddressLarge.setText(TextUtils.isEmpty(address.getConsigneeAddressPath())?"":address.getConsigneeAddressPath());
        tvAddressSmall.setText(TextUtils.isEmpty(address.getDetail())?"":address.getDetail());
        // The detail line collapses with View.GONE when empty, so rows without a detail take less
        // height.
        tvAddressSmall.setVisibility(TextUtils.isEmpty(address.getDetail())?View.GONE:View.VISIBLE);


    }

    @Override
    public void recycle() {

    }
}

/*
 * Lists MallMemberAddress entries in a RecyclerView and forwards edit and delete taps on each row
 * to an optional OnAddressActionListener. The selected address given to the constructor is passed
 * into every MallNewAddressHolder when it is created. Each bind fills the row and wires ivEdit and
 * ivDel to the private dispatch methods.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallMemberAddress;
import com.eldero.cx.activity.module.viewholder.MallNewAddressHolder;

import java.util.List;

public class MallNewAddressAdapter extends BaseRvAdapter<MallMemberAddress> {
    /**
     * Fixed at construction; every holder created by this adapter receives this same reference.
     */
    private MallMemberAddress selectedAddress;
    /**
     * May stay null, in which case taps do nothing.
     */
    private OnAddressActionListener listener;
    public MallNewAddressAdapter(Context context, List<MallMemberAddress> list,MallMemberAddress selectedAddress) {
        super(context, list);
        this.selectedAddress = selectedAddress;
    }

    /**
     * The listener field is read when the tap happens, not at bind time, so a listener set after
     * the rows are bound still receives the event.
     */
    private void onEditClick(MallMemberAddress mallMemberAddress,int pos,View view) {
        if (listener !=null){
            listener.onEdit(mallMemberAddress,pos);
        }
    }

    private void onDeleteClick(MallMemberAddress mallMemberAddress,int pos, View view) {
        if (listener !=null){
            listener.onDelete(mallMemberAddress,pos);
        }
    }
    // view type 0 is the header, 1 a normal item
    @Override
    public int getItemViewType(int position) {
        if (getHeaderView() == null) return 1;
        if (position == 0) return 0;
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        if (viewType == 1) return new MallNewAddressHolder(view,selectedAddress);
        if (viewType == 0) return new BaseViewHolder(view) {
            @Override
            public void bindView() {

            }
        };
        return null;
    }

    /**
     * Each bind replaces both click listeners, so the lambdas capture this bind's obj and
     * position. A reused holder reports the row it was last bound to.
     */
    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, MallMemberAddress obj) {
        MallNewAddressHolder addressHolder = (MallNewAddressHolder) holder;
        addressHolder.bindData(obj, context);
        addressHolder.ivEdit.setOnClickListener((view)->onEditClick(obj,position,view));
        addressHolder.ivDel.setOnClickListener((view)->onDeleteClick(obj,position,view));
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_mall_new_address;
    }
    /**
     * Replaces any previous listener; passing null stops edit and delete forwarding.
     */
    public void setOnAddressActionListener(OnAddressActionListener listener){
        this.listener = listener;
    }
    public interface OnAddressActionListener{
        void onEdit(MallMemberAddress address,int pos);
        void onDelete(MallMemberAddress address,int pos);
    }
}

/*
 * Lists saved delivery addresses, with an optional header view at position 0. getItemViewType and
 * createViewHolder work as a pair: type 0 gives an empty holder for the header, and type 1 gives a
 * TakeawayAddressListHolder that receives selectedAddress. onBindItem fills an address row and
 * routes taps on the row, its edit button and its delete button to one OnAdapterClick, along with
 * the address and its position.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallMemberAddress;
import com.eldero.cx.activity.module.viewholder.TakeawayAddressListHolder;

import java.util.List;

public class TakeawayAddressListAdapter extends BaseRvAdapter<MallMemberAddress> {
	/**
	 * Passed to each holder when it is created, so reassigning this field later affects only
	 * holders created afterwards.
	 */
	public MallMemberAddress selectedAddress;
	public OnAdapterClick adapterClickListener;

	public TakeawayAddressListAdapter(Context context, List<MallMemberAddress> dataList, MallMemberAddress selectedAddress) {
		super(context, dataList);
		this.selectedAddress = selectedAddress;
	}

	@Override
	public int getItemLayoutId(int position) {
		return R.layout.item_takeaway_address_list;
	}

	@Override
	public int getItemViewType(int position) {
		// With no header, every position is an address row. With a header, only position 0 is the
		// header.
		if (getHeaderView() == null)
			return 1;
		else {
			if (position == 0)
				return 0;
			else
				return 1;
		}
	}

	@Override
	public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
		if (viewType == 1)
			return new TakeawayAddressListHolder(view, selectedAddress);
		else if (viewType == 0)
			return new BaseViewHolder(view) {
				@Override
				public void bind() {
				}
			};
		else
			return null;
	}

	@Override
	public void onBindItem(RecyclerView.ViewHolder holder, int position, MallMemberAddress item) {
		TakeawayAddressListHolder viewHolder = (TakeawayAddressListHolder) holder;
		viewHolder.bind(item, context);
		// The bottom view shows only on the row whose position is the last index of getData().
		// With three addresses, position 2 shows it while positions 0 and 1 hide it.
		viewHolder.viewBottom.setVisibility(position == getData().size() - 1 ? View.VISIBLE : View.GONE);
		viewHolder.rlItem.setOnClickListener(v -> {
			if (adapterClickListener != null)
				adapterClickListener.onItemClick(item, position);
		});
		viewHolder.tvEdit.setOnClickListener(v -> {
			if (adapterClickListener != null)
				adapterClickListener.onEdit(item, position);
		});
		viewHolder.tvDel.setOnClickListener(v -> {
			if (adapterClickListener != null)
				adapterClickListener.onDelete(item, position);
		});
	}

	public void setAdapterClickListener(OnAdapterClick adapterClickListener) {
		this.adapterClickListener = adapterClickListener;
	}

	public interface OnAdapterClick {
		void onEdit(MallMemberAddress mallMemberAddress, int position);

		void onDelete(MallMemberAddress mallMemberAddress, int position);

		void onItemClick(MallMemberAddress mallMemberAddress, int position);
	}
}

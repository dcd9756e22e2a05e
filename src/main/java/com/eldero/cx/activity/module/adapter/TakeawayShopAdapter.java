/*
 * Shows takeaway shops in rows built from item_takeaway_shop, with an optional header view at
 * position 0. Shop rows use a TakeawayShopHolder made from the stored Context and are bound with
 * the shop and its position. The header row gets an empty holder that binds nothing.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.TakeawayShop;
import com.eldero.cx.activity.module.viewholder.TakeawayShopHolder;

import java.util.List;

public class TakeawayShopAdapter extends BaseRvAdapter<TakeawayShop> {
	/**
	 * Holds the Context given to the constructor, which createViewHolder hands to every
	 * TakeawayShopHolder.
	 */
	public Context context;
	public TakeawayShopAdapter(Context context, List<TakeawayShop> dataList) {
		super(context, dataList);
		this.context = context;
	}

	@Override
	public int getItemLayoutId(int position) {
		return R.layout.item_takeaway_shop;
	}

	@Override
	public int getItemViewType(int position) {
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
			return new TakeawayShopHolder(context, view);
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
	public void onBindItem(RecyclerView.ViewHolder holder, int position, TakeawayShop item) {
		((TakeawayShopHolder) holder).bind(item, position);
	}
}

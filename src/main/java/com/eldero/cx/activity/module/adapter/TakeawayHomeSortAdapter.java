/*
 * Shows takeaway categories in rows built from item_takeaway_home_sort, with an optional header
 * view at position 0. Type 1 rows get a TakeawayHomeSortHolder that binds the category. Type 0
 * gets an empty holder whose bind does nothing, and any other type yields null.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.TakeawayCategory;
import com.eldero.cx.activity.module.viewholder.TakeawayHomeSortHolder;

import java.util.List;

public class TakeawayHomeSortAdapter extends BaseRvAdapter<TakeawayCategory> {
	public TakeawayHomeSortAdapter(Context context, List<TakeawayCategory> dataList) {
		super(context, dataList);
	}

	@Override
	public int getItemLayoutId(int position) {
		return R.layout.item_takeaway_home_sort;
	}

	@Override
	public int getItemViewType(int position) {
		// Position 0 is treated as the header only when a header view is set; otherwise every
		// position is a category row.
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
			return new TakeawayHomeSortHolder(view);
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
	public void onBindItem(RecyclerView.ViewHolder holder, int position, TakeawayCategory item) {
		((TakeawayHomeSortHolder) holder).bind(item, context);
	}
}

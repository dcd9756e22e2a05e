/*
 * Shows ThemeLabel items in the friend-add sort layout and alternates a left or right spacer by
 * position parity. View types follow the shared pattern: type 0 with an empty holder for position
 * 0 only when a header view exists, type 1 otherwise.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.module.viewholder.FriendAddSortHolder;

import java.util.List;

public class FriendAddSortAdapter extends BaseRvAdapter<ThemeLabel> {
    public FriendAddSortAdapter(Context context, List<ThemeLabel> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewtype) {
        return R.layout.item_friend_add_sort;
    }

    @Override
    public int getItemViewType(int position) {
        if (getHeaderView() == null) {
            return 1;
        } else {
            if (position == 0) {
                return 0;
            } else {
                return 1;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView, int viewType) {
        if (viewType == 1) {
            return new FriendAddSortHolder(itemView);
        } else if (viewType == 0) {
            return new BaseViewHolder(itemView) {
                @Override
                public void recycle() {

                }
            };
        }
        return null;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, ThemeLabel model) {
        FriendAddSortHolder addSortHolder = (FriendAddSortHolder) holder;
        // The label content is bound first; the spacer choice below depends only on position,
        // never on the label.
        addSortHolder.bindLabel(model, context);
        // Exactly one spacer shows per row: positions 0, 2 and 4 show viewLeft, while 1, 3 and 5
        // show viewRight.
        addSortHolder.viewLeft.setVisibility(position % 2 == 0 ? View.VISIBLE : View.GONE);
        addSortHolder.viewRight.setVisibility(position % 2 == 1 ? View.VISIBLE : View.GONE);
    }
}

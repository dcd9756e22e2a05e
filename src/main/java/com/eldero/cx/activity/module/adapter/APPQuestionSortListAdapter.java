/*
 * Shows WorkWXBean entries as rows of one card, where the first row draws a rounded top and the
 * last row a rounded bottom, with plain spacers and bottom blocks in between. getItemViewType
 * gives view type 0 to position 0 only when a header view is set, and createViewHolder turns type
 * 0 into an empty holder and type 1 into the question row holder. Any other type yields no holder.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.WorkWXBean;
import com.eldero.cx.activity.module.viewholder.APPQuestionSortListHolder;

import java.util.List;

public class APPQuestionSortListAdapter extends BaseRvAdapter<WorkWXBean> {
    public APPQuestionSortListAdapter(Context context, List<WorkWXBean> data) {
        super(context, data);
    }

    /**
     * With no header, every position is type 1; with a header, only position 0 is type 0.
     */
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
    public int getItemLayoutId(int viewtype) {
        return R.layout.item_app_question_sort_list;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView, int viewType) {
        if (viewType == 1) {
            return new APPQuestionSortListHolder(itemView);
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
    public void onBindItem(RecyclerView.ViewHolder holder, int position, WorkWXBean model) {
        APPQuestionSortListHolder apKQuestionSortListHolder = (APPQuestionSortListHolder) holder;
        apKQuestionSortListHolder.bindTitle(model, context);
        // Position 0 shows the rounded top and hides the plain top spacer; every other position
        // gets the opposite.
        apKQuestionSortListHolder.viewRadiusTop.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        apKQuestionSortListHolder.viewTop.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        // Compares against getData().size() - 1, so in a list of 3 only position 2 hides the
        // bottom block and shows the rounded bottom; with a single item, position 0 gets both
        // rounded ends.
        apKQuestionSortListHolder.rlBottom.setVisibility(getData().size() - 1 == position ? View.GONE : View.VISIBLE);
        apKQuestionSortListHolder.viewRadiusBottom.setVisibility(getData().size() - 1 == position ? View.VISIBLE : View.GONE);
    }
}

/*
 * Shows news entries in a personal-centre list as a grouped block. Each PersonalCenterHolder binds
 * its item and then toggles a rounded top piece, a top spacer and a bottom divider by position, so
 * the rows look joined. A header view, when set, takes position 0 as an empty type-0 placeholder.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.module.viewholder.PersonalCenterHolder;

import java.util.List;

public class PersonalCenterAdapter extends BaseRvAdapter<NewsBean> {

    public PersonalCenterAdapter(Context mContext, List<NewsBean> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_personal_center;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View inflate, int viewType) {
        if (viewType == 1) {
            return new PersonalCenterHolder(inflate);
        } else if (viewType == 0) {
            return new BaseViewHolder(inflate) {
                @Override
                public void initView() {

                }
            };
        }
        return null;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, NewsBean mData) {
        PersonalCenterHolder pHolder = (PersonalCenterHolder) holder;
        pHolder.bindData(mData, context);
        // Row 0 shows the rounded top piece and hides the plain top spacer, and every other row
        // does the reverse.
        pHolder.viewTopRadius.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        pHolder.viewTop.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        // The divider is hidden only on the last row: with 3 items, rows 0 and 1 show it and row 2
        // hides it.
        pHolder.viewBottom.setVisibility(getData().size() - 1 == position ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemViewType(int position) {
        if (getHeaderView() == null) {
            // Without a header every row is an item, including position 0.
            return 1;
        } else if (position == 0) {
            return 0;
        }
        return 1;
    }
}

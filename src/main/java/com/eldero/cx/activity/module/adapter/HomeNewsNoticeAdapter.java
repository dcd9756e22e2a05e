/*
 * Turns a list of AppAdBean entries into notice rows through HomeNewsNoticeHolder, with an
 * optional header slot in front. getItemViewType chooses header or item, createViewHolder wraps
 * the inflated view, and onBindItem passes each entry and the context to the holder.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.AppAdBean;
import com.eldero.cx.activity.module.viewholder.HomeNewsNoticeHolder;

import java.util.List;

public class HomeNewsNoticeAdapter extends BaseRvAdapter<AppAdBean> {

    public HomeNewsNoticeAdapter(Context context, List<AppAdBean> data) {
        super(context, data);
    }

    // view type 0 is the header, 1 a normal item
    @Override
    public int getItemViewType(int position) {
        // With no header view set, position 0 is an ordinary row rather than a header.
        if (getHeaderView() == null) {
            return 1;
        }

        if (position == 0) {
            return 0;
        }

        return 1;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        if (viewType == 1) {
            return new HomeNewsNoticeHolder(view);
        } else if (viewType == 0) {
            // The header view brings its own content, so this holder's initView does nothing.
            return new BaseViewHolder(view) {
                @Override
                public void initView() {
                }
            };
        }
        return null;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // The same layout id is returned for every view type.
        return R.layout.item_home_news_notice;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, AppAdBean appAdBean) {
        // The cast succeeds only for holders made for view type 1; the position is not used in
        // binding.
        HomeNewsNoticeHolder homeNewsNoticeHolder = (HomeNewsNoticeHolder) holder;
        homeNewsNoticeHolder.bindData(appAdBean, context);
    }
}

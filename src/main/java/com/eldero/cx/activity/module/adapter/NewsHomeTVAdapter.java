/*
 * Lists TV news items in one layout via NewsHomeTVHolder, showing a top spacer above the first row
 * only. A header at position 0, when set, gets type 0 and an empty holder; every other position is
 * type 1.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.PgcNewsBean;
import com.eldero.cx.activity.module.viewholder.NewsHomeTVHolder;

import java.util.List;

/**
 * 首页看电视
 */
public class NewsHomeTVAdapter extends BaseRvAdapter<PgcNewsBean> {


        public NewsHomeTVAdapter(Context context, List<PgcNewsBean> list) {
        super(context, list);
        }

@Override
public int getItemViewType(int position) {
        // Example: header present, position 0 gives 0 and position 1 gives 1; no header, 1
        // throughout.
        int type = 1;
        if (getHeaderView() == null){
        type = 1;
        }else {
        if (position == 0){
        type = 0;
        }else {
        type = 1;
        }
        }
        return type;
        }

@Override
public int getItemLayoutId(int viewType) {
        return R.layout.item_home_news_tv;
        }

@Override
public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        if (viewType == 1){
        return new NewsHomeTVHolder(view);
        }else if (viewType == 0){
        return new BaseViewHolder(view) {
        @Override
        public void onRecycle() {
        }
        };
        }else {
        // getItemViewType gives only 0 or 1, so this is not reached from it.
        return null;
        }
        }

@Override
public void onBindItem(RecyclerView.ViewHolder holder, int position, PgcNewsBean data) {
        NewsHomeTVHolder viewHolder = (NewsHomeTVHolder) holder;
        // Set on every bind so recycled holders drop the spacer: position 0 shows it, position 5
        // hides it. It is set before bindNewsList fills the row.
        viewHolder.viewTop.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        viewHolder.bindNewsList(data, context);
        }
}

package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.module.model.PgcNewsBean;
import com.eldero.cx.activity.module.viewholder.BaseNewsHolder;
import com.eldero.cx.activity.module.viewholder.NewsBigHolder;
import com.eldero.cx.activity.module.viewholder.NewsOneHolder;
import com.eldero.cx.activity.module.viewholder.NewsThreeHolder;
import com.eldero.cx.activity.module.viewholder.NewsZeroHolder;

import java.util.List;

/**
 * 新闻列表
 */
public class NewsAdapter extends BaseRvAdapter<PgcNewsBean> {

        private Context mContext;

        public NewsAdapter(Context context, List<PgcNewsBean> list) {
        super(context, list);
        this.mContext = context;
        }

        @Override
        public int getItemViewType(int position) {
        // Without a header the view type is the item's arctype; with a header, the list index
        // shifts by one, so position 3 reads item 2.
        if (getHeaderView() == null){
        // Any arctype other than 1 to 4 gives a type with no layout and no holder.
        int type = getData().get(position).getArctype();
        return type;
        }else {
        if (position == 0){
        return 0;
        }else
        return getData().get(position - 1).getArctype();
        }
        }

        @Override
        public int getItemLayoutId(int viewType) {
        if (viewType == 1){
        return R.layout.item_news_zero;
        }else if (viewType == 2){
        return R.layout.item_news_one;
        }else if (viewType == 3){
        return R.layout.item_news_three;
        }else if (viewType == 4){
        return R.layout.item_news_big;
        }
        // 0 is returned for the header type and any unknown type, so neither has a row layout
        // here.
        return 0;
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        if (viewType == 1){
        return new NewsZeroHolder(mContext, view);
        }else if (viewType == 2){
        return new NewsOneHolder(mContext, view);
        }else if (viewType == 3){
        return new NewsThreeHolder(mContext, view);
        }else if (viewType == 4){
        return new NewsBigHolder(mContext, view);
        }else if (viewType == 0){
        // The header holder's bindNews does nothing, since the header has no news data.
        return new BaseNewsHolder(view) {
        @Override
        public void bindNews(PgcNewsBean news) {

        }
        };
        }else {
        return null;
        }
        }

@Override
public void onBindItem(RecyclerView.ViewHolder holder, int position, PgcNewsBean data) {
        BaseNewsHolder holder1 = (BaseNewsHolder) holder;
        holder1.bindNews(data);
        // The type is worked out again from the holder's position; the casts below only check the
        // holder class and keep nothing.
        int type = getItemViewType(holder.getPosition());
        if (type == 1){
        NewsZeroHolder holder2 = (NewsZeroHolder) holder1;
        }else if (type == 2){
        NewsOneHolder holder2 = (NewsOneHolder) holder1;
        }else if (type == 3){
        NewsThreeHolder holder2 = (NewsThreeHolder) holder1;
        }else if (type == 4){
        NewsBigHolder holder2 = (NewsBigHolder) holder1;
        }

        }
        }

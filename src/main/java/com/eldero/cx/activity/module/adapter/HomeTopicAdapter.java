/*
 * Binds NewsBean entries to HomeTopicHolder rows through BaseRvAdapter, and treats position 0 as
 * an empty header row only when a header view is set. createViewHolder picks the holder by view
 * type, and onBindItem hands each bean and the context to bindData.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.module.viewholder.HomeTopicHolder;

import java.util.List;

public class HomeTopicAdapter extends BaseRvAdapter<NewsBean> {

    public HomeTopicAdapter(Context context, List<NewsBean> datas) {
        super(context, datas);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks topic rows and 0 the header, the only values createViewHolder maps to a
        // holder.
        if(getHeaderView() == null){
            return 1;
        }else{
            if (position == 0) {
                return 0;
            } else {
                return 1;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        if(viewType == 1){
            return new HomeTopicHolder(view);
        }else if(viewType == 0){
            return new BaseViewHolder(view) {
                @Override
                public void bindView() {
                }
            };
        }else{
            // Any other view type yields no holder.
            return null;
        }
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, NewsBean bean) {
        HomeTopicHolder homeTopicHolder = (HomeTopicHolder) holder;
        homeTopicHolder.bindData(bean, context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_home_topic;
    }
}

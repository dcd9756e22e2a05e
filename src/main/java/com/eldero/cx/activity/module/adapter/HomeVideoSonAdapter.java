/*
 * Binds NewsBean entries to HomeVideoSonHolder rows through BaseRvAdapter, with an empty header
 * holder at position 0 when a header view is set. Each holder receives the context when
 * createViewHolder builds it, and bindData receives the bean together with its row position.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.module.viewholder.HomeVideoSonHolder;

import java.util.List;

public class HomeVideoSonAdapter extends BaseRvAdapter<NewsBean> {

    /**
     * Set from the constructor argument; createViewHolder passes it to every HomeVideoSonHolder it
     * builds.
     */
    public Context context;

    public HomeVideoSonAdapter(Context context, List<NewsBean> datas) {
        super(context, datas);
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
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
            return new HomeVideoSonHolder(context, view);
        }else if(viewType == 0){
            return new BaseViewHolder(view) {
                @Override
                public void bindView() {
                }
            };
        }else{
            return null;
        }
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, NewsBean bean) {
        HomeVideoSonHolder videoSonHolder = (HomeVideoSonHolder) holder;
        // The row position, not the context, goes to bindData here.
        videoSonHolder.bindData(bean, position);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_home_video_son;
    }
}

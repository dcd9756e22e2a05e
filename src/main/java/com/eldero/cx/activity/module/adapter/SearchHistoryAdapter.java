/*
 * Lists past search labels, binding each ThemeLabel through a SearchHistoryHolder. The holder's
 * delete icon passes the label and its position to an OnSearchHistoryListener. A header view, when
 * set, takes position 0 with an empty holder.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.module.viewholder.SearchHistoryHolder;

import java.util.List;

/**
 * 搜索历史适配器
 */
public class SearchHistoryAdapter extends BaseRvAdapter<ThemeLabel> {

    private OnSearchHistoryListener listener;

    public interface OnSearchHistoryListener{
        /**
         * Only reports the request; removing the label from the data is left to the caller.
         */
        void onDelete(ThemeLabel label, int position);
    }

    public SearchHistoryAdapter(Context context, List<ThemeLabel> list) {
        super(context, list);
    }

    /**
     * 删除历史
     * @param label label
     * @param position position
     */
    private void onDeleteClick(ThemeLabel label, int position, View view){
        // With no listener, delete taps are ignored.
        if (null != listener){
            listener.onDelete(label,position);
        }
    }


    public void setListener(OnSearchHistoryListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is a history row; type 0 is the header, and only at position 0.
        if(null == getHeaderView()){
            //无头部
            return 1;
        }else{
            //有头部
            if(position == 0){
                return 0;
            }

            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        RecyclerView.ViewHolder viewHolder =  null;

        if(viewType == 1){
            viewHolder = new SearchHistoryHolder(view);
        }else if(viewType == 0){
            viewHolder = new BaseViewHolder(view) {
                @Override
                public void release() {

                }
            };
        }

        return viewHolder;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, ThemeLabel themeLabel) {
        SearchHistoryHolder searchHistoryHolder = (SearchHistoryHolder) holder;
        searchHistoryHolder.bindLabel(themeLabel,context);

        // Set on each bind, so the listener gets the label and position from this holder's latest
        // bind.
        searchHistoryHolder.ivDelete.setOnClickListener(v -> onDeleteClick(themeLabel,position,v));
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_search_history;
    }
}

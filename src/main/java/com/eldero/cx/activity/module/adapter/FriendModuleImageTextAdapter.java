/*
 * Binds FriendModuleContentList entries to FriendModuleImageTextHolder rows within BaseRvAdapter,
 * with an empty holder for the header row when a header view is set. View type 1 marks items and 0
 * the header. createViewHolder maps each type to its holder, and onBindItem passes the entry and
 * the context to bindContent.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.FriendModuleContentList;
import com.eldero.cx.activity.module.viewholder.FriendModuleImageTextHolder;

import java.util.List;

/**
 * 图文数据的适配器
 */
public class FriendModuleImageTextAdapter extends BaseRvAdapter<FriendModuleContentList>{

    public FriendModuleImageTextAdapter(Context context, List<FriendModuleContentList> datas) {
        super(context, datas);
    }

    @Override
    public int getItemViewType(int position) {
        // With no header view set, every position, 0 included, is an item row.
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
            return new FriendModuleImageTextHolder(view);
        }else if(viewType == 0){
            return new BaseViewHolder(view) {
                @Override
                public void bindView() {

                }
            };
        }else{
            // Types other than 0 and 1 get no holder; getItemViewType here returns only those two.
            return null;
        }
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, FriendModuleContentList newsBean) {
        // The cast holds only for item rows; a header holder reaching this line would throw
        // ClassCastException.
        FriendModuleImageTextHolder friendModuleItemHolder = (FriendModuleImageTextHolder) holder;
        friendModuleItemHolder.bindContent(newsBean, context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_friend_module_image_text;
    }
}

/*
 * Shows FriendModuleContentList entries as FriendModuleRecommendHolder rows through BaseRvAdapter,
 * and reserves position 0 for an empty header holder only when getHeaderView() is non-null.
 * onBindItem casts the holder to the item type and leaves all filling to bindContent, passing the
 * context from the base class.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.FriendModuleContentList;
import com.eldero.cx.activity.module.viewholder.FriendModuleRecommendHolder;

import java.util.List;

public class FriendModuleRecommendAdapter extends BaseRvAdapter<FriendModuleContentList>{

    public FriendModuleRecommendAdapter(Context context, List<FriendModuleContentList> datas) {
        super(context, datas);
    }

    @Override
    public int getItemViewType(int position) {
        if(getHeaderView() == null){
            return 1;
        }else{
            // With a header set, position 0 maps to type 0, so createViewHolder builds the empty
            // header holder for it.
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
            return new FriendModuleRecommendHolder(view);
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
    public void onBindItem(RecyclerView.ViewHolder holder, int position, FriendModuleContentList newsBean) {
        FriendModuleRecommendHolder friendRecommendHolder = (FriendModuleRecommendHolder) holder;
        friendRecommendHolder.bindContent(newsBean, context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Every view type inflates this layout.
        return R.layout.item_friend_module_recommend;
    }
}

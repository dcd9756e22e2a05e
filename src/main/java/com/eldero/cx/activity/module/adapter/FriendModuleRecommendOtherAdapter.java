/*
 * Displays FriendModuleContentList entries as FriendModuleRecommendOtherHolder rows through
 * BaseRvAdapter, with an empty holder for a header row at position 0 when one is set. After
 * bindContent fills the content, onBindItem toggles viewStart and viewEnd so that only the first
 * and last positions carry them.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.FriendModuleContentList;
import com.eldero.cx.activity.module.viewholder.FriendModuleRecommendOtherHolder;

import java.util.List;

public class FriendModuleRecommendOtherAdapter extends BaseRvAdapter<FriendModuleContentList>{

    public FriendModuleRecommendOtherAdapter(Context context, List<FriendModuleContentList> datas) {
        super(context, datas);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 applies only to position 0 and only while a header view exists; every other row
        // is type 1.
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
            return new FriendModuleRecommendOtherHolder(view);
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
        FriendModuleRecommendOtherHolder friendRecommendOtherHolder = (FriendModuleRecommendOtherHolder) holder;
        friendRecommendOtherHolder.bindContent(newsBean, context);
        // Both views are set on every bind because recycled holders keep their earlier visibility;
        // with 3 entries, position 0 shows viewStart and position 2 shows viewEnd, and a single
        // entry shows both.
        friendRecommendOtherHolder.viewStart.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        friendRecommendOtherHolder.viewEnd.setVisibility(getData().size() - 1 == position ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_friend_module_recommend_other;
    }
}

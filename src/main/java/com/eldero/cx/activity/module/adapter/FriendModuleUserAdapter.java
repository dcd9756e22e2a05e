/*
 * Shows FriendModuleContentList entries as FriendModuleUserHolder rows through BaseRvAdapter, with
 * an empty header holder at position 0 when a header view is set. onBindItem loads the avatar for
 * each entry and then marks the first and last positions with viewStart and viewEnd.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.FriendModuleContentList;
import com.eldero.cx.activity.module.viewholder.FriendModuleUserHolder;

import java.util.List;

public class FriendModuleUserAdapter extends BaseRvAdapter<FriendModuleContentList>{

    public FriendModuleUserAdapter(Context context, List<FriendModuleContentList> datas) {
        super(context, datas);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the user row and type 0 the header, the pair createViewHolder handles.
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
            return new FriendModuleUserHolder(view);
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
        FriendModuleUserHolder friendModuleUserHolder = (FriendModuleUserHolder) holder;
        // The entry reaches the row only through loadAvatar, together with the context from the
        // base class.
        friendModuleUserHolder.loadAvatar(newsBean, context);
        // Both edge views are set on every bind so recycled holders do not keep stale visibility;
        // with 4 entries, position 0 shows viewStart and position 3 shows viewEnd.
        friendModuleUserHolder.viewStart.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        friendModuleUserHolder.viewEnd.setVisibility(getData().size() - 1 == position ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_friend_module_user;
    }
}

/*
 * Lists HomeFriendBean entries as HomeFriendHolder rows through BaseRvAdapter, with an empty
 * holder for the header row at position 0 when a header view is set. onBindItem fills each row
 * through bindData and wires the follow icon to an OnAdapterClick listener registered with
 * setOnAdapterClickListener.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.HomeFriendBean;
import com.eldero.cx.activity.module.viewholder.HomeFriendHolder;

import java.util.List;

public class HomeFriendAdapter extends BaseRvAdapter<HomeFriendBean> {

    /**
     * Read only when the follow icon is tapped, so it may be set before or after binding; while it
     * is null, taps are dropped.
     */
    public OnAdapterClick listener;

    public HomeFriendAdapter(Context context, List<HomeFriendBean> datas) {
        super(context, datas);
    }

    @Override
    public int getItemViewType(int position) {
        if(getHeaderView() == null){
            return 1;
        }else{
            // Position 0 is the header only when getHeaderView() is non-null; otherwise it is a
            // friend row.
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
            return new HomeFriendHolder(view);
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
    public void onBindItem(RecyclerView.ViewHolder holder, int position, HomeFriendBean bean) {
        HomeFriendHolder friendHolder = (HomeFriendHolder) holder;
        friendHolder.bindData(bean, context);
        // The lambda keeps this bind's bean and position and passes them unchanged to
        // onFollowClick.
        friendHolder.ivFollow.setOnClickListener(view -> {
            if (listener != null) {
                listener.onFollowClick(bean, position);
            }
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_home_friend;
    }

    public interface OnAdapterClick {

        void onFollowClick(HomeFriendBean bean, int position);
    }

    public void setOnAdapterClickListener(HomeFriendAdapter.OnAdapterClick listener) {
        this.listener = listener;
    }
}

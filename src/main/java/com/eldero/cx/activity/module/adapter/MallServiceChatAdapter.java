/*
 * Lists customer-service chat messages, one MallServiceChatBean per row, with an optional header
 * slot at position 0. getItemViewType gives the header type 0 and every message type 1. onBindItem
 * leaves the whole row to MallServiceChatHolder.bindServiceChat.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallServiceChatBean;
import com.eldero.cx.activity.module.viewholder.MallServiceChatHolder;

import java.util.List;

/**
 * 商城客服聊天列表适配器
 */
public class MallServiceChatAdapter extends BaseRvAdapter<MallServiceChatBean> {

    public MallServiceChatAdapter(Context context, List<MallServiceChatBean> data) {
        super(context, data);
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header, position 0 is a message row as well.
        if (getHeaderView() == null){
            return 1;
        }
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView, int viewType) {
        // Message rows get the holder that onBindItem casts to; the header gets an empty holder.
        if(viewType == 1){
            return new MallServiceChatHolder(itemView);
        }else if(viewType == 0){
            return new BaseViewHolder(itemView) {
                @Override
                public void initView() {
                }
            };
        }

        // Reached only for view types other than 0 and 1.
        return null;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, MallServiceChatBean data) {
        MallServiceChatHolder viewHolder = (MallServiceChatHolder)holder;
        // The holder draws the row from the message bean and the context alone; the adapter adds
        // nothing per position.
        viewHolder.bindServiceChat(data,context);
    }


    @Override
    public int getItemLayoutId(int pos) {
        return R.layout.item_mall_service_chat;
    }
}

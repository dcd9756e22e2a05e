/*
 * Lists FriendModuleContentList entries in a RecyclerView through BaseRvAdapter, using
 * FriendModuleImageBtnHolder for item rows and an empty holder for the optional header at position
 * 0. The holderStyle given to the constructor is passed to every item holder that createViewHolder
 * builds. onBindItem hands each entry and the context to bindContent.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.FriendModuleContentList;
import com.eldero.cx.activity.module.viewholder.FriendModuleImageBtnHolder;

import java.util.List;

public class FriendModuleImageBtnAdapter extends BaseRvAdapter<FriendModuleContentList>{

    /**
     * createViewHolder reads this only when it builds a holder, so changing it later affects only
     * holders created after the change.
     */
    public int holderStyle;

    public static final int TYPE_IMAGE_BTN = 2;

    public static final int TYPE_IMAGE_BTN_ALT = 3;

    public FriendModuleImageBtnAdapter(Context context, List<FriendModuleContentList> datas, int holderStyle) {
        super(context, datas);
        this.holderStyle = holderStyle;
    }

    @Override
    public int getItemViewType(int position) {
        if(getHeaderView() == null){
            // Returns 1 for item rows and 0 for the header row at position 0, the only two types
            // createViewHolder builds holders for.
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
            return new FriendModuleImageBtnHolder(view, holderStyle);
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
        FriendModuleImageBtnHolder friendModuleImageBtnHolder = (FriendModuleImageBtnHolder) holder;
        friendModuleImageBtnHolder.bindContent(newsBean, context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_friend_module_iamge_btn;
    }
}

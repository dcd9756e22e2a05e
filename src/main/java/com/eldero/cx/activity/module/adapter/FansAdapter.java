/*
 * Adapts FansBean rows for fan and following lists to a RecyclerView through BaseRvAdapter. The
 * layoutType given at construction is handed to each FansHolder, so one item layout serves both
 * lists. Position 0 gets type 0 and an empty holder; other positions bind the fan and route
 * avatar, delete and follow taps to an optional OnAdapterClick listener.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.FansBean;
import com.eldero.cx.activity.module.viewholder.FansHolder;

import java.util.List;

/**
 * 粉丝
 * 我的关注
 */

public class FansAdapter extends BaseRvAdapter<FansBean> {
    /**
     * Passed unchanged to every FansHolder created; its meaning is decided there.
     */
    public int layoutType;
    public FansAdapter.OnAdapterClick listener;

    public FansAdapter(Context context, int type, List<FansBean> mData) {
        super(context, mData);
        this.layoutType = type;
    }

    @Override
    public int getItemViewType(int position) {
        // A null data list makes every row a fan row.
        if (getData() == null) {
            return 1;
        }

        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        if (viewType == 1) {
            return new FansHolder(view, layoutType);
        } else if (viewType == 0) {
            return new BaseViewHolder(view) {
                @Override
                public void initView() {

                }
            };
        } else {
            return null;
        }
    }

    /**
     * Each of the three listeners captures this bind's position and does nothing until
     * setOnAdapterClickListener supplies a listener.
     */
    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, FansBean mData) {
        ((FansHolder) holder).bindFan(mData, context);

        ((FansHolder) holder).civHead.setOnClickListener(v -> {
            if (listener != null) {
                listener.onHeadClick(mData, position);
            }
        });
        ((FansHolder) holder).tvDel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDeleteClick(mData, position);
            }
        });
        ((FansHolder) holder).tvFollow.setOnClickListener(v -> {
            if (listener != null) {
                listener.onFollowClick(mData, position);
            }
        });
    }

    /**
     * Callbacks receive the tapped row's bean and the position it was bound at.
     */
    public interface OnAdapterClick {
        void onHeadClick(FansBean data, int position);

        void onDeleteClick(FansBean data, int position);

        void onFollowClick(FansBean data, int position);
    }

    public void setOnAdapterClickListener(FansAdapter.OnAdapterClick listener) {
        this.listener = listener;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // All view types inflate item_fans.
        return R.layout.item_fans;
    }

}

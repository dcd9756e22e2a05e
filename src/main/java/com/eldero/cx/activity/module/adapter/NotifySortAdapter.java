/*
 * Shows notice category entries through NotifySortHolder and reports taps on each entry's image to
 * a listener. The view type decides between the entry holder and an empty header holder; binding
 * fills the entry and replaces the image's click handler.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.NotifyBean;
import com.eldero.cx.activity.module.viewholder.NotifySortHolder;

import java.util.List;

/**
 * 通知公告 - 分类 adapter
 */
public class NotifySortAdapter extends BaseRvAdapter<NotifyBean> {


    public interface OnNotifyClickListener{
        void onImageClick(NotifyBean data, int position);
    }

    /**
     * Checked when the image is tapped, so it can be set after binding; while null, taps are
     * dropped.
     */
    private OnNotifyClickListener listener;

    public NotifySortAdapter(Context context, List<NotifyBean> list) {
        super(context, list);
    }

    public void setListener(OnNotifyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Only a header at position 0 yields type 0; e.g. with a header set, positions 0 and 3
        // give 0 and 1.
        int type = 1;
        if (getHeaderView() == null){
            type = 1;
        }else {
            if (position == 0){
                type = 0;
            }else {
                type = 1;
            }
        }
        return type;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_notify_sort;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        if (viewType == 1){
            return new NotifySortHolder(view);
        }else if (viewType == 0){
            return new BaseViewHolder(view) {
                @Override
                public void onRecycle() {
                }
            };
        }else {
            // Unreached from getItemViewType, which returns 0 or 1.
            return null;
        }
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, final NotifyBean data) {
        NotifySortHolder viewHolder = (NotifySortHolder) holder;
        viewHolder.bindNotify(data, context);
        // The handler holds this bind's item and position, and replacing it on each bind keeps
        // recycled holders from reporting an older item.
        viewHolder.ivImage.setOnClickListener(view -> {
            if (listener != null){
                listener.onImageClick(data, position);
            }
        });
    }

}

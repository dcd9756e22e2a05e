/*
 * Binds PrivateLetterListBean items to rows filled by NotifyNewHolder with the item and the
 * adapter's context, and forwards a tap on the row's image to the onItemChildClick set through
 * setItemChildClick. When a header view is set, position 0 is view type 0 with an empty holder,
 * and every other position is type 1.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.PrivateLetterListBean;
import com.eldero.cx.activity.module.viewholder.NotifyNewHolder;

import java.util.List;

public class NotifyNewAdapter extends BaseRvAdapter<PrivateLetterListBean> {

    /**
     * Checked when the image is tapped, so it may be set after rows are bound; while it is null,
     * taps do nothing.
     */
    private onItemChildClick onItemChildClickListener;

    public void setItemChildClick(onItemChildClick onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    public NotifyNewAdapter(Context context, List<PrivateLetterListBean> datas) {
        super(context, datas);
    }

    @Override
    public int getItemViewType(int position) {
        if (getHeaderView() == null) {
            return 1;
        } else {
            if (position == 0) {
                return 0;
            } else {
                return 1;
            }
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_notify_new;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == 1) {
            viewHolder = new NotifyNewHolder(view);
        } else if (viewType == 0) {
            viewHolder = new BaseViewHolder(view) {
                @Override
                protected void initView() {

                }
            };
        }

        return viewHolder;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, PrivateLetterListBean data) {
        NotifyNewHolder notifyNewHolder = (NotifyNewHolder) holder;

        notifyNewHolder.initData(data, context);

        // Set on every bind, replacing the listener a recycled row had; the lambda keeps this
        // bind's data and position.
        notifyNewHolder.ivImage.setOnClickListener(view -> {
            if (onItemChildClickListener != null) {
                onItemChildClickListener.onPersonalCenterClick(data, position);
            }
        });
    }

    public interface onItemChildClick {
        /**
         * Receives the item whose image was tapped and the position it was bound at.
         */
        void onPersonalCenterClick(PrivateLetterListBean privateLetterListBean, int position);
    }
}

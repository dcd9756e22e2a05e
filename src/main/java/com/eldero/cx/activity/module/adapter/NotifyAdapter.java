/*
 * Shows notification entries, with each item row built as a NotifyHolder that receives the
 * adapter's style value. The named constants TYPE_PLACEHOLDER and TYPE_ITEM stand for the types 0
 * and 1 used by the other adapters. Position 0 becomes an empty placeholder only while
 * getHeaderView() is non-null.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.NotifyBean;
import com.eldero.cx.activity.module.viewholder.NotifyHolder;

import java.util.List;

public class NotifyAdapter extends BaseRvAdapter<NotifyBean> {

    public static final int TYPE_PLACEHOLDER = 0;
    public static final int TYPE_ITEM = 1;
    /**
     * Read only when a NotifyHolder is created, so a later change affects only holders built after
     * it.
     */
    public int style;

    public NotifyAdapter(Context mContext, List<NotifyBean> mDatas, int style) {
        super(mContext, mDatas);
        this.style = style;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_notify;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View inflate, int viewType) {
        if (viewType == TYPE_ITEM) {
            // The style is fixed into the holder here; onBindItem does not pass it again.
            return new NotifyHolder(inflate, style);
        } else if (viewType == TYPE_PLACEHOLDER) {
            return new BaseViewHolder(inflate) {
                @Override
                public void initView() {

                }
            };
        }
        // Null results only for a type other than the two constants, which getItemViewType never
        // returns.
        return null;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, NotifyBean mData) {
        NotifyHolder notifyHolder = (NotifyHolder) holder;
        notifyHolder.bindData(mData, context);
    }

    @Override
    public int getItemViewType(int position) {
        if (getHeaderView() == null) {
            return TYPE_ITEM;
        } else if (position == 0) {
            return TYPE_PLACEHOLDER;
        }
        return TYPE_ITEM;
    }
}

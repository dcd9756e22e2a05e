/*
 * Displays saved MallCollectionBean entries in a RecyclerView, with an edit flag that the holder
 * receives on each bind. setEditMode stores the flag and redraws every row, so the holder can
 * change its own look and the adapter can show a bottom spacer under the last row while editing.
 * Taps on the row body and on the delete area go to one OnAdapterClick listener, together with the
 * bean and its bind-time position. A header, if present, takes position 0 as view type 0.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallCollectionBean;
import com.eldero.cx.activity.module.viewholder.MallCollectionHolder;

import java.util.List;

public class MallCollectionAdapter extends BaseRvAdapter<MallCollectionBean> {
    public OnAdapterClick listener;
    /**
     * Read on every bind. Change it through setEditMode so that rows already on screen refresh.
     */
    public boolean editMode;

    public MallCollectionAdapter(Context mContext, List<MallCollectionBean> datas) {
        super(mContext, datas);
    }

    @Override
    public int getItemViewType(int position) {
        if (getHeaderView() == null) {
            return 1;
        } else {
            if (position == 0) {
                return 0;
            }
            return 1;
        }
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // A full refresh is needed because the flag affects every visible row, not only rows bound
        // later.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View v, int viewType) {
        if(viewType == 1){
            return new MallCollectionHolder(v);
        }else if (viewType == 0){
            return new BaseViewHolder(v) {
                @Override
                public void initView() {

                }
            };
        }
        return null;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, final MallCollectionBean bean) {
        MallCollectionHolder mHolder = (MallCollectionHolder) holder;
        mHolder.bindData(editMode, bean, context);

        // Shown only while editing and only on the last data index. For example, with 5 beans only
        // position 4 shows it, and only when editMode is true.
        mHolder.viewBottom.setVisibility((editMode && position == getData().size() - 1) ? View.VISIBLE : View.GONE);
        // Row taps and delete taps both reach the listener only when one is set.
        mHolder.rlItem.setOnClickListener(v -> {
            if(listener != null){
                listener.onItemClick(bean, position);
            }
        });

        mHolder.rlDel.setOnClickListener(v -> {
            if(listener != null){
                listener.onDeleteClick(bean, position);
            }
        });
    }

    public void setListener(OnAdapterClick listener) {
        this.listener = listener;
    }

    /**
     * onItemClick fires for the row body; onDeleteClick fires for the delete area.
     */
    public interface OnAdapterClick{
        void onItemClick(MallCollectionBean bean, int position);
        void onDeleteClick(MallCollectionBean address, int position);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_mall_collection;
    }
}

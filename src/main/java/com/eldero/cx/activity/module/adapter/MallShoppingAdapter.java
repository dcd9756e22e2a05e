/*
 * Binds a list of MallShoppingBean rows to RecyclerView items, optionally after one header row,
 * and forwards taps on each row's controls to a single OnAdapterClick listener. getItemViewType
 * picks type 0 for the header at position 0 and type 1 for everything else, and createViewHolder
 * maps those types to holders. onBindItem fills a MallShoppingHolder and rewires its five click
 * targets. The selectable flag is shared by every row and handed to the holder on each bind.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallShoppingBean;
import com.eldero.cx.activity.module.viewholder.MallShoppingHolder;

import java.util.List;

public class MallShoppingAdapter  extends BaseRvAdapter<MallShoppingBean> {
    /**
     * Receives all row events; while it is null, the on...Click helpers drop taps without doing
     * anything.
     */
    private OnAdapterClick clickListener;
    /**
     * Passed to each holder's setData, where true keeps the select icon visible even on rows that
     * would otherwise hide it.
     */
    private boolean selectable=false;

    public MallShoppingAdapter( Context context, List<MallShoppingBean> mList,boolean type) {
        super(context, mList);
        this.selectable=type;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        // Rebinds every row so items already on screen pick up the new flag; without this, only
        // rows bound later would change.
        notifyDataSetChanged();
    }

    public void setClickListener(OnAdapterClick clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_mall_shopping;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        // Stays null for any view type other than 0 or 1, the only two values getItemViewType
        // returns.
        RecyclerView.ViewHolder holder = null;
        // 1: goods item, 0: header item
       if(viewType==1){
            holder=new MallShoppingHolder(view);
        }else if(viewType==0){
            // A header row has no fields to fill, so an anonymous holder with an empty initView is
            // enough.
            holder=new BaseViewHolder(view) {
                @Override
                public void initView() {}
            };
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // With no header every position is a goods row; with one, only position 0 is the header,
        // so positions 0, 1, 2 give types 0, 1, 1.
        if(getHeaderView()==null){
            return 1;
        }else{
            if(position==0){
                return 0;
            }else{
                return 1;
            }
        }
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, final int position, final MallShoppingBean bean) {
        // The cast throws ClassCastException if the header's anonymous holder is passed in.
        MallShoppingHolder myHolder=(MallShoppingHolder)holder;
        myHolder.setData(selectable,bean,context);
        // Only the position equal to the last index of getData() shows the bottom spacer; every
        // other row sets it to GONE so a recycled view doesn't keep it.
        if (position==getData().size()-1){
            myHolder.viewBottom.setVisibility(View.VISIBLE);
        } else {
            myHolder.viewBottom.setVisibility(View.GONE);
        }
        // Listeners are set again on every bind so the lambdas capture this bind's bean and
        // position, not those of the item the view showed before.
        myHolder.rlItem.setOnClickListener(v -> onItemClick(bean,position,v));
        myHolder.ivSelect.setOnClickListener(v -> onSelectClick(bean,position,v));
        myHolder.rlDel.setOnClickListener(v -> onDeleteClick(bean,position,v));
        myHolder.ivReduce.setOnClickListener(v -> onReduceClick(bean,position,v));
        myHolder.ivAdd.setOnClickListener(v -> onAddClick(bean,position,v));
    }

    private void onItemClick(MallShoppingBean bean,int position,View v){
        if(clickListener!=null){
            clickListener.onItemClicked(bean,position);
        }
    }

    private void onSelectClick(MallShoppingBean bean,int position,View v){
        if(clickListener!=null){
            clickListener.onSelectClicked(bean,position);
        }
    }

    private void onDeleteClick(MallShoppingBean bean,int position,View v){
        if(clickListener!=null){
            clickListener.onDeleteClicked(bean,position);
        }
    }

    private void onReduceClick(MallShoppingBean bean,int position,View v){
        if(clickListener!=null){
            clickListener.onReduceClicked(bean,position);
        }
    }

    private void onAddClick(MallShoppingBean bean,int position,View v){
        if(clickListener!=null){
            clickListener.onAddClicked(bean,position);
        }
    }

    /**
     * Each callback gets the bound bean and the position that was passed to onBindItem.
     */
    public interface OnAdapterClick{
        void onItemClicked(MallShoppingBean bean,int position);
        void onDeleteClicked(MallShoppingBean bean,int position);
        void onAddClicked(MallShoppingBean bean,int position);
        void onReduceClicked(MallShoppingBean bean,int position);
        void onSelectClicked(MallShoppingBean bean,int position);
    }
}

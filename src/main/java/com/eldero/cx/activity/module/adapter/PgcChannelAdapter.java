/*
 * Shows channel entries in one layout through PgcChannelHolder, passing each PgcChannelBean and
 * the stored context to the holder's bind step. A header view, when present, sits at position 0 as
 * type 0 with an empty holder; no click handling is set here.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.PgcChannelBean;
import com.eldero.cx.activity.module.viewholder.PgcChannelHolder;

import java.util.List;

/**
 * PGC 频道 adapter
 */
public class PgcChannelAdapter extends BaseRvAdapter<PgcChannelBean> {


    /**
     * Same Context given to the base constructor; used for binding in place of the base field.
     */
    private Context mContext;

    public PgcChannelAdapter(Context context, List<PgcChannelBean> list) {
        super(context, list);
        this.mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        int type = 1;
        // Example: header set, position 0 is 0 and position 2 is 1; no header, all 1.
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
        return R.layout.item_home_pgc_channel;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        if (viewType == 1){
            return new PgcChannelHolder(view);
        }else if (viewType == 0){
            return new BaseViewHolder(view) {
                @Override
                public void onRecycle() {
                }
            };
        }else {
            // getItemViewType returns only 0 or 1, so this is not reached from it.
            return null;
        }
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, PgcChannelBean data) {
        // The cast assumes a holder from the type 1 branch.
        PgcChannelHolder viewHolder = (PgcChannelHolder) holder;
        viewHolder.bindChannel(data, mContext);
    }
}

/*
 * Fills the nested two-column ad grid inside a news ad row. Each AppAdBean is bound by a
 * PgcNewsItemADHolder built with the mode given at construction, and a header view, when set,
 * takes position 0 with an empty holder. The outer adapter attaches tap handling through
 * setOnItemClickListener.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.AppAdBean;
import com.eldero.cx.activity.module.viewholder.PgcNewsItemADHolder;

import java.util.List;

public class PgcNewsItemADAdapter extends BaseRvAdapter<AppAdBean> {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_FOOTER = 2;

    private Context mContext;
    /**
     * Passed unchanged to every item holder; the outer news adapter supplies 0, 1 or 2 depending
     * on its row type.
     */
    private int mode;

    public PgcNewsItemADAdapter(Context context, List<AppAdBean> list, int mode) {
        super(context, list);
        mContext = context;
        this.mode = mode;
    }

    @Override
    public int getItemViewType(int position) {
        if (null == getHeaderView()) {
            // No header: every position is an ad item.
            return TYPE_ITEM;
        }

        if (0 == position) {
            return TYPE_HEADER;
        }

        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (TYPE_ITEM == viewType) {
            // Every item holder gets the same mode, so one grid never mixes modes.
            viewHolder = new PgcNewsItemADHolder(mContext, view, mode);
        } else if (viewType == TYPE_HEADER) {
            viewHolder = new BaseViewHolder(view) {
                @Override
                public void release() {
                }
            };
        }
        return viewHolder;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, AppAdBean appAdBean) {
        PgcNewsItemADHolder pgcNewsItemADHolder = (PgcNewsItemADHolder) holder;
        pgcNewsItemADHolder.bindAd(appAdBean, mContext);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // The same layout is returned for every view type, header included.
        return R.layout.item_pgc_news_item_ad;
    }
}

/*
 * Lists text strings in one layout via PgcAiContentHolder, giving each row a width computed from
 * the screen width and a top spacer on the first row. The width is fixed at construction and can
 * be replaced through setItemWidth.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.viewholder.PgcAiContentHolder;

import com.eldero.cx.activity.utils.AdCache;

import java.util.List;

/**
 * AI创作-内容展示 adapter
 */
public class PgcAiContentAdapter extends BaseRvAdapter<String> {

    // 默认取 17% 的宽度
    private float itemWidth;

    public PgcAiContentAdapter(Context context, List<String> list) {
        super(context, list);
        // Example: a 1000-pixel-wide screen gives 170; multiplying before dividing keeps the
        // result from collapsing to 0 if the width is an integer.
        itemWidth = AdCache.getScreenWidth() * 17 / 100;
    }

    @Override
    public int getItemViewType(int position) {
        // With a header, position 0 is type 0 and everything else 1; without one, all 1.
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
        return R.layout.item_pgc_ai_content;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        if (viewType == 1){
            return new PgcAiContentHolder(view);
        }else if (viewType == 0){
            return new BaseViewHolder(view) {
                @Override
                public void onRecycle() {
                }
            };
        }else {
            // Not produced by getItemViewType.
            return null;
        }
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, final int position, final String data) {
        PgcAiContentHolder viewHolder = (PgcAiContentHolder) holder;
        // The width is read at bind time, so a value from setItemWidth reaches only rows bound
        // afterwards.
        viewHolder.bindContent(data, context, position, itemWidth);
        // Only position 0 shows the spacer; other positions hide it, resetting recycled holders.
        viewHolder.viewTop.setVisibility(position == 0 ?
                View.VISIBLE : View.GONE);
    }


    public void setItemWidth(float itemWidth) {
        // Rows already bound keep the old width until they are bound again.
        this.itemWidth = itemWidth;
    }
}

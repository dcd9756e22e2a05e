/*
 * Turns a list of ZhangXinHaoBean entries into a two-column video grid through
 * HomeVideoColumnHolder, with an optional header slot in front. onBindItem lets the holder fill
 * the cell, then chooses the left or right spacer by whether the position is even or odd, so each
 * cell shows space only on the side facing the other column.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.ZhangXinHaoBean;
import com.eldero.cx.activity.module.viewholder.HomeVideoColumnHolder;

import java.util.List;

public class HomeVideoColumnAdapter extends BaseRvAdapter<ZhangXinHaoBean> {

    public HomeVideoColumnAdapter(Context context, List<ZhangXinHaoBean> data) {
        super(context, data);
    }

    // view type 0 is the header, 1 a normal item
    @Override
    public int getItemViewType(int position) {
        // With no header view set, position 0 is an ordinary row rather than a header.
        if (getHeaderView() == null) {
            return 1;
        }

        if (position == 0) {
            return 0;
        }

        return 1;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        if (viewType == 1) {
            return new HomeVideoColumnHolder(view);
        } else if (viewType == 0) {
            // The header view brings its own content, so this holder's initView does nothing.
            return new BaseViewHolder(view) {
                @Override
                public void initView() {
                }
            };
        }
        return null;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // viewType is ignored, so the header type maps to this item layout too.
        return R.layout.item_home_video_column;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, ZhangXinHaoBean zhangXinHaoBean) {
        HomeVideoColumnHolder homeVideoColumnHolder = (HomeVideoColumnHolder) holder;
        homeVideoColumnHolder.bindZhangXinHao(zhangXinHaoBean, context);
        // Even positions, the left column, hide viewLeft and show viewRight, and odd positions do
        // the reverse; for example, position 0 shows only viewRight and position 3 shows only
        // viewLeft.
        homeVideoColumnHolder.viewLeft.setVisibility(position % 2 == 0 ? View.GONE : View.VISIBLE);
        homeVideoColumnHolder.viewRight.setVisibility(position % 2 == 1 ? View.GONE : View.VISIBLE);
    }
}

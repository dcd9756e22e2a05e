/*
 * Lists ZhangXinHaoBean entries in a RecyclerView through HomeVideoColumnListHolder, with an
 * optional header slot at position 0 that is left unbound. onBindItem only casts the holder and
 * hands the bean and the adapter's context to bindZhangXinHao, which does all of the filling.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.ZhangXinHaoBean;
import com.eldero.cx.activity.module.viewholder.HomeVideoColumnListHolder;

import java.util.List;

public class HomeVideoColumnListAdapter extends BaseRvAdapter<ZhangXinHaoBean> {
    public HomeVideoColumnListAdapter(Context context, List<ZhangXinHaoBean> list) {
        super(context, list);
    }

    // view type 0 is the header, 1 a normal item
    @Override
    public int getItemViewType(int position) {
        // No header view means position 0 is an ordinary item too.
        if (getHeaderView() ==null) return 1;
        if (position == 0) return 0;
        return 1;
    }

    /**
     * The header holder has an empty bindView, so nothing is ever bound into it.
     */
    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        if (viewType == 1) return new HomeVideoColumnListHolder(view);
        if (viewType == 0) return new BaseViewHolder(view) {
            @Override
            public void bindView() {

            }
        };
        return null;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, ZhangXinHaoBean obj) {
        HomeVideoColumnListHolder columnListHolder = (HomeVideoColumnListHolder) holder;
        columnListHolder.bindZhangXinHao(obj, context);
    }

    /**
     * One layout serves every viewType.
     */
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_home_video_column_list;
    }
}

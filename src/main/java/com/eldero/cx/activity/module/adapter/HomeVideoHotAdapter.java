/*
 * Drives the hot video strip with one generic adapter whose rows may be NewsBean or PgcNewsBean
 * objects. Each row uses HomeVideoHotHolder. onBindItem picks the bindData overload by the item's
 * runtime class, then hides the viewRight view on the last data item.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.module.model.PgcNewsBean;
import com.eldero.cx.activity.module.viewholder.HomeVideoHotHolder;

import java.util.List;

/**
 * Adapter for the hot video strip: PgcNewsBean rows, or the old video tab's NewsBean rows.
 */
public class HomeVideoHotAdapter<T> extends BaseRvAdapter<T> {
    public HomeVideoHotAdapter(Context context, List<T> list) {
        super(context, list);
    }

    // view type 0 is the header, 1 a normal item
    @Override
    public int getItemViewType(int position) {
        // Position 0 is a header only when a header view has been set.
        if (getHeaderView()==null) return 1;
        if (position == 0) return 0;
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        if (viewType == 1) return new HomeVideoHotHolder(view);
        if (viewType == 0) return new BaseViewHolder(view) {
            @Override
            public void bindView() {

            }
        };
        return null;
    }

    /**
     * Anything that is not a NewsBean is cast to PgcNewsBean, so a list of another type fails with
     * a ClassCastException at bind time. With five items, position 4 equals getData().size()-1 and
     * hides viewRight, while positions 0 to 3 show it.
     */
    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, T obj) {
        HomeVideoHotHolder videoHotHolder = (HomeVideoHotHolder) holder;
        if (obj instanceof NewsBean) videoHotHolder.bindData((NewsBean) obj, context);
        else videoHotHolder.bindData((PgcNewsBean) obj, context);
        videoHotHolder.viewRight.setVisibility(position == getData().size()-1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_home_video_hot;
    }

}

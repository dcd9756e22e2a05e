/*
 * Binds video rows through HomeVideoHolder, choosing the bindData overload by the runtime type of
 * each item. getItemViewType and createViewHolder give an optional header slot an empty holder,
 * and onBindItem fills item rows and toggles their bottom view.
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
import com.eldero.cx.activity.module.viewholder.HomeVideoHolder;

import java.util.List;

/**
 * Video list that shows a bottom view only under the last item: PgcNewsBean rows, or the old video tab's NewsBean rows.
 */
public class HomeVideoAdapter<T> extends BaseRvAdapter<T> {

    public HomeVideoAdapter(Context context, List<T> data) {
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
            return new HomeVideoHolder(view);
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
        // The same layout id is returned for every view type.
        return R.layout.item_home_video;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, T item) {
        HomeVideoHolder homeVideoHolder = (HomeVideoHolder) holder;
        // Each item must be a NewsBean or a PgcNewsBean; any other type fails the cast on the else
        // branch.
        if (item instanceof NewsBean) homeVideoHolder.bindData((NewsBean) item, context);
        else homeVideoHolder.bindData((PgcNewsBean) item, context);
        // With 6 items, only position 5 shows viewBottom; a recycled holder is reset to GONE on
        // every other row.
        homeVideoHolder.viewBottom.setVisibility(position == getData().size() - 1 ? View.VISIBLE : View.GONE);
    }
}

/*
 * Binds ADBean items to rows inflated from one news-function layout, filling each through
 * HomeRecommendNewsFunctionHolder with the item and the adapter's context. After the fill, the
 * row's parity decides which of the holder's viewLeft and viewRight stays visible. With a header
 * view set, position 0 becomes view type 0 backed by an empty holder; otherwise, and for all later
 * positions, the type is 1.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.ADBean;
import com.eldero.cx.activity.module.viewholder.HomeRecommendNewsFunctionHolder;

import java.util.List;

public class HomeRecommendNewsFunctionAdapter extends BaseRvAdapter<ADBean> {

    public HomeRecommendNewsFunctionAdapter(Context context, List<ADBean> datas) {
        super(context, datas);
    }

    @Override
    public int getItemViewType(int position) {
        if (getHeaderView() == null) {
            return 1;
        } else {
            if (position == 0) {
                return 0;
            } else {
                return 1;
            }
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_home_recommend_news_function;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == 1) {
            viewHolder = new HomeRecommendNewsFunctionHolder(view);
        } else if (viewType == 0) {
            viewHolder = new BaseViewHolder(view) {
                @Override
                protected void initView() {

                }
            };
        }

        return viewHolder;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, ADBean data) {
        HomeRecommendNewsFunctionHolder homeRecommendNewsFunctionHolder = (HomeRecommendNewsFunctionHolder) holder;

        homeRecommendNewsFunctionHolder.initData(data, context);

        // Parity rule for any non-negative position: even hides viewLeft and keeps viewRight, and
        // odd does the opposite, so position 0 shows only viewRight and position 1 shows only
        // viewLeft.
        homeRecommendNewsFunctionHolder.viewLeft.setVisibility(
                position % 2 == 0 ? View.GONE : View.VISIBLE
        );

        homeRecommendNewsFunctionHolder.viewRight.setVisibility(
                position % 2 == 1 ? View.GONE : View.VISIBLE
        );
    }
}

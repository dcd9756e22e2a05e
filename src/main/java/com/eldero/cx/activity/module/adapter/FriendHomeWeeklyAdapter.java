/*
 * Turns a list of UgcWeeklyBean rows into weekly rows through FriendHomeWeeklyHolder and puts
 * medal images on the first three positions. getItemViewType chooses header or item,
 * createViewHolder wraps the inflated view, and onBindItem lets the holder fill the row before it
 * sets the medal. getItemLayoutId returns one layout id whatever the view type.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.UgcWeeklyBean;
import com.eldero.cx.activity.module.viewholder.FriendHomeWeeklyHolder;

import java.util.List;

public class FriendHomeWeeklyAdapter extends BaseRvAdapter<UgcWeeklyBean> {

    public FriendHomeWeeklyAdapter(Context context, List<UgcWeeklyBean> data) {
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
            return new FriendHomeWeeklyHolder(view);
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
        return R.layout.item_friend_home_weekly;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, UgcWeeklyBean ugcWeeklyBean) {
        // The cast succeeds only for holders made for view type 1.
        FriendHomeWeeklyHolder friendHomeWeeklyHolder = (FriendHomeWeeklyHolder) holder;
        // bindData runs first, and the medal lines below then override whatever ivRanking state
        // the row has.
        friendHomeWeeklyHolder.bindData(ugcWeeklyBean, context);
        // Positions 0, 1 and 2 get the first, second and third medal drawables; position 3 and
        // later hide the image.
        if (position == 0) {
            friendHomeWeeklyHolder.ivRanking.setVisibility(View.VISIBLE);
            friendHomeWeeklyHolder.ivRanking.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_app_friend_ranking_one));
        } else if (position == 1) {
            friendHomeWeeklyHolder.ivRanking.setVisibility(View.VISIBLE);
            friendHomeWeeklyHolder.ivRanking.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_app_friend_ranking_two));
        } else if (position == 2) {
            friendHomeWeeklyHolder.ivRanking.setVisibility(View.VISIBLE);
            friendHomeWeeklyHolder.ivRanking.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_app_friend_ranking_three));
        } else {
            // A recycled holder may still show a medal from an earlier top-three position, so the
            // image is hidden explicitly.
            friendHomeWeeklyHolder.ivRanking.setVisibility(View.GONE);
        }
    }
}

/*
 * Turns a list of UgcWeeklyBean rows into ranking rows and marks the first three positions with
 * medal images. The base adapter asks getItemViewType for a type, passes the inflated view to
 * createViewHolder for a holder of that type, and then calls onBindItem to fill it. The optional
 * header gets an empty holder that binds nothing. getItemLayoutId returns one layout id whatever
 * the view type.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.UgcWeeklyBean;
import com.eldero.cx.activity.module.viewholder.FriendHomeRankingHolder;

import java.util.List;

public class FriendHomeRankingAdapter  extends BaseRvAdapter<UgcWeeklyBean> {

    public FriendHomeRankingAdapter(Context context, List<UgcWeeklyBean> data) {
        super(context, data);
    }

    // view type 0 is the header, 1 a normal item
    @Override
    public int getItemViewType(int position) {
        // With no header view set, position 0 is an ordinary ranking row rather than a header.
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
            return new FriendHomeRankingHolder(view);
        } else if (viewType == 0) {
            // The header view carries its own content, so its holder has nothing to find or bind
            // in initView.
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
        return R.layout.item_friend_home_ranking;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, UgcWeeklyBean ugcWeeklyBean) {
        // The cast succeeds only for holders made for view type 1.
        FriendHomeRankingHolder friendHomeRankingHolder = (FriendHomeRankingHolder) holder;
        friendHomeRankingHolder.bindRanking(ugcWeeklyBean, context);
        // Positions 0, 1 and 2 get the first, second and third medal drawables; position 5, for
        // example, falls through to the else branch.
        if (position == 0) {
            friendHomeRankingHolder.ivRanking.setVisibility(View.VISIBLE);
            friendHomeRankingHolder.ivRanking.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_app_friend_ranking_one));
        } else if (position == 1) {
            friendHomeRankingHolder.ivRanking.setVisibility(View.VISIBLE);
            friendHomeRankingHolder.ivRanking.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_app_friend_ranking_two));
        } else if (position == 2) {
            friendHomeRankingHolder.ivRanking.setVisibility(View.VISIBLE);
            friendHomeRankingHolder.ivRanking.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_app_friend_ranking_three));
        } else {
            // Hiding the medal explicitly matters because a recycled holder can still show the
            // medal from a top-three position it was bound to before.
            friendHomeRankingHolder.ivRanking.setVisibility(View.GONE);
        }
    }
}

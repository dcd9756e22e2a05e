/*
 * Feeds NewsBean entries into a RecyclerView through BaseRvAdapter, which supplies the data list,
 * the optional header view and the context. getItemViewType makes position 0 a header only while a
 * header view is set, and createViewHolder turns that type into an empty holder and every item
 * into a FriendHolder. onBindItem fills each FriendHolder and sets its decorations from
 * displayMode and position. Taps on the follow, praise, comment and share views go to an
 * onItemChildClick callback set through setOnItemChildClickListener.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.module.viewholder.FriendHolder;

import java.util.List;

public class FriendAdapter extends BaseRvAdapter<NewsBean> {

    /**
     * Picks the top decorations in onBindItem: 0 hides both head views on every row, 1 shows
     * viewHead on position 0 only, and any other value also shows viewHeadTop there.
     */
    public int displayMode;

    public static final int TYPE_ITEM = 1;

    public static final int TYPE_HEADER = 0;

    public static final int TYPE_FOOTER = 2;

    /**
     * Read when a tap happens, not at bind time, so a listener set after rows are bound still gets
     * clicks; while it is null, taps do nothing.
     */
    public FriendAdapter.onItemChildClick itemChildClickListener;

    public FriendAdapter(Context context, int displayMode, List<NewsBean> datas) {
        super(context, datas);
        this.displayMode = displayMode;
    }

    @Override
    public int getItemViewType(int position) {
        if(getHeaderView() == null){
            return TYPE_ITEM;
        }else{
            if (position == 0) {
                return TYPE_HEADER;
            } else {
                return TYPE_ITEM;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        if(viewType == TYPE_ITEM){
            return new FriendHolder(view);
        }else if(viewType == TYPE_HEADER){
            // Header rows get a holder with an empty bindView, so nothing is bound into them here.
            return new BaseViewHolder(view) {
                @Override
                public void bindView() {

                }
            };
        }else{
            return null;
        }
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, NewsBean newsBean) {
        FriendHolder friendHolder = (FriendHolder) holder;
        friendHolder.bindNews(newsBean, context);
        // Every branch sets all three views because holders are recycled and keep old visibility;
        // with displayMode 2, position 0 shows viewHeadTop and viewHead and hides the top divider,
        // while position 3 hides both heads and shows the divider.
        if (displayMode == 0) {
            friendHolder.viewHeadTop.setVisibility(View.GONE);
            friendHolder.viewHead.setVisibility(View.GONE);
            friendHolder.viewDividerTop.setVisibility(View.VISIBLE);
        } else if (displayMode == 1) {
            friendHolder.viewHeadTop.setVisibility(View.GONE);
            friendHolder.viewHead.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            friendHolder.viewDividerTop.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        } else {
            friendHolder.viewHeadTop.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            friendHolder.viewHead.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            friendHolder.viewDividerTop.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        }
        // Shown only when position equals the last index of getData(); with 5 entries that is
        // position 4.
        friendHolder.viewBottom.setVisibility(getData().size() - 1 == position ? View.VISIBLE : View.GONE);
        // Each lambda captures this bind's newsBean and position, so a tap reports the values from
        // the holder's most recent bind.
        friendHolder.tvFollow.setOnClickListener(v -> {
            if (itemChildClickListener != null) {
                itemChildClickListener.onFollowClick(newsBean, position);
            }
        });
        friendHolder.tvPraise.setOnClickListener(v -> {
            if (itemChildClickListener != null) {
                itemChildClickListener.onPraiseClick(newsBean, position);
            }
        });
        friendHolder.tvComment.setOnClickListener(v -> {
            if (itemChildClickListener != null) {
                itemChildClickListener.onCommentClick(newsBean, position);
            }
        });
        friendHolder.tvShare.setOnClickListener(v -> {
            if (itemChildClickListener != null) {
                itemChildClickListener.onShareClick(newsBean, position);
            }
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_friend;
    }

    public void setOnItemChildClickListener(FriendAdapter.onItemChildClick itemChildClickListener) {
        this.itemChildClickListener = itemChildClickListener;
    }

    public interface onItemChildClick {
        //关注
        void onFollowClick(NewsBean newsBeanItem, int position);
        //赞
        void onPraiseClick(NewsBean newsBeanItem, int position);
        //评论
        void onCommentClick(NewsBean newsBeanItem, int position);
        //分享
        void onShareClick(NewsBean newsBeanItem, int position);
    }
}

/*
 * Renders a feed of PgcNewsBean posts and forwards two kinds of tap to a FriendHomeListListener:
 * the head area with the post and its bind position, and the topic label with the post's first
 * topic. Listeners are attached on every bind, and when no listener is set, taps are ignored. View
 * types follow the shared header pattern of type 0 only at position 0 when a header view exists.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.FriendTopic;
import com.eldero.cx.activity.module.model.PgcNewsBean;
import com.eldero.cx.activity.module.viewholder.FriendHomeListHolder;
import com.eldero.cx.activity.utils.CollectionUtils;

import java.util.List;

public class FriendHomeListAdapter extends BaseRvAdapter<PgcNewsBean> {
    /**
     * Null until setListener is called; both click handlers check it before forwarding.
     */
    private FriendHomeListListener listener;


    public FriendHomeListAdapter(Context context, List<PgcNewsBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewtype) {
        return R.layout.item_friend_home_list;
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
    public RecyclerView.ViewHolder createViewHolder(View itemView, int viewType) {
        if (viewType == 1) {
            return new FriendHomeListHolder(itemView);
        } else if (viewType == 0) {
            return new BaseViewHolder(itemView) {
                @Override
                public void recycle() {

                }
            };
        }
        return null;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, PgcNewsBean model) {
        FriendHomeListHolder homeListHolder = (FriendHomeListHolder) holder;
        homeListHolder.bindNews(model, context);
        // Both click listeners are replaced on every bind, so a recycled row forwards the post it
        // now shows rather than the one it showed before.
        homeListHolder.rlHead.setOnClickListener(v -> onHeadClick(model, position, v));
        homeListHolder.tvTopic.setOnClickListener(v -> onTopicClick(model, v));
    }

    /**
     * 头像点击
     *
     * @param model    bean
     * @param position position
     * @param v        view
     */
    private void onHeadClick(PgcNewsBean model, int position, View v) {
        if (listener != null) {
            listener.onHeadClick(model, position);
        }
    }

    /**
     * 话题点击
     *
     * @param model bean
     * @param v     view
     */
    private void onTopicClick(PgcNewsBean model, View v) {
        if (listener != null) {
            // Only the first topic is passed: a post with topics A and B sends A, and when
            // CollectionUtils.isEmpty reports the list empty, null is sent instead, so
            // onTopicSelected must handle null.
            listener.onTopicSelected(CollectionUtils.isEmpty(model.getTopicList()) ? null : model.getTopicList().get(0));
        }
    }

    public void setListener(FriendHomeListListener listener) {
        this.listener = listener;
    }

    /**
     * A head tap gets the post and its bind position; a topic tap gets only the chosen topic,
     * which may be null.
     */
    public interface FriendHomeListListener {
        void onHeadClick(PgcNewsBean bean, int position);

        void onTopicSelected(FriendTopic topic);
    }
}

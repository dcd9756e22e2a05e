package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.FriendTopic;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.module.model.PgcNewsBean;
import com.eldero.cx.activity.module.viewholder.FriendNewHolder;

import com.eldero.cx.activity.utils.CollectionUtils;

import java.util.List;

/**
 * News list with topic labels and an optional divider. Clicks go to a listener that may be null.
 * Rows are PgcNewsBean (avatar and topic clicks to OnNewsActionListener) or the other version's
 * NewsBean posts (to onItemChildClick).
 */
public class FriendNewAdapter<T> extends BaseRvAdapter<T> {
    /**
     * When true, divider visibility is never touched and keeps whatever the layout or a recycled
     * bind left.
     */
    private boolean hideLine;
    private OnNewsActionListener listener;
    private onItemChildClick itemChildClick;

    public FriendNewAdapter(Context context, List<T> data) {
        super(context, data);
    }

    public FriendNewAdapter(Context context, List<T> data, boolean hideLine) {
        super(context, data);
        this.hideLine = hideLine;
    }

    // view type 0 is the header, 1 a normal item
    @Override
    public int getItemViewType(int position) {
        if (getHeaderView() == null) {
            return 1;
        }

        if (position == 0) {
            return 0;
        }

        return 1;
    }

    /**
     * Type 1 gets the news holder and type 0 an empty header holder. Other types return null.
     */
    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        if (viewType == 1) {
            return new FriendNewHolder(view);
        } else if (viewType == 0) {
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
        return R.layout.item_friend_new;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, T item) {
        FriendNewHolder friendNewHolder = (FriendNewHolder) holder;
        if (item instanceof NewsBean) {
            bindPost(friendNewHolder, position, (NewsBean) item);
            return;
        }
        PgcNewsBean pgcNewsBean = (PgcNewsBean) item;
        friendNewHolder.bindData(pgcNewsBean, context);
        // The divider is hidden only on the last data item. With a five-item list, position 4
        // hides it.
        if (!hideLine) {
            friendNewHolder.viewLine.setVisibility(getData().size() - 1 == position ? View.GONE : View.VISIBLE);
        }
        friendNewHolder.flowLayoutLabel.setVisibility(CollectionUtils.isEmpty(pgcNewsBean.getTopicList()) ? View.GONE : View.VISIBLE);
        // A new label adapter is built on every bind, so a recycled holder never keeps old topics.
        if (!CollectionUtils.isEmpty(pgcNewsBean.getTopicList())) {
            FlowLabelFriendAdapter flowLabelAdapter = new FlowLabelFriendAdapter(R.layout.item_friend_theme_label, pgcNewsBean.getTopicList());
            friendNewHolder.flowLayoutLabel.setAdapter(flowLabelAdapter);
            flowLabelAdapter.setOnSelectedChangedListener(topic -> notifyTopicClick(pgcNewsBean, topic));
        }
        // The avatar click captures the position at bind time.
        friendNewHolder.civHeader.setOnClickListener(v -> notifyNewsClick(pgcNewsBean, position, v));
    }

    private void bindPost(FriendNewHolder friendNewHolder, int position, NewsBean newsBean) {
        friendNewHolder.bindData(newsBean, context);
        if (!hideLine) {
            friendNewHolder.viewLine.setVisibility(getData().size() - 1 == position ? View.GONE : View.VISIBLE);
        }
        friendNewHolder.flowLayoutLabel.setVisibility(CollectionUtils.isEmpty(newsBean.getTopics()) ? View.GONE : View.VISIBLE);
        if (!CollectionUtils.isEmpty(newsBean.getTopics())) {
            FlowLabelFriendAdapter flowLabelAdapter = new FlowLabelFriendAdapter(R.layout.item_friend_theme_label, newsBean.getTopics());
            friendNewHolder.flowLayoutLabel.setAdapter(flowLabelAdapter);
            flowLabelAdapter.setOnSelectedChangedListener(topic -> {
                if (itemChildClick != null) {
                    itemChildClick.onTopicClick(newsBean, topic);
                }
            });
        }
        friendNewHolder.civHeader.setOnClickListener(v -> {
            if (itemChildClick != null) {
                itemChildClick.onUserClick(newsBean, position);
            }
        });
    }

    /**
     * Does nothing until a listener is set. The clicked view is unused.
     */
    private void notifyNewsClick(PgcNewsBean pgcNewsBean, int position, View view) {
        if (listener != null) {
            listener.onHeaderClick(pgcNewsBean, position);
        }
    }

    private void notifyTopicClick(PgcNewsBean pgcNewsBean, FriendTopic friendTopic) {
        if (listener != null) {
            listener.onTopicClick(pgcNewsBean, friendTopic);
        }
    }

    public void setListener(OnNewsActionListener listener) {
        this.listener = listener;
    }

    public void setOnItemChildClick(onItemChildClick itemChildClick) {
        this.itemChildClick = itemChildClick;
    }

    public interface onItemChildClick {

        void onUserClick(NewsBean newsBean, int position);

        void onTopicClick(NewsBean newsBean, FriendTopic topic);
    }

    public interface OnNewsActionListener {

        void onHeaderClick(PgcNewsBean pgcNewsBean, int position);

        void onTopicClick(PgcNewsBean pgcNewsBean, FriendTopic friendTopic);
    }
}

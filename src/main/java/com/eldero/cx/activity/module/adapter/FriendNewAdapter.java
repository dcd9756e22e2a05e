/*
 * Shows a list of posts, either PgcNewsBean items or older NewsBean items, in one row layout
 * through FriendNewHolder. onBindItem converts each NewsBean into a fresh PgcNewsBean with toPost,
 * binds it, sets the divider and topic labels, and wires clicks on the author avatar and on the
 * labels. Those clicks go to whichever of the two optional listeners is set, and to both if both
 * are set. OnNewsActionListener receives the converted post, while onItemChildClick receives the
 * original item as a NewsBean.
 */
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

public class FriendNewAdapter<T> extends BaseRvAdapter<T> {
    /**
     * When true, onBindItem leaves viewLine alone; when false, the divider is shown on every row
     * except the last.
     */
    private boolean hideLine;
    /**
     * Receives avatar and topic clicks with the PgcNewsBean that was bound, which for a NewsBean
     * item is the converted copy.
     */
    private OnNewsActionListener listener;
    /**
     * Receives the same clicks with the original item cast to NewsBean, so it is meant for lists
     * whose items are NewsBean.
     */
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
            return new FriendNewHolder(view);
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
        return R.layout.item_friend_new;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, T item) {
        // The old lists' NewsBean rows are shown as the post they describe.
        PgcNewsBean pgcNewsBean = item instanceof NewsBean ? toPost((NewsBean) item) : (PgcNewsBean) item;
        // Any item that is not a NewsBean must be a PgcNewsBean, or the cast above fails.
        FriendNewHolder friendNewHolder = (FriendNewHolder) holder;
        friendNewHolder.bindData(pgcNewsBean, context);
        if (!hideLine) {
            // The last data index hides the divider; with 4 items, position 3 gets GONE and
            // positions 0 to 2 get VISIBLE.
            friendNewHolder.viewLine.setVisibility(getData().size() - 1 == position ? View.GONE : View.VISIBLE);
        }
        // The label row is hidden when the topic list is null or empty, so an older bound row
        // cannot leave stale labels showing.
        friendNewHolder.flowLayoutLabel.setVisibility(CollectionUtils.isEmpty(pgcNewsBean.getTopicList()) ? View.GONE : View.VISIBLE);
        if (!CollectionUtils.isEmpty(pgcNewsBean.getTopicList())) {
            // A new label adapter is built on each bind, so the listener below always refers to
            // this row's own bean.
            FlowLabelFriendAdapter flowLabelAdapter = new FlowLabelFriendAdapter(R.layout.item_friend_theme_label, pgcNewsBean.getTopicList());
            friendNewHolder.flowLayoutLabel.setAdapter(flowLabelAdapter);
            // Selecting a label reports that topic together with the row it belongs to.
            flowLabelAdapter.setOnSelectedChangedListener(topic -> notifyTopicClick(item, pgcNewsBean, topic));
        }
        // The click handler keeps the position from bind time, which is the value later passed to
        // the listeners.
        friendNewHolder.civHeader.setOnClickListener(v -> notifyNewsClick(item, pgcNewsBean, position, v));
    }

    /**
     * Calls listener before itemChildClick; the view argument is passed in but not forwarded.
     */
    private void notifyNewsClick(T item, PgcNewsBean pgcNewsBean, int position, View view) {
        if (listener != null) {
            listener.onHeaderClick(pgcNewsBean, position);
        }
        if (itemChildClick != null) {
            itemChildClick.onUserClick((NewsBean) item, position);
        }
    }

    /**
     * Calls listener with the bound post and then itemChildClick with the original item, each only
     * if it is set.
     */
    private void notifyTopicClick(T item, PgcNewsBean pgcNewsBean, FriendTopic friendTopic) {
        if (listener != null) {
            listener.onTopicClick(pgcNewsBean, friendTopic);
        }
        if (itemChildClick != null) {
            itemChildClick.onTopicClick((NewsBean) item, friendTopic);
        }
    }

    /**
     * Copies only the fields the row shows; the NewsBean's creation date goes into createTime and
     * its topics into topicList, and no other fields are copied.
     */
    private static PgcNewsBean toPost(NewsBean bean) {
        PgcNewsBean post = new PgcNewsBean();
        post.setFace(bean.getFace());
        post.setNickName(bean.getNickName());
        post.setCreateTime(bean.getCreateDatetime());
        post.setClick(bean.getClick());
        post.setTitle(bean.getTitle());
        post.setPicList(bean.getPicList());
        post.setVideo(bean.getVideo());
        post.setTopicList(bean.getTopics());
        return post;
    }

    public void setOnItemChildClick(onItemChildClick itemChildClick) {
        this.itemChildClick = itemChildClick;
    }

    public void setListener(OnNewsActionListener listener) {
        this.listener = listener;
    }

    /**
     * Click callbacks for any item type, given the PgcNewsBean that was actually bound.
     */
    public interface OnNewsActionListener {

        void onHeaderClick(PgcNewsBean pgcNewsBean, int position);

        void onTopicClick(PgcNewsBean pgcNewsBean, FriendTopic friendTopic);
    }

    /**
     * Clicks on a NewsBean row's author and topic labels.
     */
    public interface onItemChildClick {

        /**
         * position is the value captured when the row was bound.
         */
        void onUserClick(NewsBean newsBean, int position);

        void onTopicClick(NewsBean newsBean, FriendTopic friendTopic);
    }
}

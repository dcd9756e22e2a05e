/*
 * Renders a news feed in one of two modes fixed at construction: the two-argument constructor
 * handles PgcNewsBean rows with types 1 to 4, while the four-argument one sets mIsOldFeed and
 * handles NewsBean rows, including type 5 and the negative section types. Each row's arctype is
 * its view type, and getItemLayoutId, createViewHolder and onBindItem each branch on mIsOldFeed to
 * the matching private helper. In the old feed, binding also toggles the top spacer and, only when
 * an OnAdapterClick is already set, wires row and section buttons to it.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.module.model.HomeFriendBean;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.module.model.PgcNewsBean;
import com.eldero.cx.activity.module.viewholder.BaseNewsHolder;
import com.eldero.cx.activity.module.viewholder.NewsBigADHolder;
import com.eldero.cx.activity.module.viewholder.NewsBigHolder;
import com.eldero.cx.activity.module.viewholder.NewsBigNewHolder;
import com.eldero.cx.activity.module.viewholder.NewsFriendHolder;
import com.eldero.cx.activity.module.viewholder.NewsNewsCXHolder;
import com.eldero.cx.activity.module.viewholder.NewsOneHolder;
import com.eldero.cx.activity.module.viewholder.NewsOneNewHolder;
import com.eldero.cx.activity.module.viewholder.NewsSlowLiveHolder;
import com.eldero.cx.activity.module.viewholder.NewsTVHolder;
import com.eldero.cx.activity.module.viewholder.NewsThreeHolder;
import com.eldero.cx.activity.module.viewholder.NewsThreeNewHolder;
import com.eldero.cx.activity.module.viewholder.NewsTopicHolder;
import com.eldero.cx.activity.module.viewholder.NewsZeroHolder;
import com.eldero.cx.activity.module.viewholder.NewsZeroNewHolder;

import java.util.List;

/**
 * 新闻列表: PgcNewsBean rows (two-argument form) or the old feed's NewsBean rows with its section rows
 * (four-argument form; the sections are the negative arctypes that APPHomeDataUtils inserts).
 */
public class NewsAdapter<T> extends BaseRvAdapter<T> {

        /**
         * Passed to every row holder constructor; same context the base receives.
         */
        private Context mContext;

        /**
         * False unless the four-argument constructor ran; nothing in this class changes it
         * afterwards, so one adapter does not mix the two row types.
         */
        private boolean mIsOldFeed;
        private boolean mIsTopView;
        private boolean mIsShowCircleView;
        /**
         * Used only on the old-feed path; it must be set before rows are bound for them to get
         * click handlers.
         */
        private OnAdapterClick adapterClickListener;

        public NewsAdapter(Context context, List<T> list) {
        super(context, list);
        this.mContext = context;
        }

        /**
         * mIsTopView shows a top spacer on the item at position 0; mIsShowCircleView is passed to
         * the row holders (it hides the author header).
         */
        public NewsAdapter(Context context, List<T> list, boolean mIsTopView, boolean mIsShowCircleView) {
        this(context, list);
        this.mIsOldFeed = true;
        this.mIsTopView = mIsTopView;
        this.mIsShowCircleView = mIsShowCircleView;
        }

        public void setOnAdapterClick(OnAdapterClick adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
        }

        /**
         * Any item that is not a PgcNewsBean is cast to NewsBean, so list items of another class
         * throw ClassCastException here.
         */
        private int arctype(T item) {
        return item instanceof PgcNewsBean ? ((PgcNewsBean) item).getArctype() : ((NewsBean) item).getArctype();
        }

        @Override
        public int getItemViewType(int position) {
        // Without a header, the view type is the arctype of the item at the same position.
        if (getHeaderView() == null){
        int type = arctype(getData().get(position));
        return type;
        }else {
        // With a header, position 0 is type 0 and the data shift by one: position 3 takes the
        // arctype of getData().get(2).
        if (position == 0){
        return 0;
        }else
        return arctype(getData().get(position - 1));
        }
        }

        @Override
        public int getItemLayoutId(int viewType) {
        // Old-feed types, including 5 and the negatives, are looked up in their own table.
        if (mIsOldFeed){
        return oldFeedLayoutId(viewType);
        }
        if (viewType == 1){
        return R.layout.item_news_zero;
        }else if (viewType == 2){
        return R.layout.item_news_one;
        }else if (viewType == 3){
        return R.layout.item_news_three;
        }else if (viewType == 4){
        return R.layout.item_news_big;
        }
        // Any other type, including 0, gets layout id 0 from this method.
        return 0;
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        // Type 0 skips the old-feed table, so the header gets the same empty holder in both modes.
        if (mIsOldFeed && viewType != 0){
        return createOldFeedHolder(view, viewType);
        }
        if (viewType == 1){
        return new NewsZeroHolder(mContext, view);
        }else if (viewType == 2){
        return new NewsOneHolder(mContext, view);
        }else if (viewType == 3){
        return new NewsThreeHolder(mContext, view);
        }else if (viewType == 4){
        return new NewsBigHolder(mContext, view);
        }else if (viewType == 0){
        // Header holder whose bindNews does nothing.
        return new BaseNewsHolder(view) {
        @Override
        public void bindNews(PgcNewsBean news) {

        }
        };
        }else {
        // Types outside 0 to 4 yield no holder on this path.
        return null;
        }
        }

@Override
public void onBindItem(RecyclerView.ViewHolder holder, int position, T item) {
        BaseNewsHolder holder1 = (BaseNewsHolder) holder;
        // Old-feed items are cast to NewsBean and bound by bindOldFeedItem; nothing below runs for
        // them.
        if (mIsOldFeed){
        bindOldFeedItem(holder1, position, (NewsBean) item);
        return;
        }
        PgcNewsBean data = (PgcNewsBean) item;
        holder1.bindNews(data);
        int type = getItemViewType(holder.getPosition());
        if (type == 1){
        NewsZeroHolder holder2 = (NewsZeroHolder) holder1;
        }else if (type == 2){
        NewsOneHolder holder2 = (NewsOneHolder) holder1;
        }else if (type == 3){
        NewsThreeHolder holder2 = (NewsThreeHolder) holder1;
        }else if (type == 4){
        NewsBigHolder holder2 = (NewsBigHolder) holder1;
        }

        }
        
        /**
         * Maps old-feed types to layouts: 1 to 4 are the article layouts, 5 the big ad row, -11 to
         * -15 the section rows; anything else gives 0.
         */
        private int oldFeedLayoutId(int viewType) {
        switch (viewType) {
        case 1: return R.layout.item_news_zero_new;
        case 2: return R.layout.item_news_one_new;
        case 3: return R.layout.item_news_three_new;
        case 4: return R.layout.item_news_big_new;
        case 5: return R.layout.item_news_big_ad;
        case -11: return R.layout.item_news_tv;
        case -12: return R.layout.item_news_slow_live;
        case -13: return R.layout.item_news_topic;
        case -14: return R.layout.item_news_cx;
        case -15: return R.layout.item_news_friend;
        default: return 0;
        }
        }

        /**
         * Types 1 to 3 get mIsShowCircleView and a false flag; the big, ad and section holders
         * take only context and view. An unknown type returns null.
         */
        private RecyclerView.ViewHolder createOldFeedHolder(View view, int viewType) {
        switch (viewType) {
        case 1: return new NewsZeroNewHolder(mContext, view, mIsShowCircleView, false);
        case 2: return new NewsOneNewHolder(mContext, view, mIsShowCircleView, false);
        case 3: return new NewsThreeNewHolder(mContext, view, mIsShowCircleView, false);
        case 4: return new NewsBigNewHolder(mContext, view);
        case 5: return new NewsBigADHolder(mContext, view);
        case -11: return new NewsTVHolder(mContext, view);
        case -12: return new NewsSlowLiveHolder(mContext, view);
        case -13: return new NewsTopicHolder(mContext, view);
        case -14: return new NewsNewsCXHolder(mContext, view);
        case -15: return new NewsFriendHolder(mContext, view);
        default: return null;
        }
        }

        private void bindOldFeedItem(BaseNewsHolder holder, int position, NewsBean data) {
        // initData runs first so the holder is filled before its spacer and buttons are set.
        holder.initData(data);
        // Each of types 1 to 4 has its own spacer view; it is shown only when mIsTopView is set
        // and position is 0 and hidden otherwise, which also resets recycled holders. Example:
        // mIsTopView true, position 0 gives VISIBLE, position 1 gives GONE.
        if (holder instanceof NewsZeroNewHolder) {
        ((NewsZeroNewHolder) holder).viewTopZero.setVisibility((mIsTopView && position == 0) ? View.VISIBLE : View.GONE);
        } else if (holder instanceof NewsOneNewHolder) {
        ((NewsOneNewHolder) holder).viewTopOne.setVisibility((mIsTopView && position == 0) ? View.VISIBLE : View.GONE);
        } else if (holder instanceof NewsThreeNewHolder) {
        ((NewsThreeNewHolder) holder).viewTopThree.setVisibility((mIsTopView && position == 0) ? View.VISIBLE : View.GONE);
        } else if (holder instanceof NewsBigNewHolder) {
        ((NewsBigNewHolder) holder).viewTopBig.setVisibility((mIsTopView && position == 0) ? View.VISIBLE : View.GONE);
        }
        // With no listener, no click handlers are attached; rows bound before setOnAdapterClick
        // keep none until they are bound again.
        if (adapterClickListener == null) {
        return;
        }
        // The ad close button reports the position captured at this bind to onItemRemove. The
        // friend row's inner adapter gets a method reference, which is bound to the listener
        // object current at this bind.
        if (holder instanceof NewsBigADHolder) {
        ((NewsBigADHolder) holder).ivAdvertCloseBigAD.setOnClickListener(v -> adapterClickListener.onItemRemove(position));
        } else if (holder instanceof NewsTVHolder) {
        ((NewsTVHolder) holder).ivTV.setOnClickListener(v -> adapterClickListener.onLiveClick());
        ((NewsTVHolder) holder).ivBroadcast.setOnClickListener(v -> adapterClickListener.onBroadcastClick());
        } else if (holder instanceof NewsSlowLiveHolder) {
        ((NewsSlowLiveHolder) holder).ivSlowLiveMore.setOnClickListener(v -> adapterClickListener.onPanoramaClick());
        } else if (holder instanceof NewsNewsCXHolder) {
        ((NewsNewsCXHolder) holder).ivNewsCXMore.setOnClickListener(v -> adapterClickListener.onNewsMoreClick());
        } else if (holder instanceof NewsTopicHolder) {
        ((NewsTopicHolder) holder).ivTopicMore.setOnClickListener(v -> adapterClickListener.onTopicMoreClick());
        } else if (holder instanceof NewsFriendHolder) {
        ((NewsFriendHolder) holder).adapter.setOnAdapterClickListener(adapterClickListener::onFriendFocusClick);
        }
        }

        /**
         * The old feed's row and section clicks.
         */
        public interface OnAdapterClick {
        /**
         * Receives the big-ad row's position as passed to onBindItem.
         */
        void onItemRemove(int position);

        void onNewsMoreClick();

        void onPanoramaClick();

        void onTopicMoreClick();

        void onBroadcastClick();

        void onLiveClick();

        /**
         * Forwarded from the friend row's inner adapter with the arguments it passes.
         */
        void onFriendFocusClick(HomeFriendBean bean, int position);
        }
}

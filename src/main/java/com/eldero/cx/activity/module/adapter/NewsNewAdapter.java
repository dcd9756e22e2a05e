/*
 * Shows NewsBean items in four row styles chosen by each item's arctype: 1 uses the zero layout
 * and holder, 2 uses the one layout and holder, and 3 and 4 share the three layout and holder.
 * Each holder is built with the adapter's circle-view and publish-time flags and fills itself
 * through initData, and then onBindItem adds the top marker, the topic labels and the click wiring
 * for that style. Taps on the row, the avatar, the more arrow and a topic label go to the
 * OnAdapterClick set through setOnAdapterClick, together with the bound item and position.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.module.model.FriendTopic;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.module.viewholder.BaseNewsHolder;
import com.eldero.cx.activity.module.viewholder.NewsOneNewHolder;
import com.eldero.cx.activity.module.viewholder.NewsThreeNewHolder;
import com.eldero.cx.activity.module.viewholder.NewsZeroNewHolder;
import com.eldero.cx.activity.utils.CollectionUtils;

import java.util.List;

public class NewsNewAdapter extends BaseRvAdapter<NewsBean> {

    /**
     * Hides any inherited context inside this class; every constructor sets it, and it is handed
     * to each holder when the holder is created.
     */
    private Context context;

    private OnAdapterClick adapterClickListener;

    /**
     * The flags default to false and are fixed at construction: mIsTopView enables the top marker
     * on the first row, and mIsShowCircleView and mIsShowPubTime are passed to every holder
     * constructor.
     */
    private boolean mIsTopView;
    private boolean mIsShowCircleView;
    private boolean mIsBg;
    private boolean mIsShowPubTime;

    public void setOnAdapterClick(OnAdapterClick adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    public NewsNewAdapter(Context context, List<NewsBean> datas) {
        super(context, datas);
        this.context = context;
    }


    /**
     * Leaves mIsTopView, mIsShowCircleView and mIsShowPubTime false.
     */
    public NewsNewAdapter(Context context, List<NewsBean> datas, boolean mIsBg) {
        super(context, datas);
        this.context = context;
        this.mIsBg = mIsBg;
    }
    /**
     * The publish time flag stays false with this overload.
     */
    public NewsNewAdapter(Context context, List<NewsBean> datas, boolean mIsTopView, boolean mIsShowCircleView) {
        super(context, datas);
        this.context = context;
        this.mIsTopView = mIsTopView;
        this.mIsShowCircleView = mIsShowCircleView;
    }

    public NewsNewAdapter(Context context, List<NewsBean> datas, boolean mIsTopView, boolean mIsShowCircleView,boolean isShowPubTime) {
        super(context, datas);
        this.context = context;
        this.mIsTopView = mIsTopView;
        this.mIsShowCircleView = mIsShowCircleView;
        this.mIsShowPubTime=isShowPubTime;
    }

    /**
     * With a header, adapter positions run one ahead of data indexes, so position 3 reads the
     * arctype of data item 2 and position 0 is the header type 0; without a header, position and
     * index match.
     */
    @Override
    public int getItemViewType(int position) {
        if (getHeaderView() == null) {
            return this.getData().get(position).getArctype();
        } else {
            if (position == 0) {
                return 0;
            } else {
                return this.getData().get(position - 1).getArctype();
            }
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Types 3 and 4 map to the same layout, matching the single NewsThreeNewHolder they share
        // below.
        int layoutId = 0;
        if (viewType == 1) {
            layoutId = R.layout.item_news_zero_new;
        } else if (viewType == 2) {
            layoutId = R.layout.item_news_one_new;
        } else if (viewType == 3) {
            layoutId = R.layout.item_news_three_new;
        } else if (viewType == 4) {
            layoutId = R.layout.item_news_three_new;
        }
        return layoutId;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {

        RecyclerView.ViewHolder baseViewHolder = null;

        if (viewType == 1) {
            baseViewHolder = new NewsZeroNewHolder(context, view,mIsShowCircleView,mIsShowPubTime);
        } else if (viewType == 2) {
            baseViewHolder = new NewsOneNewHolder(context, view,mIsShowCircleView,mIsShowPubTime);
        } else if (viewType == 3) {
            baseViewHolder = new NewsThreeNewHolder(context, view,mIsShowCircleView,mIsShowPubTime);
        } else if (viewType == 4) {
            baseViewHolder = new NewsThreeNewHolder(context, view,mIsShowCircleView,mIsShowPubTime);
        } else if (viewType == 0) {
            // The header slot binds nothing, so its initData is empty; it still extends
            // BaseNewsHolder, so the cast in onBindItem holds for it too.
            baseViewHolder = new BaseNewsHolder(view) {
                @Override
                public void initData(NewsBean data) {

                }
            };
        }
        return baseViewHolder;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, NewsBean data) {

        BaseNewsHolder baseNewsHolder = (BaseNewsHolder) holder;

        // The holder's own initData runs first, and the branches below then set visibility and
        // listeners on top of it.
        baseNewsHolder.initData(data);

        // The style is worked out again from the holder's position through getItemViewType, so it
        // follows the same header offset rule that chose the holder's type at creation.
        int arctype = getItemViewType(holder.getPosition());
        if (arctype == 1) {

            NewsZeroNewHolder newsZeroHolder = (NewsZeroNewHolder) baseNewsHolder;

            // The top marker appears only on position 0 and only when mIsTopView is set; every
            // other row hides it, which also resets a recycled row.
            newsZeroHolder.viewTopZero.setVisibility((mIsTopView && position == 0) ? View.VISIBLE : View.GONE);

            // The label row is hidden when CollectionUtils reports the topic list empty; otherwise
            // a new FlowLabelFriendAdapter is built for this bind with a maximum of 3 set, and a
            // label selection reports the item and the chosen FriendTopic.
            newsZeroHolder.flowLayoutTalkZero.setVisibility(CollectionUtils.isEmpty(data.getTopics()) ? View.GONE : View.VISIBLE);

            if (!CollectionUtils.isEmpty(data.getTopics())) {
                final FlowLabelFriendAdapter flowLabelAdapter = new FlowLabelFriendAdapter(R.layout.item_friend_theme_label, data.getTopics());
                flowLabelAdapter.setMaxNum(3);
                newsZeroHolder.flowLayoutTalkZero.setAdapter(flowLabelAdapter);

                flowLabelAdapter.setOnSelectedChangedListener(verticalText -> {
                    if (adapterClickListener != null) {
                        adapterClickListener.onFlowLabelClick(data, verticalText);
                    }
                });
            }

            // Each bind replaces the earlier click listeners on these views, and the lambdas keep
            // the data and position of this bind, so a row whose position shifts without a rebind
            // reports its old position.
            newsZeroHolder.rlItemZero.setOnClickListener(view -> {
                if (adapterClickListener != null) {
                    adapterClickListener.onItemClick(data, position);
                }
            });

            newsZeroHolder.ivArrowZero.setOnClickListener(view -> {
                if (adapterClickListener != null) {
                    adapterClickListener.onMoreClick(data, position);
                }
            });

            newsZeroHolder.civHeadZero.setOnClickListener(view -> {
                if (adapterClickListener != null) {
                    adapterClickListener.onPersonalCenterClick(data, position);
                }
            });

        } else if (arctype == 2) {

            // Same setup as the arctype 1 branch, done through the one-style holder's own views.
            NewsOneNewHolder newsOneHolder = (NewsOneNewHolder) baseNewsHolder;

            newsOneHolder.viewTopOne.setVisibility((mIsTopView && position == 0) ? View.VISIBLE : View.GONE);

            newsOneHolder.flowLayoutTalkOne.setVisibility(CollectionUtils.isEmpty(data.getTopics()) ? View.GONE : View.VISIBLE);

            if (!CollectionUtils.isEmpty(data.getTopics())) {
                final FlowLabelFriendAdapter flowLabelAdapter = new FlowLabelFriendAdapter(R.layout.item_friend_theme_label, data.getTopics());
                flowLabelAdapter.setMaxNum(3);
                newsOneHolder.flowLayoutTalkOne.setAdapter(flowLabelAdapter);

                flowLabelAdapter.setOnSelectedChangedListener(verticalText -> {
                    if (adapterClickListener != null) {
                        adapterClickListener.onFlowLabelClick(data, verticalText);
                    }
                });
            }

            newsOneHolder.rlItemOne.setOnClickListener(view -> {
                if (adapterClickListener != null) {
                    adapterClickListener.onItemClick(data, position);
                }
            });

            newsOneHolder.ivArrowOne.setOnClickListener(view -> {
                if (adapterClickListener != null) {
                    adapterClickListener.onMoreClick(data, position);
                }
            });

            newsOneHolder.civHeadOne.setOnClickListener(view -> {
                if (adapterClickListener != null) {
                    adapterClickListener.onPersonalCenterClick(data, position);
                }
            });
        }else if(arctype==3||arctype==4){
            // Arctypes 3 and 4 get identical handling here, since both use NewsThreeNewHolder.
            NewsThreeNewHolder newsThreeHolder = (NewsThreeNewHolder) baseNewsHolder;

            newsThreeHolder.viewTopThree.setVisibility((mIsTopView && position == 0) ? View.VISIBLE : View.GONE);

            newsThreeHolder.flowLayoutTalkThree.setVisibility(CollectionUtils.isEmpty(data.getTopics()) ? View.GONE : View.VISIBLE);

            if (!CollectionUtils.isEmpty(data.getTopics())) {
                final FlowLabelFriendAdapter flowLabelAdapter = new FlowLabelFriendAdapter(R.layout.item_friend_theme_label, data.getTopics());
                flowLabelAdapter.setMaxNum(3);
                newsThreeHolder.flowLayoutTalkThree.setAdapter(flowLabelAdapter);

                flowLabelAdapter.setOnSelectedChangedListener(verticalText -> {
                    if (adapterClickListener != null) {
                        adapterClickListener.onFlowLabelClick(data, verticalText);
                    }
                });
            }

            newsThreeHolder.rlItemThree.setOnClickListener(view -> {
                if (adapterClickListener != null) {
                    adapterClickListener.onItemClick(data, position);
                }
            });

            newsThreeHolder.ivArrowThree.setOnClickListener(view -> {
                if (adapterClickListener != null) {
                    adapterClickListener.onMoreClick(data, position);
                }
            });

            newsThreeHolder.civHeadThree.setOnClickListener(view -> {
                if (adapterClickListener != null) {
                    adapterClickListener.onPersonalCenterClick(data, position);
                }
            });
        }
    }

    /**
     * Callbacks for avatar taps, row taps, topic label taps and the more arrow.
     */
    public interface OnAdapterClick {
        /**
         * Fired by an avatar tap, with the item and its bound position.
         */
        void onPersonalCenterClick(NewsBean newsBean, int position);

        void onItemClick(NewsBean newsBean, int position);

        /**
         * Fired when a topic label is selected, with the item and the selected topic.
         */
        void onFlowLabelClick(NewsBean newsBean, FriendTopic friendTopic);

        /** The row's more arrow; only the pages that offer the more dialog take it. */
        default void onMoreClick(NewsBean newsBean, int position) {
        }
    }
}

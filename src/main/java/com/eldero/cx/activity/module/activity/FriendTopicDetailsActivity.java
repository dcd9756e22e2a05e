/*
 * Shows one friend-circle topic: a header themed by channel, the topic's title and counts, a list
 * of recommended subjects, and a paged news list sorted by newest or hottest. initView reads the
 * topic and channel ids from the launching Intent, picks the header art and theme colour from the
 * cached theme labels, and sets up both adapters. initData then starts a pull-to-refresh, whose
 * handler runs loadData, loadRecommend and loadTopic. The tab clicks, refresh and load-more paths
 * share pageNo and sortType. The scroll listener and the header-drag listener share headerOffset
 * and titleOffset to move the header image and fade the title bar.
 */
package com.eldero.cx.activity.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.adapter.FriendNewAdapter;
import com.eldero.cx.activity.module.adapter.FriendSubjectAdapter;
import com.eldero.cx.activity.module.model.FriendSubjectBean;
import com.eldero.cx.activity.module.model.FriendSubjectRecommendBean;
import com.eldero.cx.activity.module.model.FriendTopic;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.CircleImageView;
import com.eldero.cx.activity.weights.JudgeNestedScrollView;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.eldero.cx.activity.module.dialog.LoadingHelper;
import com.eldero.cx.activity.network.TopicApiClient;
import com.eldero.cx.activity.network.callback.ResponseCallback;
import com.eldero.cx.activity.utils.CategoryCache;
import com.eldero.cx.activity.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class FriendTopicDetailsActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.iv_header)
    public ImageView ivHeader;
    @BindView(R.id.rl_head_img)
    public RelativeLayout rlHeadImg;
    @BindView(R.id.civ_head)
    public CircleImageView civHead;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_autograph)
    public TextView tvAutograph;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.tv_follow)
    public TextView tvFollow;
    @BindView(R.id.tv_new)
    public TextView tvNew;
    @BindView(R.id.view_new_line)
    public View viewNewLine;
    @BindView(R.id.rl_new)
    public RelativeLayout rlNew;
    @BindView(R.id.tv_hot)
    public TextView tvHot;
    @BindView(R.id.view_hot_line)
    public View viewHotLine;
    @BindView(R.id.rl_hot)
    public RelativeLayout rlHot;
    @BindView(R.id.rl_operation)
    public LinearLayout rlOperation;
    @BindView(R.id.rcv_list)
    public RecyclerView rcvList;
    @BindView(R.id.rcv_recommend)
    public RecyclerView rcvRecommend;
    @BindView(R.id.rl_not_data)
    public RelativeLayout rlNotData;
    @BindView(R.id.scrollView)
    public JudgeNestedScrollView scrollView;
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.tv_new_b)
    public TextView tvNewB;
    @BindView(R.id.view_new_line_b)
    public View viewNewLineB;
    @BindView(R.id.rl_new_b)
    public RelativeLayout rlNewB;
    @BindView(R.id.tv_hot_b)
    public TextView tvHotB;
    @BindView(R.id.view_hot_line_b)
    public View viewHotLineB;
    @BindView(R.id.rl_hot_b)
    public RelativeLayout rlHotB;
    @BindView(R.id.ll_bottom)
    public LinearLayout llBottom;
    @BindView(R.id.rl_title)
    public RelativeLayout rlTitle;
    @BindView(R.id.tv_tag)
    public TextView tvTag;
    @BindView(R.id.tv_user)
    public TextView tvUser;

    /**
     * Topic whose news, recommendations and details are requested; 0 when the launching Intent had
     * no "key_id" extra.
     */
    public long topicId;

    public long channelId;

    /**
     * Highlight colour for the selected tab; it must be settled before selectTab runs, which is
     * why initView picks it first.
     */
    public int themeColor;

    /**
     * Stays null until loadTopic succeeds; the scroll listener checks for null before showing the
     * title.
     */
    public FriendTopic topic;

    public FriendSubjectBean subject = new FriendSubjectBean();

    public List<FriendSubjectRecommendBean> recommendList = new ArrayList<>();

    /**
     * Sort order sent with every news request: 0 for the newest tab, 1 for the hottest tab.
     */
    public int sortType = 0;

    /**
     * Next page to request; refresh resets it to 1 and each successful news response advances it.
     */
    public int pageNo = 1;

    public FriendNewAdapter newAdapter;

    public FriendSubjectAdapter subjectAdapter;

    /**
     * Measured after layout by the post in initView; it stays 0 until then, so the sticky tab row
     * cannot appear before measuring.
     */
    public int titleBarHeight = 0;

    /**
     * Half of the refresh header's drag offset, combined with titleOffset to move the header
     * image.
     */
    public int headerOffset = 0;

    /**
     * How far the title bar has faded in, from 0 to the 60dp threshold in pixels, subtracted from
     * the header image's translation.
     */
    public int titleOffset = 0;

    @Override
    public int setParentView() {
        return R.layout.activity_friend_topic_details;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void doOnClick(View v) {
        // The avatar and follow clicks only show a toast; the tab clicks reload the list.
        if (v.getId() == R.id.rl_head_img) {
            //头像
            toastIfResumed("点击了头像");
        } else if (v.getId() == R.id.tv_follow) {
            //关注
            toastIfResumed("点击了关注");
        } else if (v.getId() == R.id.rl_new || v.getId() == R.id.rl_new_b) {
            //最新
            sortType = 0;
            // The highlight changes at once, and the list then reloads from page 1 in the new
            // order; recommendations and topic details are not fetched again.
            selectTab(sortType);
            LoadingHelper.show(this);
            loadData(LoadType.REFRESH);
        } else if (v.getId() == R.id.rl_hot || v.getId() == R.id.rl_hot_b) {
            //最热
            sortType = 1;
            selectTab(sortType);
            LoadingHelper.show(this);
            loadData(LoadType.REFRESH);
        }
    }

    @Override
    public void initData() {
        // Starts the first load through the same refresh listener a user pull would trigger.
        smartLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // One pull refreshes the news list, the recommendations and the topic details
                // together, as three independent requests.
                loadData(LoadType.REFRESH);
                loadRecommend();
                loadTopic();
            }
        });

        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(LoadType.LOAD);
            }
        });

        // newAdapter must already exist here, since initView creates it. On a successful load the
        // refresh or load-more spinner is closed through this adapter callback; loadData's failure
        // paths close it directly.
        newAdapter.setOnLoadFinishListener((type, size, position) -> finishLoad(type, smartLayout, size));

        newAdapter.setOnItemClickListener((view, position) -> {
            NewsBean bean = newAdapter.getData().get(position);
            // Content type 3 opens the video screen, and every other type opens the article
            // screen.
            if (bean.getContentType() == 3) {
                VideoActivity.launch(FriendTopicDetailsActivity.this, bean.getId(), 2);
            } else {
                ArticleDetailActivity.launch(FriendTopicDetailsActivity.this, bean.getId());
            }
        });

        newAdapter.setOnFriendActionListener(new FriendNewAdapter.OnFriendActionListener() {
            @Override
            public void onTopicClick(NewsBean bean, FriendTopic topic) {
                // Opens a new details screen for the tapped topic, passing the item's own channel
                // id so its header is themed by that channel.
                FriendTopicDetailsActivity.launch(FriendTopicDetailsActivity.this, topic.getId(), bean.getChannelId());
            }

            @Override
            public void onUserClick(NewsBean bean, int position) {
                // Items without a positive owner id do not open a profile.
                if (null != bean && bean.getOwnerId() > 0) {
                    PersonalCenterActivity.launch(FriendTopicDetailsActivity.this, bean.getOwnerId());
                }
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Both extras default to 0 when absent; a channel id of 0 usually matches no label, so the
        // default theme stays.
        topicId = getIntent().getLongExtra("key_id", 0L);
        channelId = getIntent().getLongExtra("key_channel_id", 0L);
        initTitleBar();

        // Default header art and colour, kept when no cached label has this channel id or its
        // title matches none of the listed ones.
        themeColor = getResources().getColor(R.color.friend_clue);
        int resId = R.drawable.icon_friend_clue_details_bg;
        if (!CollectionUtils.isEmpty(CategoryCache.getThemeLabels())) {
            // only the first label with this channel id decides the header style
            for (ThemeLabel friendChannel : CategoryCache.getThemeLabels()) {
                if (friendChannel.getId() == channelId) {
                    // Titles are matched exactly. The last four listed titles share the education
                    // art and colour.
                    if (TextUtils.equals(friendChannel.getTitle(), "楼市家装")) {
                        resId = R.drawable.icon_friend_building_details_bg;
                        themeColor = getResources().getColor(R.color.friend_building);
                        break;
                    } else if (TextUtils.equals(friendChannel.getTitle(), "车友会")) {
                        resId = R.drawable.icon_friend_car_details_bg;
                        themeColor = getResources().getColor(R.color.friend_car);
                        break;
                    } else if (TextUtils.equals(friendChannel.getTitle(), "吃喝玩乐")) {
                        resId = R.drawable.icon_friend_diet_details_bg;
                        themeColor = getResources().getColor(R.color.friend_diet);
                        break;
                    } else if (TextUtils.equals(friendChannel.getTitle(), "亲子教育")) {
                        resId = R.drawable.icon_friend_education_details_bg;
                        themeColor = getResources().getColor(R.color.friend_education);
                        break;
                    } else if (TextUtils.equals(friendChannel.getTitle(), "本地闲置")) {
                        resId = R.drawable.icon_friend_education_details_bg;
                        themeColor = getResources().getColor(R.color.friend_education);
                        break;
                    } else if (TextUtils.equals(friendChannel.getTitle(), "舞文弄墨")) {
                        resId = R.drawable.icon_friend_education_details_bg;
                        themeColor = getResources().getColor(R.color.friend_education);
                        break;
                    } else if (TextUtils.equals(friendChannel.getTitle(), "招聘求职")) {
                        resId = R.drawable.icon_friend_education_details_bg;
                        themeColor = getResources().getColor(R.color.friend_education);
                        break;
                    }
                    break;
                }
            }
        }

        // Runs after themeColor is final so the newest tab is drawn in the channel's colour.
        selectTab(0);
        ivHeader.setImageResource(resId);
        // The news list starts empty, and the first refresh fills it through setData.
        newAdapter = new FriendNewAdapter(this, new ArrayList<>(), true);
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(newAdapter);
        // The subject adapter is built over recommendList, but loadRecommend refills the adapter's
        // own data and does not rely on this field.
        subjectAdapter = new FriendSubjectAdapter(this, recommendList);
        rcvRecommend.setLayoutManager(new LinearLayoutManager(this));
        rcvRecommend.setAdapter(subjectAdapter);
        subjectAdapter.setOnItemClickListener(position -> {
            FriendSubjectRecommendBean bean = subjectAdapter.getData().get(position);
            if (bean.getContentType() == 3) {
                VideoActivity.launch(FriendTopicDetailsActivity.this, bean.getId(), 2);
            } else {
                ArticleDetailActivity.launch(FriendTopicDetailsActivity.this, bean.getId());
            }
        });

        // Both tab rows, the inline one and the pinned one in llBottom, are routed to doOnClick.
        rlNew.setOnClickListener(this);
        rlHot.setOnClickListener(this);
        rlNewB.setOnClickListener(this);
        rlHotB.setOnClickListener(this);

        smartLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // Example: a 200px drag gives headerOffset 100, so the image moves down 100 minus
                // titleOffset. percent 0.5 makes the title bar half transparent, and at percent 1
                // or more it is fully hidden.
                headerOffset = offset / 2;
                ivHeader.setTranslationY(headerOffset - titleOffset);
                rlTitle.setAlpha(1 - Math.min(percent, 1));
            }
        });


        // The height is only known after layout, so it is read in a posted runnable.
        rlTitle.post(() -> titleBarHeight = rlTitle.getHeight());

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            private int lastScrollY = 0;
            // Scroll distance, in pixels, over which the title bar fades in from transparent to
            // opaque.
            private int h = SizeUtils.dp2px(60.0F);
            // The mask drops the colour's alpha byte so the loop below can supply its own alpha.
            private int color = ContextCompat.getColor(getApplicationContext(), R.color.app_top_bg) & 0x00ffffff;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int[] position = new int[2];
                rlOperation.getLocationOnScreen(position);
                // The pinned copy of the tabs shows once the inline tab row has scrolled above the
                // title bar's height on screen.
                if (position[1] < titleBarHeight) {
                    llBottom.setVisibility(View.VISIBLE);
                } else {
                    llBottom.setVisibility(View.GONE);
                }
                // The test uses the previous scroll position, so one more event is handled as
                // fading after crossing h. Example with h = 180px: scrollY 90 gives titleOffset 90
                // and alpha 255*90/180 = 127, about half opaque. Any scrollY above 180 is clamped
                // to 180, giving full opacity.
                if (lastScrollY < h) {
                    scrollY = Math.min(h, scrollY);
                    titleOffset = scrollY <= h ? scrollY : h;
                    rlTitle.setBackgroundColor(((255 * titleOffset / h) << 24) | color);
                    ivHeader.setTranslationY(headerOffset - titleOffset);
                    titleBar.setTitle("");
                } else {
                    // Past the threshold the bar shows the topic title, or stays empty if the
                    // topic has not loaded.
                    titleBar.setTitle(topic != null ? "#" + topic.getTitle() : "");
                }
                lastScrollY = scrollY;
            }
        });

        // The title bar starts fully transparent over the header image.
        rlTitle.setBackgroundColor(0);
    }

    private void initTitleBar() {
        titleBar.setTitle("");
        titleBar.setLeftIcon(R.drawable.icon_back);
        titleBar.setOnLeftClickListener(() -> FriendTopicDetailsActivity.this.finish());
    }

    /**
     * Starts this screen for a topic id and the channel id used to theme it.
     */
    public static void launch(Activity activity, long id, long channelId) {
        Intent intent = new Intent(activity, FriendTopicDetailsActivity.class);
        intent.putExtra("key_id", id);
        intent.putExtra("key_channel_id", channelId);
        activity.startActivity(intent);
    }

    private void loadTopic() {
        TopicApiClient.getInstance().getFriendTopic(topicId, new ResponseCallback<BaseResponse<FriendTopic>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<FriendTopic>> response) {
                // Stored in the field so the scroll listener can show the title later.
                topic = response.body().getResult();
                tvName.setText("#" + topic.getTitle());
                // The formatted text gets the topic's count and read count, in that order.
                tvContent.setText(getString(R.string.friend_user_topic_click, topic.getCount(), topic.getRead()));
            }

            @Override
            public void onError(String respInfo) {

            }

            @Override
            public void onFail(String error, int errno) {

            }
        });
    }

    private void loadRecommend() {
        TopicApiClient.getInstance().getFriendSubject(topicId, new ResponseCallback<BaseResponse<FriendSubjectBean>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<FriendSubjectBean>> response) {
                subject = response.body().getResult();
                // Recommendations replace the adapter's current data, so each pull-to-refresh
                // shows the returned list once.
                recommendList = subject.getRecommendList();
                subjectAdapter.getData().clear();
                if (!CollectionUtils.isEmpty(recommendList)) {
                    subjectAdapter.addData(recommendList);
                }
                // A full redraw is needed because the whole list was replaced, including the case
                // where it became empty.
                subjectAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String respInfo) {

            }

            @Override
            public void onFail(String error, int errno) {

            }
        });
    }

    private void loadData(LoadType type) {
        if (type == LoadType.REFRESH) {
            // A refresh always starts again from the first page, whichever tab is active.
            pageNo = 1;
        }
        String lastTime = null;
        // Load-more sends the search time of the last shown item as a cursor along with pageNo. A
        // refresh, or an empty list, sends null.
        if (type == LoadType.LOAD && !CollectionUtils.isEmpty(newAdapter.getData())) {
            NewsBean newsBean = newAdapter.getData().get(newAdapter.getData().size() - 1);
            lastTime = newsBean.getSearchTime();
        }
        call = TopicApiClient.getInstance().getTopicNewsList(pageNo, sortType, topicId, lastTime, new ResponseCallback<BaseResponse<List<NewsBean>>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<List<NewsBean>>> response) {
                List<NewsBean> list = response.body().getData();
                if (type == LoadType.REFRESH) {
                    // 下拉刷新
                    rlNotData.setVisibility(CollectionUtils.isEmpty(list) ? View.VISIBLE : View.GONE);
                    // On refresh an empty result swaps the list for the no-data view; load-more
                    // never changes this visibility.
                    rcvList.setVisibility(CollectionUtils.isEmpty(list) ? View.GONE : View.VISIBLE);
                    newAdapter.setData(list);
                } else {
                    // 上拉加载
                    newAdapter.addData(list);
                }
                newAdapter.notifyDataSetChanged();
                // The page advances only on success, so a failed load-more asks for the same page
                // next time.
                pageNo++;
            }

            @Override
            public void onFail(String error, int errno) {
                // Both failure paths close the spinner with size 0 and leave the shown list
                // unchanged.
                finishLoad(type, smartLayout, 0);
            }

            @Override
            public void onError(String respInfo) {
                finishLoad(type, smartLayout, 0);
            }
        });
    }

    private void selectTab(int i) {
        // Index 0 highlights the newest tab and 1 the hottest tab, in both tab rows, so the two
        // copies always match. Any other value leaves every tab grey, with its underline hidden.
        tvNew.setTextColor(i == 0 ? themeColor : getResources().getColor(R.color.friend_new_or_hot_n));
        viewNewLine.setBackgroundColor(i == 0 ? themeColor : getResources().getColor(R.color.friend_new_or_hot_n));
        viewNewLine.setVisibility(i == 0 ? View.VISIBLE : View.INVISIBLE);
        tvHot.setTextColor(i == 1 ? themeColor : getResources().getColor(R.color.friend_new_or_hot_n));
        viewHotLine.setBackgroundColor(i == 1 ? themeColor : getResources().getColor(R.color.friend_new_or_hot_n));
        viewHotLine.setVisibility(i == 1 ? View.VISIBLE : View.INVISIBLE);

        tvNewB.setTextColor(i == 0 ? themeColor : getResources().getColor(R.color.friend_new_or_hot_n));
        viewNewLineB.setBackgroundColor(i == 0 ? themeColor : getResources().getColor(R.color.friend_new_or_hot_n));
        viewNewLineB.setVisibility(i == 0 ? View.VISIBLE : View.INVISIBLE);
        tvHotB.setTextColor(i == 1 ? themeColor : getResources().getColor(R.color.friend_new_or_hot_n));
        viewHotLineB.setBackgroundColor(i == 1 ? themeColor : getResources().getColor(R.color.friend_new_or_hot_n));
        viewHotLineB.setVisibility(i == 1 ? View.VISIBLE : View.INVISIBLE);
    }
}

/*
 * Builds a recommended-news home tab: a paged, pull-to-refresh news list with extra feeds mixed
 * in, plus a banner carousel, a rolling headlines strip, a community hot-article strip, a grid of
 * common services that can expand, and up to two leader images. initView sizes the banner and
 * creates the news adapter, initData sets up the service grids, starts one-off loads and calls
 * autoRefresh, and the refresh listener reloads the extra feeds, the first page, the banners and
 * the services. Each extra feed is kept in a field and merged again into newsList whenever it or a
 * refreshed page arrives. Click handlers route items by type and contentType codes to article,
 * browser, video, topic, service or mall screens, with login and real-name checks. EventBus
 * handlers keep click counts, follow states and the service list in step with other screens.
 */
package com.eldero.cx.activity.module.fragment.news;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.activity.news.ArticleDetailActivity;
import com.eldero.cx.activity.module.activity.GradeActivity;
import com.eldero.cx.activity.module.activity.SimpleBrowserActivity;
import com.eldero.cx.activity.module.activity.VideoActivity;
import com.eldero.cx.activity.module.activity.ZLBMoreActivity;
import com.eldero.cx.activity.module.activity.friend.FriendHotActivity;
import com.eldero.cx.activity.module.activity.mallnew.MallNewDetailActivity;
import com.eldero.cx.activity.module.activity.news.TopicActivity;
import com.eldero.cx.activity.module.adapter.NewsAdapter;
import com.eldero.cx.activity.module.adapter.ServiceUserAdapter;
import com.eldero.cx.activity.module.dialog.BaseAlertDialog;
import com.eldero.cx.activity.module.dialog.TqProgressDialog;
import com.eldero.cx.activity.module.eventbus.EventFriendFocus;
import com.eldero.cx.activity.module.eventbus.EventNewsClick;
import com.eldero.cx.activity.module.eventbus.EventServiceSet;
import com.eldero.cx.activity.module.model.BannerBean;
import com.eldero.cx.activity.module.model.HomeFriendBean;
import com.eldero.cx.activity.module.model.MediaTVBean;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.module.model.PromptBean;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.network.FastNetWork;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.umeng.UMAgent;
import com.eldero.cx.activity.utils.APPHomeDataUtils;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.GTEvent;
import com.eldero.cx.activity.utils.IJupiterServiceUtils;
import com.eldero.cx.activity.utils.StringUtils;
import com.eldero.cx.activity.utils.TimeUtils;
import com.eldero.cx.activity.utils.UserConfig;
import com.eldero.cx.activity.utils.Utils;
import com.eldero.cx.activity.utils.WXUtils;
import com.eldero.cx.activity.utils.ZXServiceUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.LooperNewsTextView;
import com.eldero.cx.activity.weights.MyXBanner;
import com.eldero.cx.activity.weights.RecyclerViewAtViewPager2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * Fragment for the recommend tab; views are injected by ButterKnife from fragment_home_recommend,
 * and most data arrives through asynchronous FastNetWork callbacks that write into the fields
 * below.
 */
public class HomeRecommendFragment extends BaseFragment {

    /**
     * 轮播图
     */
    @BindView(R.id.xb_home_recommend_banner)
    MyXBanner xbBanner;
    /**
     * 党建主题轮播图
     */
    @BindView(R.id.xb_home_recommend_banner_party_building)
    MyXBanner xbBannerP;
    /**
     * 新闻列表
     */
    @BindView(R.id.rcv_list)
    RecyclerViewAtViewPager2 rcList;
    /**
     * 刷新布局
     */
    @BindView(R.id.smart_layout)
    SmartRefreshLayout smartLayout;
    /**
     * Headline icon; initView picks the party-building drawable or the normal one with the same
     * date check that picks the banner.
     */
    @BindView(R.id.iv_headlines)
    ImageView ivHeadlines;
    /**
     * Container for the rolling headlines; setHeadlines hides it when the list is empty or the
     * fragment has no activity.
     */
    @BindView(R.id.rl_headlines)
    RelativeLayout rlHeadlines;
    /**
     * Rolling text view that receives the headline items and reports which item was tapped.
     */
    @BindView(R.id.ltv_headlines)
    LooperNewsTextView ltvHeadlines;
    /**
     * Collapsed service grid; it holds at most the first five labels, one row of the five-column
     * layout.
     */
    @BindView(R.id.rcv_service)
    RecyclerView rcvService;
    /**
     * Row holding the two leader images; loadLeaderPrompts shows it only when at least one prompt
     * comes back.
     */
    @BindView(R.id.ll_leader)
    LinearLayout llLeader;
    /**
     * Left leader image, bound to promptList index 0 in onClick.
     */
    @BindView(R.id.iv_leader_left)
    ImageView ivLeaderLeft;
    /**
     * Right leader image, bound to promptList index 1; with a single prompt it stays INVISIBLE so
     * the left image keeps its place.
     */
    @BindView(R.id.iv_leader_right)
    ImageView ivLeaderRight;
    /**
     * Container for the community hot-article strip, hidden when that list is empty.
     */
    @BindView(R.id.rl_headlines_friend)
    RelativeLayout rlHeadlinesFriend;
    /**
     * Rolling text view for the hot-article strip, fed at most three items by loadFriendHeadlines.
     */
    @BindView(R.id.ltv_headlines_friend)
    LooperNewsTextView ltvHeadlinesFriend;
    /**
     * Whole service section; visible only while serviceLabels has entries.
     */
    @BindView(R.id.ll_service)
    LinearLayout llService;
    /**
     * Expanded service grid showing every label; shown instead of rcvService while serviceExpanded
     * is true.
     */
    @BindView(R.id.rcv_service_more)
    RecyclerView rcvServiceMore;
    /**
     * Divider shown only when there are five or fewer labels, so it takes the place of the expand
     * icon.
     */
    @BindView(R.id.view_service_divider)
    View viewServiceDivider;
    /**
     * Expand/collapse icon, shown only when there are more than five labels; its clicks toggle
     * serviceExpanded in onClick.
     */
    @BindView(R.id.iv_service_more)
    ImageView ivServiceMore;
    /**
     * Opens the full hot-article screen from onClick.
     */
    @BindView(R.id.iv_headlines_friend_more)
    ImageView ivHeadlinesFriendMore;
    /**
     * 轮播图数据
     */
    private List<BannerBean> bannerList = new ArrayList<>();

    /**
     * 服务
     */
    private List<ThemeLabel> serviceLabels = new ArrayList<>();
    /**
     * 新闻列表数据
     */
    private List<NewsBean> newsList;
    /**
     * Local-news items from getLocalNewsInfo; null until that request succeeds, and passed to
     * every insertSpecialItems call.
     */
    private List<NewsBean> recommendList;
    /**
     * Items from getHomePageTV, cached the same way and merged into the news list.
     */
    private List<NewsBean> focusList;
    /**
     * Moderator entries from getQualityModeratorList, merged into the news list like the other
     * cached feeds.
     */
    private List<HomeFriendBean> friendList;
    /**
     * 适配器
     */
    private NewsAdapter<NewsBean> newsAdapter;
    /**
     * 服务适配器
     */
    private ServiceUserAdapter serviceAdapter;
    /**
     * Adapter for the expanded grid; it is built on the same serviceLabels list as serviceAdapter
     * and always receives the full list.
     */
    private ServiceUserAdapter serviceMoreAdapter;
    /**
     * Items from getHomePageSpecialChannelInfo, not from the headline strip request; cached and
     * merged like the other side feeds.
     */
    private List<NewsBean> headlinesList;

    /**
     * 页码
     */
    private int pageNumber = 1;

    /**
     * False while the service grid is collapsed; flipped by each tap on ivServiceMore.
     */
    private boolean serviceExpanded;

    /**
     * Leader prompts from getHomeLeader; index 0 drives the left image and index 1 the right one.
     */
    private List<PromptBean> promptList;

    /**
     * 插入新闻列表的各栏目数据
     */
    private void loadHomeData() {
        // The stream config is fetched only while mediaTv is still null, so once one request
        // succeeds later refreshes keep the same value.
        if (mediaTv == null) {
            FastNetWork.getInstance().getStreamConfig(new ResponseCallBack<BaseResponse<MediaTVBean>>(getActivity()) {
                @Override
                public void onSucceed(Response<BaseResponse<MediaTVBean>> response) {
                    // A null result leaves mediaTv null, and the broadcast and live callbacks then
                    // ask the user to pull to refresh.
                    if (response.body().getResult() != null) {
                        mediaTv = response.body().getResult();
                    }
                }

                @Override
                public void onNetworkError(String msg) {

                }

                @Override
                public void onFailed(String msg, int code) {

                }
            });
        }
        // The four feed requests run independently; each success stores its list and merges all
        // cached lists into newsList again, so whichever arrives last gives the full mix, and an
        // error leaves the earlier cache untouched.
        FastNetWork.getInstance().getHomePageSpecialChannelInfo(new ResponseCallBack<BaseResponse<List<NewsBean>>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<List<NewsBean>>> response) {
                if (response.body().getResult() != null) {
                    headlinesList = response.body().getResult();
                    // The flag is false for these late merges, while loadNewsPage passes true when
                    // a refreshed first page arrives.
                    APPHomeDataUtils.insertSpecialItems(newsList, false, headlinesList, recommendList, focusList, friendList);
                    newsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNetworkError(String msg) {

            }

            @Override
            public void onFailed(String msg, int code) {

            }
        });
        // Same store-then-merge pattern for local news.
        FastNetWork.getInstance().getLocalNewsInfo(new ResponseCallBack<BaseResponse<List<NewsBean>>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<List<NewsBean>>> response) {
                if (response.body().getResult() != null) {
                    recommendList = response.body().getResult();
                    APPHomeDataUtils.insertSpecialItems(newsList, false, headlinesList, recommendList, focusList, friendList);
                    newsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNetworkError(String msg) {

            }

            @Override
            public void onFailed(String msg, int code) {

            }
        });
        // Same store-then-merge pattern for the TV feed.
        FastNetWork.getInstance().getHomePageTV(new ResponseCallBack<BaseResponse<List<NewsBean>>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<List<NewsBean>>> response) {
                if (response.body().getResult() != null) {
                    focusList = response.body().getResult();
                    APPHomeDataUtils.insertSpecialItems(newsList, false, headlinesList, recommendList, focusList, friendList);
                    newsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNetworkError(String msg) {

            }

            @Override
            public void onFailed(String msg, int code) {

            }
        });
        // Same store-then-merge pattern for the moderator list, which uses HomeFriendBean instead
        // of NewsBean.
        FastNetWork.getInstance().getQualityModeratorList(new ResponseCallBack<BaseResponse<List<HomeFriendBean>>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<List<HomeFriendBean>>> response) {
                if (response.body().getResult() != null) {
                    friendList = response.body().getResult();
                    APPHomeDataUtils.insertSpecialItems(newsList, false, headlinesList, recommendList, focusList, friendList);
                    newsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNetworkError(String msg) {

            }

            @Override
            public void onFailed(String msg, int code) {

            }
        });
    }

    /**
     * Creates the fragment with no arguments bundle; all data is fetched after the views exist.
     */
    public static HomeRecommendFragment newInstance() {
        return new HomeRecommendFragment();
    }

    /**
     * Shows the headline strip and sets its click routing. An item with articleSign 2 opens a
     * video (mode 2) when contentType is 3, otherwise an article. For other items, contentType 1
     * opens an article, 2 opens the browser on the link, 3 opens a video in mode 1, and 4 requires
     * login. Example: contentType 4, needRealName 1 and authSign 0 opens the formatted link, while
     * authSign 1 shows the grade dialog. Any other contentType does nothing.
     */
    private void setHeadlines(List<NewsBean> dataList) {
        if (!CollectionUtils.isEmpty(dataList) && getActivity() != null) {
            rlHeadlines.setVisibility(View.VISIBLE);
            ltvHeadlines.setTipList(dataList);
            ltvHeadlines.setItemClickListener(item -> {
                GTEvent.onEventHomeItemClick(String.valueOf(item.getId()), item.getTitle(), "0", "推荐");
                if (item.getArticleSign() == 2) {
                    if (item.getContentType() == 3) {
                        VideoActivity.startVideoActivityWithChannel(getContext(), item.getId(), 2, "0", "推荐");
                    } else {
                        ArticleDetailActivity.start(getActivity(), item.getId(), "0", "推荐");
                    }
                } else {
                    if (item.getContentType() == 1) {
                        ArticleDetailActivity.start(getActivity(), item.getId(), "0", "推荐");
                    } else if (item.getContentType() == 2) {
                        SimpleBrowserActivity.launch(getActivity(), item.getTitle(), item.getLink(), SimpleBrowserActivity.JUMP_TYPE_SHARE);
                    } else if (item.getContentType() == 3) {
                        VideoActivity.startVideoActivityWithChannel(getActivity(), item.getId(), 1, "0", "推荐");
                    } else if (item.getContentType() == 4 && UserConfig.checkLogin(getActivity())) {
                        if (item.getNeedRealName() == 1 && UserConfig.mUserBasicInfo.getAuthSign() != 0) {
                            showGradeDialog();
                        } else {
                            SimpleBrowserActivity.launchWithParams(getActivity(), "", StringUtils.formatUrl(item.getLink()), "", "", SimpleBrowserActivity.JUMP_TYPE_SHARE);
                        }
                    }
                }

            });
        } else {
            rlHeadlines.setVisibility(View.GONE);
        }
    }

    /**
     * Same routing as setHeadlines, applied to the community hot-article strip; both tag the click
     * event with the same "0" and "推荐" arguments.
     */
    private void setFriendHeadlines(List<NewsBean> dataList) {
        if (!CollectionUtils.isEmpty(dataList) && getActivity() != null) {
            rlHeadlinesFriend.setVisibility(View.VISIBLE);
            ltvHeadlinesFriend.setTipList(dataList);
            ltvHeadlinesFriend.setItemClickListener(item -> {
                GTEvent.onEventHomeItemClick(String.valueOf(item.getId()), item.getTitle(), "0", "推荐");
                if (item.getArticleSign() == 2) {
                    if (item.getContentType() == 3) {
                        VideoActivity.startVideoActivityWithChannel(getContext(), item.getId(), 2, "0", "推荐");
                    } else {
                        ArticleDetailActivity.start(getActivity(), item.getId(), "0", "推荐");
                    }
                } else {
                    if (item.getContentType() == 1) {
                        ArticleDetailActivity.start(getActivity(), item.getId(), "0", "推荐");
                    } else if (item.getContentType() == 2) {
                        SimpleBrowserActivity.launch(getActivity(), item.getTitle(), item.getLink(), SimpleBrowserActivity.JUMP_TYPE_SHARE);
                    } else if (item.getContentType() == 3) {
                        VideoActivity.startVideoActivityWithChannel(getActivity(), item.getId(), 1, "0", "推荐");
                    } else if (item.getContentType() == 4 && UserConfig.checkLogin(getActivity())) {
                        if (item.getNeedRealName() == 1 && UserConfig.mUserBasicInfo.getAuthSign() != 0) {
                            showGradeDialog();
                        } else {
                            SimpleBrowserActivity.launchWithParams(getActivity(), "", StringUtils.formatUrl(item.getLink()), "", "", SimpleBrowserActivity.JUMP_TYPE_SHARE);
                        }
                    }
                }

            });
        } else {
            rlHeadlinesFriend.setVisibility(View.GONE);
        }
    }

    /**
     * 服务
     */
    private void setServiceLabels(List<ThemeLabel> dataList) {
        serviceLabels.clear();
        serviceLabels.addAll(dataList);
        llService.setVisibility(serviceLabels.size() > 0 ? View.VISIBLE : View.GONE);
        ivServiceMore.setVisibility(serviceLabels.size() > 5 ? View.VISIBLE : View.GONE);
        viewServiceDivider.setVisibility(serviceLabels.size() <= 5 ? View.VISIBLE : View.GONE);
        if (!CollectionUtils.isEmpty(dataList) && dataList.size() > 5) {
            // subList is a view over serviceLabels, so it reflects the list as it was just filled.
            serviceAdapter.setNewData(serviceLabels.subList(0, 5));
        } else {
            serviceAdapter.setNewData(serviceLabels);
        }
        // The expanded grid always gets the full list, whatever the count.
        serviceMoreAdapter.setNewData(serviceLabels);
    }

    /**
     * Confirmation dialog shown when real-name content is opened and authSign is non-zero; the
     * negative button only dismisses, and the positive one opens GradeActivity.
     */
    private void showGradeDialog() {
        final BaseAlertDialog.Builder builder = new BaseAlertDialog.Builder(getContext());
        builder.setMessage(getString(R.string.dialog_grade_message));
        builder.setNegativeButton("暂不", null);
        builder.setPositiveButton(R.string.user_grade, (dialog, which) -> GradeActivity.start(getActivity()));
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.create().show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_recommend;
    }

    /**
     * Stops both banners' auto-play while the fragment is paused; the null checks cover views that
     * are not bound yet.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (xbBanner != null) {
            xbBanner.stopAutoPlay();
        }
        if (xbBannerP != null) {
            xbBannerP.stopAutoPlay();
        }
    }

    /**
     * Restarts auto-play on both banners, including the hidden one, matching the stop in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (xbBanner != null) {
            xbBanner.startAutoPlay();
        }
        if (xbBannerP != null) {
            xbBannerP.startAutoPlay();
        }
    }

    /**
     * Makes sure onPageEnd is reported only after a matching onPageStart.
     */
    private boolean userVisibleReported;

    /**
     * Example: a first hint of false reports nothing, true reports a start and sets the flag, and
     * the next false reports an end and clears it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            userVisibleReported = true;
            GTEvent.onPageStart("推荐");
        } else if (userVisibleReported) {
            userVisibleReported = false;
            GTEvent.onPageEnd("推荐");
        }
    }

    /**
     * setupServiceAdapters must run before any service response, because setServiceLabels uses
     * both adapters. The headline, hot-article and leader loads run once here and are not repeated
     * on pull-to-refresh.
     */
    @Override
    public void initData() {
        setupServiceAdapters();
        loadHeadlines();
        loadFriendHeadlines();
        loadLeaderPrompts();
        //进页面刷新
        smartLayout.autoRefresh();
    }

    /**
     * Sizes the visible banner from the screen width and creates the news adapter that
     * initListener and every load callback use, so this must run before those.
     */
    @Override
    public void initView() {
        //按屏幕宽度设置轮播图尺寸
        if (getContext() != null) {
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            int width = outMetrics.widthPixels;
            if (width > 0) {
                // Keeps a 375:140 ratio with integer division; a width of 1080 gives 1080 * 140 /
                // 375 = 403 pixels.
                int top = (width * 140) / 375;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, top);
                // Only the banner that will be visible gets the new size; the same date check
                // picks it again in setupBanner.
                if (TimeUtils.isPartyBuildingPeriod()) {
                    xbBannerP.setLayoutParams(layoutParams);
                } else {
                    xbBanner.setLayoutParams(layoutParams);
                }
            }
        }

        // Exactly one of the two banners is visible at a time.
        xbBannerP.setVisibility(TimeUtils.isPartyBuildingPeriod() ? View.VISIBLE : View.GONE);
        xbBanner.setVisibility(TimeUtils.isPartyBuildingPeriod() ? View.GONE : View.VISIBLE);
        ivHeadlines.setImageResource(TimeUtils.isPartyBuildingPeriod() ? R.drawable.icon_news_headlines_party_building : R.drawable.icon_news_headlines);

        // The fragment itself handles these clicks; onClick tells the views apart by id.
        ivServiceMore.setOnClickListener(this);
        ivHeadlinesFriendMore.setOnClickListener(this);

        Utils.modifyPictureSizeHomeLeader(getContext(), ivLeaderLeft);
        Utils.modifyPictureSizeHomeLeader(getContext(), ivLeaderRight);
        ivLeaderLeft.setOnClickListener(this);
        ivLeaderRight.setOnClickListener(this);

        // The adapter starts with an empty list; loadNewsPage later replaces or extends its data.
        newsAdapter = new NewsAdapter<>(getActivity(), new ArrayList<>(), true, false);
        rcList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcList.setAdapter(newsAdapter);
    }

    /**
     * Registers the refresh, load-more, item-click and adapter callbacks; newsAdapter must already
     * exist from initView.
     */
    @Override
    public void initListener() {
        // A pull-to-refresh, or the autoRefresh call in initData, reloads the side feeds, page one
        // of the news, the banners and the services together.
        smartLayout.setOnRefreshListener(refreshLayout -> {
            loadHomeData();
            loadNewsPage(LoadType.REFRESH);
            loadBanners();
            loadServiceFunctions();
        });
        // Load-more asks for the next page, using the last item's search time as a cursor.
        smartLayout.setOnLoadMoreListener(refreshLayout -> loadNewsPage(LoadType.LOAD));
        // The adapter reports when a load has finished; finishLoad then closes the refresh or
        // load-more state on smartLayout with the page number.
        newsAdapter.setLoadListener((type, pageNo, pageSize) -> finishLoad(type, smartLayout, pageNo));
        // List clicks use the same articleSign 2 branch as the headline strips; other items branch
        // on type: 1 routes by contentType like the strips, 2 builds a ThemeLabel from the item
        // and opens it as a service, 3 opens a topic, and 99 opens the more-services screen.
        newsAdapter.setOnItemClickListener((v, position) -> {
            NewsBean item = newsAdapter.getData().get(position);
            GTEvent.onEventHomeItemClick(String.valueOf(item.getId()), item.getTitle(), "0", "推荐");
            if (item.getArticleSign() == 2) {
                if (item.getContentType() == 3) {
                    VideoActivity.startVideoActivityWithChannel(getContext(), item.getId(), 2, "0", "推荐");
                } else {
                    ArticleDetailActivity.start(getActivity(), item.getId(), "0", "推荐");
                }
            } else {
                if (item.getType() == 1) {
                    if (item.getContentType() == 1) {
                        ArticleDetailActivity.start(getActivity(), item.getId(), "0", "推荐");
                    } else if (item.getContentType() == 2) {
                        SimpleBrowserActivity.launch(getActivity(), item.getTitle(), item.getLink(), SimpleBrowserActivity.JUMP_TYPE_SHARE);
                    } else if (item.getContentType() == 3) {
                        VideoActivity.startVideoActivityWithChannel(getActivity(), item.getId(), 1, "0", "推荐");
                    } else if (item.getContentType() == 4 && UserConfig.checkLogin(getActivity())) {
                        if (item.getNeedRealName() == 1 && UserConfig.mUserBasicInfo.getAuthSign() != 0) {
                            showGradeDialog();
                        } else {
                            SimpleBrowserActivity.launchWithParams(getActivity(), "", StringUtils.formatUrl(item.getLink()), "", "", SimpleBrowserActivity.JUMP_TYPE_SHARE);
                        }
                    }
                } else if (item.getType() == 2) {
                    // The item title becomes the label name, unlike banner clicks, which pass an
                    // empty title.
                    ThemeLabel label = new ThemeLabel(item.getServiceId(), item.getTitle(), item.getLink(), item.getNeedRealName(),
                            item.getAppletsSign(), item.getUserName(), item.getPath());
                    ZXServiceUtils.openService(getContext(), label);
                } else if (item.getType() == 3) {
                    TopicActivity.start(getActivity(), item.getId(), item.getTitle(), null, null);
                } else if (item.getType() == 99) {
                    ZLBMoreActivity.start(getActivity());
                }
            }

        });
        // Callbacks for the adapter's special rows: removal, fixed topic links, broadcast and
        // live, and follow buttons on moderator cards.
        newsAdapter.setOnAdapterClick(new NewsAdapter.OnAdapterClick() {
            @Override
            public void onItemRemove(int position) {
                newsAdapter.notifyItemRemoved(position);
                newsAdapter.getData().remove(position);
                newsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNewsMoreClick() {
                // Opens a fixed topic by id 81 with a fixed title.
                TopicActivity.start(getActivity(), "81", "长兴新闻", null, null);
            }

            @Override
            public void onPanoramaClick() {
                // Opens a fixed topic by id 425 with a fixed title.
                TopicActivity.start(getActivity(), "425", "全景看长兴", null, null);
            }

            @Override
            public void onTopicMoreClick() {
                // Expects the parent to be a HomeNewFragment and switches it to the tab whose
                // title matches.
                if (getParentFragment() != null) {
                    ((HomeNewFragment) getParentFragment()).selectTabByTitle("专题");
                }
            }

            @Override
            public void onBroadcastClick() {
                // Broadcast needs the stream config from loadHomeData; without it a toast asks for
                // a pull-to-refresh.
                if (mediaTv == null) {
                    showToast("广播信息未获取到，请下拉刷新重新获取");
                    return;
                }
                // Broadcast opens getBroadcastUrl, while live below opens getBannerUrl from the
                // same config.
                SimpleBrowserActivity.launch(getActivity(), "听广播", mediaTv.getBroadcastUrl(), SimpleBrowserActivity.JUMP_TYPE_SHARE);
            }

            @Override
            public void onLiveClick() {
                if (mediaTv == null) {
                    showToast("直播信息未获取到，请下拉刷新重新获取");
                    return;
                }
                SimpleBrowserActivity.launch(getActivity(), "直播", mediaTv.getBannerUrl(), SimpleBrowserActivity.JUMP_TYPE_SHARE);
            }

            @Override
            public void onFriendFocusClick(HomeFriendBean bean, int position) {
                // Follow actions need a login; checkLogin decides, and the dialog opens only when
                // it returns true.
                if (UserConfig.checkLogin(getContext())) {
                    showFocusDialog(bean, position);
                }
            }
        });
    }

    /**
     * Handles the views that initView gave this fragment as listener. Example: starting collapsed,
     * one tap on the expand icon sets serviceExpanded to true, hides the five-item grid, shows the
     * full one and switches to the up arrow; a second tap restores the collapsed state.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_service_more) {
            serviceExpanded = !serviceExpanded;
            rcvService.setVisibility(serviceExpanded ? View.GONE : View.VISIBLE);
            rcvServiceMore.setVisibility(serviceExpanded ? View.VISIBLE : View.GONE);
            ivServiceMore.setImageResource(serviceExpanded ? R.drawable.icon_home_friend_up : R.drawable.icon_home_friend_down);
        } else if (v.getId() == R.id.iv_headlines_friend_more) {
            FriendHotActivity.start(getActivity());
        } else if (v.getId() == R.id.iv_leader_left) {
            // The left image uses the first prompt; the right one needs at least two prompts.
            if (!CollectionUtils.isEmpty(promptList)) {
                openPromptTarget(promptList.get(0));
            }
        } else if (v.getId() == R.id.iv_leader_right) {
            if (!CollectionUtils.isEmpty(promptList) && promptList.size() > 1) {
                openPromptTarget(promptList.get(1));
            }
        }
    }

    /**
     * Reloads the common services; called on each refresh and when EventServiceSet reports a
     * change. The guard drops responses that arrive after the fragment is detached, and errors
     * show the server message or a fixed fallback.
     */
    private void loadServiceFunctions() {
        FastNetWork.getInstance().getCommonlyServiceList(new ResponseCallBack<BaseResponse<List<ThemeLabel>>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<List<ThemeLabel>>> response) {
                if (getActivity() == null || !isAdded() || response.body().getResult() == null) {
                    return;
                }
                setServiceLabels(response.body().getResult());
            }

            @Override
            public void onNetworkError(String msg) {
                showToast(msg == null ? "获取常用服务失败" : msg);
            }

            @Override
            public void onFailed(String msg, int code) {
                showToast(msg == null ? "获取常用服务失败" : msg);
            }
        });
    }

    /**
     * Fetches the rolling headlines; this endpoint's list is read from getData instead of
     * getResult, and errors leave the strip as it was.
     */
    private void loadHeadlines() {
        FastNetWork.getInstance().getHeadlinesNews(new ResponseCallBack<BaseResponse<List<NewsBean>>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<List<NewsBean>>> response) {
                if (getActivity() == null || !isAdded() || response.body().getData() == null) {
                    return;
                }
                setHeadlines(response.body().getData());
            }

            @Override
            public void onNetworkError(String msg) {

            }

            @Override
            public void onFailed(String msg, int code) {

            }
        });
    }

    /**
     * Fetches the community hot articles; the first argument true is passed as is to the request.
     */
    private void loadFriendHeadlines() {
        FastNetWork.getInstance().getCommunityHotArticleList(true, new ResponseCallBack<BaseResponse<List<NewsBean>>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<List<NewsBean>>> response) {
                if (getActivity() == null || !isAdded() || response.body().getData() == null) {
                    return;
                }
                // 最多显示3条
                setFriendHeadlines((CollectionUtils.isEmpty(response.body().getData()) || response.body().getData().size() <= 3) ?
                        response.body().getData() : response.body().getData().subList(0, 3));
            }

            @Override
            public void onNetworkError(String msg) {

            }

            @Override
            public void onFailed(String msg, int code) {

            }
        });
    }

    /**
     * Fetches the leader prompts and sets the images. Two or more prompts show both images and
     * ignore the rest, one prompt shows the left image and keeps the right one INVISIBLE, and an
     * empty list hides the whole row.
     */
    private void loadLeaderPrompts() {
        FastNetWork.getInstance().getHomeLeader(new ResponseCallBack<BaseResponse<List<PromptBean>>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<List<PromptBean>>> response) {
                if (getActivity() == null || !isAdded() || response.body().getResult() == null) {
                    return;
                }
                promptList = response.body().getResult();
                if (promptList.size() >= 2) {
                    llLeader.setVisibility(View.VISIBLE);
                    ivLeaderLeft.setVisibility(View.VISIBLE);
                    ivLeaderRight.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(getContext(), promptList.get(0).getImageUrl(), ivLeaderLeft);
                    ImageLoader.loadImage(getContext(), promptList.get(1).getImageUrl(), ivLeaderRight);
                } else if (promptList.size() == 1) {
                    llLeader.setVisibility(View.VISIBLE);
                    ivLeaderLeft.setVisibility(View.VISIBLE);
                    ivLeaderRight.setVisibility(View.INVISIBLE);
                    ImageLoader.loadImage(getContext(), promptList.get(0).getImageUrl(), ivLeaderLeft);
                } else {
                    llLeader.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNetworkError(String msg) {

            }

            @Override
            public void onFailed(String msg, int code) {

            }
        });
    }

    /**
     * Fetches the banners with argument 1, replaces bannerList with the result and rebuilds the
     * visible banner; errors show a toast and keep the earlier banners.
     */
    private void loadBanners() {
        FastNetWork.getInstance().palmChangeService(1, new ResponseCallBack<BaseResponse<List<BannerBean>>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<List<BannerBean>>> response) {
                if (getActivity() == null || !isAdded() || response.body().getResult() == null) {
                    return;
                }
                bannerList.clear();
                bannerList = response.body().getResult();
                setupBanner();
            }

            @Override
            public void onNetworkError(String msg) {
                showToast(msg == null ? "获取轮播图信息失败" : msg);
            }

            @Override
            public void onFailed(String msg, int code) {
                showToast(msg == null ? "获取轮播图信息失败" : msg);
            }
        });
    }

    /**
     * Both grids use five columns, matching the five-item cutoff in setServiceLabels, and both
     * adapters are built on serviceLabels so later changes to that list reach them. Taps on either
     * grid open the label through ZXServiceUtils.
     */
    private void setupServiceAdapters() {
        rcvService.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        serviceAdapter = new ServiceUserAdapter(getActivity(), R.layout.item_service_function, serviceLabels, false);
        rcvService.setAdapter(serviceAdapter);
        serviceAdapter.setOnItemClickListener(item -> ZXServiceUtils.openService(getContext(), item));
        rcvServiceMore.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        serviceMoreAdapter = new ServiceUserAdapter(getActivity(), R.layout.item_service_function, serviceLabels, false);
        rcvServiceMore.setAdapter(serviceMoreAdapter);
        serviceMoreAdapter.setOnItemClickListener(item -> ZXServiceUtils.openService(getContext(), item));
        llService.setVisibility((serviceLabels != null && serviceLabels.size() > 0) ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills whichever banner initView made visible. The image loader shows the first picture of
     * each entry, or null when it has none. Clicks branch on type: 1 routes by contentType like
     * the news list but without channel arguments, 2 opens a service label with an empty name, 3
     * opens a topic, and 6 opens a video in mode 2 for contentType 3 and otherwise an article. The
     * lambdas read bannerList at call time, so a later loadBanners changes what each position
     * points to.
     */
    private void setupBanner() {
        if (TimeUtils.isPartyBuildingPeriod()) {
            xbBannerP.setBannerData(bannerList);
            xbBannerP.loadImage((banner, model, view, position) -> ImageLoader.loadImage(getActivity(),
                    !CollectionUtils.isEmpty(bannerList.get(position).getPicList()) ? bannerList.get(position).getPicList().get(0)
                            : null, (ImageView) view));
            xbBannerP.setOnItemClickListener((banner, model, view, position) -> {
                GTEvent.onEventHomeItemClick(String.valueOf(bannerList.get(position).getId()), bannerList.get(position).getTitle(), "0", "推荐");
                if (bannerList.get(position).getType() == 1) {
                    if (bannerList.get(position).getContentType() == 1) {
                        ArticleDetailActivity.start(getActivity(), bannerList.get(position).getId());
                    } else if (bannerList.get(position).getContentType() == 2) {
                        SimpleBrowserActivity.launch(getActivity(), "", bannerList.get(position).getLink(), SimpleBrowserActivity.JUMP_TYPE_SHARE);
                    } else if (bannerList.get(position).getContentType() == 3) {
                        VideoActivity.startVideoActivityWithType(getActivity(), bannerList.get(position).getId(), 1);
                    } else if (bannerList.get(position).getContentType() == 4 && UserConfig.checkLogin(getActivity())) {
                        if (bannerList.get(position).getNeedRealName() == 1 && UserConfig.mUserBasicInfo.getAuthSign() != 0) {
                            showGradeDialog();
                        } else {
                            SimpleBrowserActivity.launchWithParams(getActivity(), "", StringUtils.formatUrl(bannerList.get(position).getLink()), "", "", SimpleBrowserActivity.JUMP_TYPE_SHARE);
                        }
                    }
                } else if (bannerList.get(position).getType() == 2) {
                    ThemeLabel label = new ThemeLabel(bannerList.get(position).getServiceId(), "", bannerList.get(position).getLink(),
                            bannerList.get(position).getNeedRealName(), bannerList.get(position).getAppletsSign(), bannerList.get(position).getUserName(),
                            bannerList.get(position).getPath());
                    ZXServiceUtils.openService(getContext(), label);
                } else if (bannerList.get(position).getType() == 3) {
                    TopicActivity.start(getActivity(), bannerList.get(position).getId(), "", null, null);
                } else if (bannerList.get(position).getType() == 6) {
                    if (bannerList.get(position).getContentType() == 3) {
                        VideoActivity.startVideoActivityWithType(getContext(), bannerList.get(position).getId(), 2);
                    } else {
                        ArticleDetailActivity.start(getActivity(), bannerList.get(position).getId());
                    }

                }
            });
        } else {
            // Same binding and routing as the party-building branch, applied to the normal banner.
            xbBanner.setBannerData(bannerList);
            xbBanner.loadImage((banner, model, view, position) -> ImageLoader.loadImage(getActivity(),
                    !CollectionUtils.isEmpty(bannerList.get(position).getPicList()) ? bannerList.get(position).getPicList().get(0)
                            : null, (ImageView) view));
            xbBanner.setOnItemClickListener((banner, model, view, position) -> {
                GTEvent.onEventHomeItemClick(String.valueOf(bannerList.get(position).getId()), bannerList.get(position).getTitle(), "0", "推荐");
                if (bannerList.get(position).getType() == 1) {
                    if (bannerList.get(position).getContentType() == 1) {
                        ArticleDetailActivity.start(getActivity(), bannerList.get(position).getId());
                    } else if (bannerList.get(position).getContentType() == 2) {
                        SimpleBrowserActivity.launch(getActivity(), "", bannerList.get(position).getLink(), SimpleBrowserActivity.JUMP_TYPE_SHARE);
                    } else if (bannerList.get(position).getContentType() == 3) {
                        VideoActivity.startVideoActivityWithType(getActivity(), bannerList.get(position).getId(), 1);
                    } else if (bannerList.get(position).getContentType() == 4 && UserConfig.checkLogin(getActivity())) {
                        if (bannerList.get(position).getNeedRealName() == 1 && UserConfig.mUserBasicInfo.getAuthSign() != 0) {
                            showGradeDialog();
                        } else {
                            SimpleBrowserActivity.launchWithParams(getActivity(), "", StringUtils.formatUrl(bannerList.get(position).getLink()), "", "", SimpleBrowserActivity.JUMP_TYPE_SHARE);
                        }
                    }
                } else if (bannerList.get(position).getType() == 2) {
                    ThemeLabel label = new ThemeLabel(bannerList.get(position).getServiceId(), "", bannerList.get(position).getLink(),
                            bannerList.get(position).getNeedRealName(), bannerList.get(position).getAppletsSign(), bannerList.get(position).getUserName(),
                            bannerList.get(position).getPath());
                    ZXServiceUtils.openService(getContext(), label);
                } else if (bannerList.get(position).getType() == 3) {
                    TopicActivity.start(getActivity(), bannerList.get(position).getId(), "", null, null);
                } else if (bannerList.get(position).getType() == 6) {
                    if (bannerList.get(position).getContentType() == 3) {
                        VideoActivity.startVideoActivityWithType(getContext(), bannerList.get(position).getId(), 2);
                    } else {
                        ArticleDetailActivity.start(getActivity(), bannerList.get(position).getId());
                    }

                }
            });
        }
    }

    /**
     * Loads one news page. A refresh resets pageNumber to 1 and sends a null search time;
     * load-more sends the search time of the adapter's last item. Example: after a successful
     * refresh pageNumber is 2, so the next load-more asks for page 2 with that cursor. pageNumber
     * goes up only on success.
     */
    private void loadNewsPage(LoadType type) {
        if (type == LoadType.REFRESH) {
            pageNumber = 1;
        }
        call = FastNetWork.getInstance().getLastNewsList(pageNumber,
                type == LoadType.REFRESH || CollectionUtils.isEmpty(newsAdapter.getData()) ? null : newsAdapter.getData().get(newsAdapter.getData().size() - 1).getSearchTime(),
                new ResponseCallBack<BaseResponse<List<NewsBean>>>(getActivity()) {
                    @Override
                    public void onSucceed(Response<BaseResponse<List<NewsBean>>> response) {
                        newsList = response.body().getData();
                        if (type == LoadType.REFRESH) {
                            // Only a refreshed first page is merged with the cached side feeds
                            // before it replaces the adapter's data; load-more pages are appended
                            // as they come.
                            APPHomeDataUtils.insertSpecialItems(newsList, true, headlinesList, recommendList, focusList, friendList);
                            newsAdapter.setData(newsList);
                        } else {
                            newsAdapter.addData(newsList);
                        }
                        newsAdapter.notifyDataSetChanged();
                        pageNumber++;
                    }

                    @Override
                    public void onNetworkError(String msg) {
                        // On error the load state is closed with page 0 and pageNumber stays the
                        // same, so the next load asks for the same page again.
                        finishLoad(type, smartLayout, 0);
                    }

                    @Override
                    public void onFailed(String msg, int code) {
                        finishLoad(type, smartLayout, 0);
                    }
                });
    }

    /**
     * Updates the click count of every list item whose id matches the event, then redraws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventNewsClick event) {
        if (!isAdded() || newsAdapter == null || event == null) {
            return;
        }
        for (NewsBean data : newsAdapter.getData()) {
            if (TextUtils.equals(data.getId(), event.getNewsId())) {
                data.setClick(event.getClick());
            }
        }
        newsAdapter.notifyDataSetChanged();
    }

    /**
     * Items with arctype -15 carry moderator cards. The event is built as new EventFriendFocus(id,
     * focusSign), so getName holds the user id and getCount holds the new follow state that is
     * copied onto each matching card.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventFriendFocus event) {
        if (newsAdapter == null || event == null) {
            return;
        }
        for (NewsBean data : newsAdapter.getData()) {
            if (data.getArctype() == -15) {
                for (HomeFriendBean friend : data.getHomeFriends()) {
                    if (TextUtils.equals(friend.getId(), event.getName())) {
                        friend.setFocusSign(event.getCount());
                    }
                }
            }
        }
        newsAdapter.notifyDataSetChanged();
    }

    /**
     * Reloads the services only when the event reports a change and the service adapter exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventServiceSet event) {
        if (isAdded() && serviceAdapter != null && event != null && event.isChanged()) {
            loadServiceFunctions();
        }
    }

    /**
     * Chooses the action from focusSign: -1 offers to follow, 0 offers to unfollow, and any other
     * value offers to remove the block. On confirm, a sign of 1 calls removeFromBlacklist and
     * every other sign calls toggleFocus.
     */
    private void showFocusDialog(HomeFriendBean bean, int position) {
        String operName = bean.getFocusSign() == -1 ? "加关注" : bean.getFocusSign() == 0 ? "取消关注" : "取消拉黑";
        final BaseAlertDialog.Builder builder = new BaseAlertDialog.Builder(getContext());
        builder.setMessage(getString(R.string.personal_center_black, bean.getNickName()));
        builder.setNegativeButton(R.string.core_cancel, null);
        builder.setPositiveButton(operName, (dialog, which) -> {
            if (bean.getFocusSign() == 1) {
                removeFromBlacklist(bean, position);
            } else {
                toggleFocus(bean, position);
            }
        });
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.create().show();
    }

    /**
     * Sends the opposite follow state: a current sign of 0 sends -1, and any other sign sends 0.
     * Example: sign -1 sends 0, then on success shows the follow toast, logs the follow event,
     * sets the sign to 0 and broadcasts it. The toasts read the sign before it is flipped.
     */
    private void toggleFocus(HomeFriendBean bean, int position) {
        TqProgressDialog.showDialog(getContext());
        FastNetWork.getInstance().focusPerson(bean.getId(), bean.getFocusSign() == 0 ? -1 : 0, new ResponseCallBack<BaseResponse<String>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<String>> response) {
                showToast(bean.getFocusSign() == -1 ? "关注成功" : "取消关注成功");
                if (bean.getFocusSign() == -1) {
                    UMAgent.onEvent(getActivity(), "EVENT_ATTENTIONS_FRIEND", getString(R.string.event_attentions_friend));
                }
                bean.setFocusSign(bean.getFocusSign() == 0 ? -1 : 0);
                EventBus.getDefault().post(new EventFriendFocus(bean.getId(), bean.getFocusSign()));
                newsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNetworkError(String msg) {
                showToast(bean.getFocusSign() == -1 ? "关注失败" : "取消关注失败");
            }

            @Override
            public void onFailed(String msg, int code) {
                showToast(bean.getFocusSign() == -1 ? "关注失败" : "取消关注失败");
            }
        });
    }

    /**
     * Removes the user from the block list; on success the sign becomes -1, meaning not followed,
     * and the change is broadcast so other cards and screens update.
     */
    private void removeFromBlacklist(HomeFriendBean bean, int position) {
        TqProgressDialog.showDialog(getContext());
        FastNetWork.getInstance().removeBlackList(bean.getId(), new ResponseCallBack<BaseResponse<String>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<String>> response) {
                showToast("取消拉黑成功");
                bean.setFocusSign(-1);
                EventBus.getDefault().post(new EventFriendFocus(bean.getId(), bean.getFocusSign()));
                newsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNetworkError(String msg) {
                showToast(msg == null ? "取消拉黑失败" : msg);
            }

            @Override
            public void onFailed(String msg, int code) {
                showToast(msg == null ? "取消拉黑失败" : msg);
            }
        });
    }

    /**
     * Opens a prompt's target from its typeId, compared as a string. Type 1 routes by contentType
     * like the other lists, type 2 opens a service as a mini program, through
     * IJupiterServiceUtils, or in the browser, type 3 opens a topic, type 4 starts the mall detail
     * screen at once, and type 6 opens the link. Other types do nothing. Most branches only build
     * an intent, which is started at the end.
     */
    private void openPromptTarget(PromptBean bean) {
        if (bean == null) {
            return;
        }
        Intent intent = null;
        if (TextUtils.equals(String.valueOf(1), bean.getTypeId())) {
            //标识来源类型，1：文章，2：服务，3：专题库，4：商城
            if (bean.getContentType() == 1) {
                intent = ArticleDetailActivity.createIntent(getContext(), bean.getId());
            } else if (bean.getContentType() == 2) {
                intent = SimpleBrowserActivity.buildIntent(getActivity(), "", bean.getLink(), "", "", SimpleBrowserActivity.JUMP_TYPE_SHARE);
            } else if (bean.getContentType() == 3) {
                intent = VideoActivity.createIntent(getContext(), bean.getId(), 1);
            } else if (bean.getContentType() == 4 && UserConfig.checkLogin(getContext())) {
                // Showing the grade dialog returns early, so no intent is started.
                if (bean.getNeedRealName() == 1 && UserConfig.mUserBasicInfo.getAuthSign() != 0) {
                    showGradeDialog();
                    return;
                } else {
                    intent = SimpleBrowserActivity.buildIntent(getActivity(), "", StringUtils.formatUrl(bean.getLink()), "", "", SimpleBrowserActivity.JUMP_TYPE_SHARE);
                }
            }
        } else if (TextUtils.equals(String.valueOf(2), bean.getTypeId())) {
            UMAgent.onEvent(getActivity(), "EVENT_SERVICE_CLICKS", getString(R.string.event_service_clicks));
            // appletsSign 1 jumps to a mini program by user name and path without a login check; 2
            // and the default branch need a login and pass the real-name check first.
            if (bean.getAppletsSign() == 1) {
                WXUtils.jumpToMP(getContext(), bean.getUserName(), bean.getPath());
            } else if (bean.getAppletsSign() == 2) {
                if (UserConfig.checkLogin(getContext())) {
                    if (bean.getNeedRealName() == 1 && UserConfig.mUserBasicInfo.getAuthSign() != 0) {
                        showGradeDialog();
                        return;
                    } else {
                        IJupiterServiceUtils.startUrl(getContext(), bean.getLink(), 0);
                    }
                }
            } else {
                if (UserConfig.checkLogin(getContext())) {
                    if (bean.getNeedRealName() == 1 && UserConfig.mUserBasicInfo.getAuthSign() != 0) {
                        showGradeDialog();
                        return;
                    } else {
                        // Unlike the other browser intents here, this one uses JUMP_TYPE_REFRESH.
                        intent = SimpleBrowserActivity.buildIntent(getActivity(), "", StringUtils.formatUrl(bean.getLink()), "", "", SimpleBrowserActivity.JUMP_TYPE_REFRESH);
                    }
                }
            }
        } else if (TextUtils.equals(String.valueOf(3), bean.getTypeId())) {
            intent = TopicActivity.createIntent(getContext(), bean.getId(), "", null, null);
        } else if (TextUtils.equals(String.valueOf(4), bean.getTypeId())) {
            MallNewDetailActivity.start(getActivity(), bean.getId(), bean.getPromotionId(), bean.getPromotionType(), bean.getSkuId());
        } else if (TextUtils.equals(String.valueOf(6), bean.getTypeId())) {
            intent = SimpleBrowserActivity.buildIntent(getActivity(), "", bean.getLink(), "", "", SimpleBrowserActivity.JUMP_TYPE_SHARE);
        }

        // Branches that start their screen directly, or fail the login check, leave intent null.
        if (intent != null) {
            startActivity(intent);
        }
    }


    /**
     * Stream config shared by loadHomeData and the broadcast and live callbacks; null until
     * getStreamConfig succeeds.
     */
    private MediaTVBean mediaTv;
}

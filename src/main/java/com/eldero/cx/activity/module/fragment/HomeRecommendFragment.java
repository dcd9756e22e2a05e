/*
 * Builds the recommended tab of the home screen: a 16:9 image carousel in one of two themes, a
 * scrolling headline strip, a five-column service grid and a paged news list with extra module
 * blocks merged into it. Loading runs through pull-to-refresh. The refresh started at the end of
 * initData fetches module data, the first news page and the banners, and fetches services only
 * while the service list is empty. The module lists for papers, specials, live and friends are
 * kept in fields, so whichever of the news and module responses arrives later can merge them all
 * through HomeModuleUtils.insertModules. Taps on news items, banners, headlines and services are
 * routed by numeric type and content-type codes to article, video, browser, topic or service
 * screens, with login and real-name checks before external links and services. Follow changes for
 * recommended friends go through the API and are broadcast as FocusChangeEvent on EventBus.
 */
package com.eldero.cx.activity.module.fragment;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.activity.ArticleDetailActivity;
import com.eldero.cx.activity.module.activity.GradeActivity;
import com.eldero.cx.activity.module.activity.SimpleBrowserActivity;
import com.eldero.cx.activity.module.activity.TopicActivity;
import com.eldero.cx.activity.module.activity.VideoActivity;
import com.eldero.cx.activity.module.activity.ZLBMoreActivity;
import com.eldero.cx.activity.module.adapter.NewsAdapter;
import com.eldero.cx.activity.module.adapter.ServiceFunctionAdapter;
import com.eldero.cx.activity.module.model.BannerBean;
import com.eldero.cx.activity.module.model.HomeFriendBean;
import com.eldero.cx.activity.module.model.MediaTVBean;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.LooperNewsTextView;
import com.eldero.cx.activity.weights.MyXBanner;
import com.eldero.cx.activity.weights.RecyclerViewAtViewPager2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.eldero.cx.activity.analytics.Analytics;
import com.eldero.cx.activity.module.dialog.CommonDialog;
import com.eldero.cx.activity.module.dialog.LoadingDialog;
import com.eldero.cx.activity.module.event.ArticleClickEvent;
import com.eldero.cx.activity.common.event.FocusChangeEvent;
import com.eldero.cx.activity.module.event.ServiceUpdateEvent;
import com.eldero.cx.activity.network.ApiManager;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.DateUtils;
import com.eldero.cx.activity.utils.HomeModuleUtils;
import com.eldero.cx.activity.utils.ListUtils;
import com.eldero.cx.activity.utils.LoginChecker;
import com.eldero.cx.activity.utils.MiniProgramLauncher;
import com.eldero.cx.activity.utils.PriceFormatter;
import com.eldero.cx.activity.utils.TrackUtils;
import com.eldero.cx.activity.utils.WebAppUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * 首页推荐
 */
public class HomeRecommendFragment extends BaseFragment {

    /**
     * Replaced as a whole by each successful banner load. The carousel callbacks look items up by
     * position in this field when they run, so they see the current list.
     */
    public List<BannerBean> bannerList = new ArrayList<>();// 轮播图数据
    /**
     * Holds the most recent news page returned by the server, not the adapter's whole list. It
     * stays null until the first news response arrives. The module callbacks in loadHomeData merge
     * into whatever list this field refers to at that moment.
     */
    public List<NewsBean> newsList;// 首页头闻列表
    /**
     * These module lists stay null until their first successful response. Every merge passes all
     * of them to insertModules, so a refresh inserts again the modules that were fetched earlier.
     */
    public List<NewsBean> paperList;// 电子报刊
    public List<NewsBean> specialList;// 专题列表
    public List<NewsBean> liveList;// 直播、广播
    public List<HomeFriendBean> friendList;// 推荐好友
    /**
     * Created in initView. initListener and every callback that uses the adapter depend on
     * initView having run first.
     */
    public NewsAdapter newsAdapter;
    /**
     * Backing list for the service grid. updateServiceList caps it at five entries. Its emptiness
     * decides whether a refresh fetches services again.
     */
    public List<ThemeLabel> serviceList = new ArrayList<>();// 主题标签
    public ServiceFunctionAdapter serviceAdapter;
    /**
     * Fetched only while null, so after one successful response loadHomeData stops asking for it.
     * The newspaper, broadcast and live clicks show a "pull to refresh" toast while it is still
     * null.
     */
    public MediaTVBean mediaTvInfo;
    /**
     * Next news page to request. A refresh resets it to 1, and it is incremented only inside the
     * success callback of loadNews.
     */
    public int pageIndex = 1;// 列表页码


    /**
     * Lets the page-end tracking call fire only after a matching page start, so a hidden hint that
     * arrives before any visible one records nothing.
     */
    public boolean hintShown = false;// 页面统计是否已开始

    @BindView(R.id.xb_home_recommend_banner)
    public MyXBanner xbBanner;// 轮播
    @BindView(R.id.xb_home_recommend_banner_party_building)
    public MyXBanner xbBannerP;// 轮播
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;// 刷新
    @BindView(R.id.ltv_headlines)
    public LooperNewsTextView ltvHeadlines;// 查看头条
    @BindView(R.id.tv_headlines_title)
    public TextView tvHeadlinesTitle;// 头条跑马灯提示
    @BindView(R.id.iv_headlines)
    public ImageView iv_headlines;
    @BindView(R.id.rcv_service)
    public RecyclerView rcvService;
    @BindView(R.id.rcv_list)
    public RecyclerViewAtViewPager2 rcList;

    public static HomeRecommendFragment newInstance() {
        return new HomeRecommendFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_recommend;
    }

    @Override
    public void initView() {
        // Sizes the visible carousel to the full screen width with a 16:9 height. For example, a
        // width of 1080 gives 9 * 1080 / 16 = 607, because integer division drops the .5.
        if (getContext() != null) {
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            int width = outMetrics.widthPixels;
            // A zero width leaves the layout's own size in place instead of setting a 0x0 banner.
            if (width > 0) {
                int height = 9 * width / 16;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                if (DateUtils.isPartyBuildingTheme()) {
                    xbBannerP.setLayoutParams(params);
                } else {
                    xbBanner.setLayoutParams(params);
                }
            }
        }

        // Visibility uses the same theme check as the sizing step, so the banner that was resized
        // is the one that is shown.
        xbBannerP.setVisibility(DateUtils.isPartyBuildingTheme() ? View.VISIBLE : View.GONE);
        xbBanner.setVisibility(DateUtils.isPartyBuildingTheme() ? View.GONE : View.VISIBLE);

        iv_headlines.setImageResource(DateUtils.isPartyBuildingTheme() ? R.drawable.icon_news_headlines_party_building :
                R.drawable.icon_news_headlines);

        // The adapter starts with an empty list. The first refresh fills it through setData.
        newsAdapter = new NewsAdapter(getActivity(), new ArrayList<>(), true,
                false);
        rcList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcList.setAdapter(newsAdapter);
    }

    @Override
    public void initData() {
        // Must run before any service load, because updateServiceList calls setNewData on the
        // serviceAdapter created here.
        initServiceRecycler();
        // Headlines are fetched once here. The refresh listener does not fetch them again.
        loadHeadlines();

        // Starts the refresh animation and fires the refresh listener registered in initListener,
        // which performs the first load of news, modules, banners and services.
        smartLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        // The requests below start together, and their responses can arrive in any order. For this
        // reason every module callback and the news refresh merge all the module lists known so
        // far, rather than only their own.
        smartLayout.setOnRefreshListener(refreshLayout -> {
            loadHomeData();// 首页模块数据更新

            loadNews(LoadType.REFRESH);

            loadBanners();// 首页banner更新
            // Services are fetched only while the grid is empty. Logged-out users get the common
            // service labels. Logged-in users go through loadServices, which prefers the services
            // saved on the user.
            if (serviceList.size() == 0) {
                if (!LoginChecker.isLoggedIn()) {
                    loadThemeLabels();
                } else {
                    loadServices();
                }
            }
        });

        // Load-more asks for the page in pageIndex, anchored to the last loaded item's search
        // time.
        smartLayout.setOnLoadMoreListener(refreshLayout -> {
            loadNews(LoadType.LOAD);
        });

        // On success, the adapter reports the end of a load with its type and item count, and that
        // report is forwarded to finishLoad. The news error paths call finishLoad directly with a
        // count of 0.
        newsAdapter.setOnLoadStateListener((type, count, pos) -> finishLoad(type, smartLayout, count));

        // 列表点击
        newsAdapter.setOnItemClickListener((view, pos) -> {
            // The item is looked up by adapter position at tap time. Each tap is tracked with the
            // source label "推荐" before routing.
            NewsBean info = newsAdapter.getData().get(pos);
            TrackUtils.trackArticleClick(String.valueOf(info.getId()), info.getTitle(), 0L, "推荐");
            // Items with articleSign 2 open as video when contentType is 3 and as an article
            // otherwise. They pass 2 as the VideoActivity mode, where the type-1 branch passes 1.
            if (info.getArticleSign() == 2) {
                if (info.getContentType() == 3) {
                    VideoActivity.start(getContext(), info.getId(), 2, 0L, "推荐");
                } else {
                    ArticleDetailActivity.start(getActivity(), info.getId(), 0L, "推荐");
                }
            } else {
                // Type 1 routes by content type: 1 opens an article, 2 opens the in-app browser, 3
                // opens a video and 4 opens an external link. Type 2 is a service, 3 a topic and
                // 99 the zone screen. Any other type or content type does nothing.
                if (info.getType() == 1) {
                    if (info.getContentType() == 1) {
                        ArticleDetailActivity.start(getActivity(), info.getId(), 0L, "推荐");
                    } else if (info.getContentType() == 2) {
                        SimpleBrowserActivity.start(getActivity(), info.getTitle(), info.getLink(), 1);
                    } else if (info.getContentType() == 3) {
                        VideoActivity.start(getActivity(), info.getId(), 1, 0L, "推荐");
                    } else if (info.getContentType() == 4) {
                        // External links need a logged-in user. checkLogin returns false when the
                        // user is not logged in, and the tap then stops here.
                        if (!LoginChecker.checkLogin(getActivity())) return;
                        // The real-name prompt appears when the item requires real name
                        // (needRealName 1) and the user's authSign is anything other than 0. The
                        // link then does not open.
                        if (info.getNeedRealName() == 1 && LoginChecker.user.getAuthSign() != 0) {
                            showRealNameDialog();
                            return;
                        }
                        SimpleBrowserActivity.startExternal(getActivity(), "", PriceFormatter.formatUrl(info.getLink()),
                                "", "", 1);
                    }
                } else if (info.getType() == 2) {// 应用
                    // Wraps the news fields in a ThemeLabel so the shared openService path applies
                    // the same login, real-name, click recording and tracking steps as the service
                    // grid.
                    openService(new ThemeLabel(info.getServiceId(), info.getTitle(), info.getLink(),
                            info.getNeedRealName(),
                            info.getAppletsSign(), info.getUserName(), info.getPath()));
                } else if (info.getType() == 3) {// 专题
                    TopicActivity.start(getActivity(), info.getId(), info.getTitle());
                } else if (info.getType() == 99) {// 专区
                    ZLBMoreActivity.start(getActivity());
                }
            }
        });

        newsAdapter.setOnModuleClickListener(
                new NewsAdapter.OnModuleClickListener() {
                    @Override
                    public void onItemRemove(int position) {
                        // Removes the entry at the position the adapter reports from its data and
                        // redraws the whole list.
                        newsAdapter.notifyItemRemoved(position);
                        newsAdapter.getData().remove(position);
                        newsAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onNewsMoreClick() {
                        TopicActivity.start(getActivity(), 81, "长兴新闻");
                    }

                    @Override
                    public void onPanoramaClick() {
                        TopicActivity.start(getActivity(), 425, "全景看长兴");
                    }

                    @Override
                    public void onTopicMoreClick() {
                        // Switches the parent's tab titled "专题". This relies on the parent
                        // fragment being a HomeNewFragment.
                        if (getParentFragment() != null) {
                            ((HomeNewFragment) getParentFragment()).selectTabByTitle("专题");
                        }
                    }

                    @Override
                    public void onNewspaperClick() {
                        // mediaTvInfo is filled only by loadHomeData, so a failed media request
                        // leaves these three entries disabled until a later refresh succeeds.
                        if (mediaTvInfo == null) {
                            showToast("报纸信息未获取到，请下拉刷新重新获取");
                            return;
                        }
                        SimpleBrowserActivity.start(getActivity(), "看报纸", mediaTvInfo.getNewspaperUrl(), 1);
                    }

                    @Override
                    public void onBroadcastClick() {
                        if (mediaTvInfo == null) {
                            showToast("广播信息未获取到，请下拉刷新重新获取");
                            return;
                        }
                        SimpleBrowserActivity.start(getActivity(), "听广播", mediaTvInfo.getBroadcastUrl(), 1);
                    }

                    @Override
                    public void onLiveClick() {
                        if (mediaTvInfo == null) {
                            showToast("直播信息未获取到，请下拉刷新重新获取");
                            return;
                        }
                        SimpleBrowserActivity.start(getActivity(), "直播", mediaTvInfo.getBannerUrl(), 1);
                    }

                    @Override
                    public void onFriendClick(HomeFriendBean friendBean, int pos) {
                        // Follow actions need a logged-in user, so the dialog opens only after
                        // checkLogin passes.
                        if (!LoginChecker.checkLogin(getContext())) return;
                        showFriendDialog(friendBean, pos);
                    }
                }
        );
    }

    /**
     * 显示好友操作弹框
     */
    private void showFriendDialog(HomeFriendBean friendBean, int position) {
        // Picks the button label from focusSign: -1 shows "加关注", 0 shows "取消关注", and any other
        // value shows "取消拉黑".
        String find = "取消拉黑";
        if (friendBean.getFocusSign() == -1) {
            find = "加关注";
        } else if (friendBean.getFocusSign() == 0) {
            find = "取消关注";
        }
        CommonDialog.Builder builder = new CommonDialog.Builder(getContext());
        builder.setMessage(getString(R.string.personal_center_black, friendBean.getNickName()));
        builder.setNegativeButton(R.string.core_cancel, null);
        builder.setPositiveButton(find, (dialog, which) -> {
            // Only focusSign 1 goes to unblockUser. Every other value goes to the follow toggle.
            if (friendBean.getFocusSign() == 1) {
                unblockUser(friendBean, position);
            } else {
                followUser(friendBean, position);
            }
        });
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.create().show();
    }

    /**
     * 关注或者取消关注
     */
    private void followUser(final HomeFriendBean friendBean, int position) {
        LoadingDialog.show(getContext());
        // Sends the target state, not the current one. A current sign of 0 sends -1, and any other
        // sign sends 0. For example, a friend labelled "取消关注" (sign 0) sends -1, and on success
        // the local sign also becomes -1.
        ApiManager.getInstance().focusUser(friendBean.getId(), friendBean.getFocusSign() == 0 ? -1 : 0, new ApiCallback<BaseResponse<String>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                // The toast reads the old sign before the flip on the next line, so a sign of -1
                // here means a follow just succeeded. Swapping these two lines would invert the
                // messages.
                HomeRecommendFragment.this.showToast(friendBean.getFocusSign() == -1 ? "关注成功" : "取消关注成功");
                friendBean.setFocusSign(friendBean.getFocusSign() == 0 ? -1 : 0);
                // Broadcasts the new sign with the user id, so every list holding this user can
                // update its entry.
                EventBus.getDefault().post(new FocusChangeEvent(friendBean.getId(), friendBean.getFocusSign()));
                newsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errMsg, int errCode) {
                // Neither error path changes focusSign, so the dialog offers the same action again
                // on the next tap.
                HomeRecommendFragment.this.showToast(friendBean.getFocusSign() == -1 ? "关注失败" : "取消关注失败");
            }

            @Override
            public void onFail(String errMsg) {
                HomeRecommendFragment.this.showToast(friendBean.getFocusSign() == -1 ? "关注失败" : "取消关注失败");
            }
        });
    }

    private void unblockUser(final HomeFriendBean friendBean, int position) {
        LoadingDialog.show(getContext());
        ApiManager.getInstance().cancelBlacklist(friendBean.getId(), new ApiCallback<BaseResponse<String>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                HomeRecommendFragment.this.showToast("取消拉黑成功");
                // After unblocking, the user is set to -1, the same sign that offers "加关注" in the
                // dialog.
                friendBean.setFocusSign(-1);
                EventBus.getDefault().post(new FocusChangeEvent(friendBean.getId(), friendBean.getFocusSign()));
                newsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errMsg, int errCode) {
                // Shows the server's message when one is given, otherwise a fixed failure text.
                HomeRecommendFragment.this.showToast(errMsg == null ? "取消拉黑失败" : errMsg);
            }

            @Override
            public void onFail(String errMsg) {
                HomeRecommendFragment.this.showToast(errMsg == null ? "取消拉黑失败" : errMsg);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ServiceUpdateEvent event) {
        // Skips the reload when the fragment is detached or the grid is not yet built, because
        // loadServices ends in serviceAdapter.setNewData.
        if (!isAdded() || serviceAdapter == null || event == null) return;
        if (event.isUpdated()) {
            loadServices();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ArticleClickEvent event) {
        if (!isAdded()) return;
        if (newsAdapter == null || event == null) return;
        // Updates every loaded article with a matching id to the new click count. Duplicate ids
        // are all updated.
        for (NewsBean item : newsAdapter.getData()) {
            if (item.getId() == event.getArticleId()) {
                item.setClick(event.getClickCount());
            }
        }
        newsAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FocusChangeEvent event) {
        if (newsAdapter == null || event == null) return;
        for (NewsBean item : newsAdapter.getData()) {
            // Only items with arctype -15 carry a friend list. Inside each one, every friend whose
            // id matches takes the broadcast sign. This also covers changes posted by this
            // fragment's own followUser and unblockUser.
            if (item.getArctype() == -15) {
                for (HomeFriendBean bean : item.getHomeFriends()) {
                    if (bean.getId() == event.getUserId()) {
                        bean.setFocusSign(event.getFocusSign());
                    }
                }
            }
        }
        newsAdapter.notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each visible hint starts page tracking. A hidden hint ends it only when a start is still
        // open, so the start and end calls stay paired.
        if (isVisibleToUser) {
            hintShown = true;
            TrackUtils.onPageStart("首页推荐");
        } else {
            if (hintShown) {
                hintShown = false;
                TrackUtils.onPageEnd("首页推荐");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both carousels are resumed. The hidden one has had no data bound, because initBanner
        // binds only the visible one.
        if (xbBanner != null) {
            xbBanner.startAutoPlay();
        }
        if (xbBannerP != null) {
            xbBannerP.startAutoPlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops auto-play while the fragment is paused, and onResume restarts it.
        if (xbBanner != null) {
            xbBanner.stopAutoPlay();
        }
        if (xbBannerP != null) {
            xbBannerP.stopAutoPlay();
        }
    }

    /**
     * 首页模块数据
     */
    private void loadHomeData() {
        if (mediaTvInfo == null) {
            // The response is read only through getResult. A null result leaves mediaTvInfo unset,
            // so the next refresh asks again. Errors are ignored silently.
            ApiManager.getInstance().getMediaTv(new ApiCallback<BaseResponse<MediaTVBean>>(getActivity()) {
                @Override
                public void onSuccess(Response<BaseResponse<MediaTVBean>> response) {
                    if (response.body().getResult() != null) {
                        mediaTvInfo = response.body().getResult();
                    }
                }

                @Override
                public void onError(String errMsg, int errCode) {
                }

                @Override
                public void onFail(String errMsg) {
                }
            });
        }

        // Each module callback merges into newsList with false as the second argument, where the
        // news refresh passes true. Each one includes the module lists received so far.
        ApiManager.getInstance().getHomePapers(new ApiCallback<BaseResponse<List<NewsBean>>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponse<List<NewsBean>>> response) {
                if (response.body().getResult() != null) {
                    // Papers are merged alone at first. The later callbacks also include
                    // paperList, so they keep it whenever it arrived first.
                    paperList = response.body().getResult();
                    HomeModuleUtils.insertModules(newsList, false, paperList, null, null, null);
                    newsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String errMsg, int errCode) {
                // 获取首页电子报刊
            }

            @Override
            public void onFail(String errMsg) {
                // 获取首页电子报刊
            }
        });

        ApiManager.getInstance().getHomeSpecials(new ApiCallback<BaseResponse<List<NewsBean>>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponse<List<NewsBean>>> response) {
                if (response.body().getResult() != null) {
                    // Specials are merged together with any papers already received.
                    specialList = response.body().getResult();
                    HomeModuleUtils.insertModules(newsList, false, paperList, specialList, null, null);
                    newsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String errMsg, int errCode) {
                // 获取首页专题
            }

            @Override
            public void onFail(String errMsg) {
                // 获取首页专题
            }
        });

        ApiManager.getInstance().getLiveAndBroadcast(new ApiCallback<BaseResponse<List<NewsBean>>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponse<List<NewsBean>>> response) {
                if (response.body().getResult() != null) {
                    // Live and broadcast entries are merged together with any papers and specials
                    // already received.
                    liveList = response.body().getResult();
                    HomeModuleUtils.insertModules(newsList, false, paperList, specialList, liveList, null);
                    newsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String errMsg, int errCode) {
                // 获取直播和广播
            }

            @Override
            public void onFail(String errMsg) {
                // 获取直播和广播
            }
        });

        // 首页推荐好友
        ApiManager.getInstance().getHomeFriends(new ApiCallback<BaseResponse<List<HomeFriendBean>>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponse<List<HomeFriendBean>>> response) {
                // Friends are merged together with all three other module lists. The friend
                // entries it produces are the ones the FocusChangeEvent handler updates.
                if (response.body().getResult() != null) {
                    friendList = response.body().getResult();
                    HomeModuleUtils.insertModules(newsList, false, paperList, specialList, liveList, friendList);
                    newsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String errMsg, int errCode) {
            }

            @Override
            public void onFail(String errMsg) {
            }
        });
    }

    /**
     * 头条
     */
    private void loadHeadlines() {
        ApiManager.getInstance().getHeadlines(new ApiCallback<BaseResponse<List<NewsBean>>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponse<List<NewsBean>>> response) {
                // A response that arrives after the fragment is detached is dropped, so
                // showHeadlines never touches views of a detached fragment.
                if (HomeRecommendFragment.this.getActivity() == null || !HomeRecommendFragment.this.isAdded()) return;
                // Headlines are read through getData, like the news list. The module and banner
                // requests read getResult.
                if (response.body().getData() != null) {
                    showHeadlines(response.body().getData());
                }
            }

            @Override
            public void onError(String errMsg, int errCode) {
                // 获取头条消息
            }

            @Override
            public void onFail(String errMsg) {
                // 获取头条消息
            }
        });
    }

    /**
     * Both branches bind the same list with the same image and click logic and differ only in
     * which carousel they use. The click routing matches the news list, plus type 6, which opens a
     * video for content type 3 and an article otherwise.
     */
    private void initBanner() {
        if (DateUtils.isPartyBuildingTheme()) {
            xbBannerP.setBannerData(bannerList);
            // Shows the first entry of the banner's litpic list, or passes null to the loader when
            // that list is empty.
            xbBannerP.loadImage((banner, item, view, position) ->
                    ImageLoader.load(getActivity(), !ListUtils.isEmpty(bannerList.get(position).getLitpic()) ? bannerList.get(position).getLitpic().get(0) : null, (ImageView) view));

            xbBannerP.setOnItemClickListener((banner, item, view, position) -> {
                // Type 1 uses the same content-type codes as the news list: 1 article, 2 browser,
                // 3 video, 4 external link behind the login and real-name checks. Banners open
                // with the shorter start overloads, which take no source label.
                if (bannerList.get(position).getType() == 1) {// 文章
                    if (bannerList.get(position).getContentType() == 1) {
                        ArticleDetailActivity.start(getActivity(), bannerList.get(position).getId());
                    } else if (bannerList.get(position).getContentType() == 2) {
                        SimpleBrowserActivity.start(getActivity(), "", bannerList.get(position).getLink(), 1);
                    } else if (bannerList.get(position).getContentType() == 3) {
                        VideoActivity.start(getActivity(), bannerList.get(position).getId(), 1);
                    } else if (bannerList.get(position).getContentType() == 4) {
                        if (!LoginChecker.checkLogin(getActivity())) return;
                        if (bannerList.get(position).getNeedRealName() == 1 && LoginChecker.user.getAuthSign() != 0) {
                            showRealNameDialog();
                            return;
                        }
                        SimpleBrowserActivity.startExternal(getActivity(), "", PriceFormatter.formatUrl(bannerList.get(position).getLink()),
                                "", "", 1);
                    }
                } else if (bannerList.get(position).getType() == 2) {// 应用
                    // The service title is passed as an empty string, because banners give none.
                    openService(new ThemeLabel(bannerList.get(position).getServiceId(), "", bannerList.get(position).getLink(),
                            bannerList.get(position).getNeedRealName(), bannerList.get(position).getAppletsSign(),
                            bannerList.get(position).getUserName(), bannerList.get(position).getPath()));
                } else if (bannerList.get(position).getType() == 3) {// 专题
                    TopicActivity.start(getActivity(), bannerList.get(position).getId(), "");
                } else if (bannerList.get(position).getType() == 6) {
                    if (bannerList.get(position).getContentType() == 3) {// 视频
                        VideoActivity.start(getContext(), bannerList.get(position).getId(), 2);
                    } else {// 文章
                        ArticleDetailActivity.start(getActivity(), bannerList.get(position).getId());
                    }
                }
            });
        } else {
            // Same binding as the themed branch above, applied to the default carousel.
            xbBanner.setBannerData(bannerList);
            xbBanner.loadImage((banner, item, view, position) ->
                    ImageLoader.load(getActivity(), !ListUtils.isEmpty(bannerList.get(position).getLitpic()) ? bannerList.get(position).getLitpic().get(0) : null, (ImageView) view));

            xbBanner.setOnItemClickListener((banner, item, view, position) -> {
                if (bannerList.get(position).getType() == 1) {// 文章
                    if (bannerList.get(position).getContentType() == 1) {
                        ArticleDetailActivity.start(getActivity(), bannerList.get(position).getId());
                    } else if (bannerList.get(position).getContentType() == 2) {
                        SimpleBrowserActivity.start(getActivity(), "", bannerList.get(position).getLink(), 1);
                    } else if (bannerList.get(position).getContentType() == 3) {
                        VideoActivity.start(getActivity(), bannerList.get(position).getId(), 1);
                    } else if (bannerList.get(position).getContentType() == 4) {
                        if (!LoginChecker.checkLogin(getActivity())) return;
                        if (bannerList.get(position).getNeedRealName() == 1 && LoginChecker.user.getAuthSign() != 0) {
                            showRealNameDialog();
                            return;
                        }
                        SimpleBrowserActivity.startExternal(getActivity(), "", PriceFormatter.formatUrl(bannerList.get(position).getLink()),
                                "", "", 1);
                    }
                } else if (bannerList.get(position).getType() == 2) {// 应用
                    openService(new ThemeLabel(bannerList.get(position).getServiceId(), "", bannerList.get(position).getLink(),
                            bannerList.get(position).getNeedRealName(), bannerList.get(position).getAppletsSign(),
                            bannerList.get(position).getUserName(), bannerList.get(position).getPath()));
                } else if (bannerList.get(position).getType() == 3) {// 专题
                    TopicActivity.start(getActivity(), bannerList.get(position).getId(), "");
                } else if (bannerList.get(position).getType() == 6) {
                    if (bannerList.get(position).getContentType() == 3) {// 视频
                        VideoActivity.start(getContext(), bannerList.get(position).getId(), 2);
                    } else {// 文章
                        ArticleDetailActivity.start(getActivity(), bannerList.get(position).getId());
                    }
                }
            });
        }
    }

    private void initServiceRecycler() {
        // Five columns match the five-item cap applied in updateServiceList, so the grid shows a
        // single row.
        rcvService.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        serviceAdapter = new ServiceFunctionAdapter(getActivity(), R.layout.item_service_function, serviceList);
        rcvService.setAdapter(serviceAdapter);

        // 列表项点击事件
        serviceAdapter.setOnServiceClickListener(this::openService);
    }

    /**
     * 加载轮播图列表
     */
    private void loadBanners() {
        // Results are dropped if the fragment is detached before the response arrives. A null
        // result keeps the current banners.
        ApiManager.getInstance().getBanners(1, new ApiCallback<BaseResponse<List<BannerBean>>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponse<List<BannerBean>>> response) {
                if (HomeRecommendFragment.this.getActivity() == null || !HomeRecommendFragment.this.isAdded()) {
                    return;
                }
                if (response.body().getResult() != null) {
                    // Clears the old list before the field is pointed at the new result.
                    // initBanner then rebinds the visible carousel to the new list.
                    bannerList.clear();
                    bannerList = response.body().getResult();
                    initBanner();
                }
            }

            @Override
            public void onError(String errMsg, int errCode) {
                HomeRecommendFragment.this.showToast(errMsg == null ? "获取轮播图信息失败" : errMsg);
            }

            @Override
            public void onFail(String errMsg) {
                HomeRecommendFragment.this.showToast(errMsg == null ? "获取轮播图信息失败" : errMsg);
            }
        });
    }

    /**
     * 获取常用服务
     */
    private void loadServices() {
        // Used only for logged-in users, because it reads LoginChecker.user. Saved services take
        // priority. An empty or missing list falls back to the common services.
        if (ListUtils.isEmpty(LoginChecker.user.getServiceList())) {
            // 获取常用服务
            loadThemeLabels();
        } else {
            updateServiceList(LoginChecker.user.getServiceList());
        }
    }

    /**
     * 加载推荐新闻列表
     */
    private void loadNews(LoadType loadType) {
        // A refresh restarts at page 1. A load-more keeps the page number left by the last
        // success.
        if (loadType == LoadType.REFRESH) {
            pageIndex = 1;
        }

        String after = null;
        // The anchor is the search time of the last item currently in the adapter. It stays null
        // on refresh or when the adapter is empty.
        if (loadType != LoadType.REFRESH && !ListUtils.isEmpty(newsAdapter.getData())) {
            after = newsAdapter.getData().get(newsAdapter.getData().size() - 1).getSearchTime();
        }

        // Paging sends both the page number and the last loaded item's search time. On refresh the
        // page is reset to 1 and "after" is left null. The counter only
        // advances on success, so a failed load retries the same page.
        call = ApiManager.getInstance().getRecommendNews(pageIndex, after, new ApiCallback<BaseResponse<List<NewsBean>>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponse<List<NewsBean>>> response) {
                // newsList now refers to this page only. On load-more that is the appended page,
                // not the whole adapter list.
                newsList = response.body().getData();

                if (loadType == LoadType.REFRESH) {
                    // On refresh, the module lists already fetched are merged into the new first
                    // page before it reaches the adapter. Modules that arrive later merge into
                    // this same list.
                    HomeModuleUtils.insertModules(newsList, true, paperList, specialList, liveList, friendList);
                    newsAdapter.setData(newsList);
                } else {
                    // Load-more pages are appended as they come, without any module merge.
                    newsAdapter.addData(newsList);
                }
                newsAdapter.notifyDataSetChanged();

                pageIndex++;
            }

            @Override
            public void onError(String errMsg, int errCode) {
                // Both failure paths end the pending refresh or load-more with a count of 0 and
                // leave pageIndex unchanged.
                HomeRecommendFragment.this.finishLoad(loadType, smartLayout, 0);
            }

            @Override
            public void onFail(String errMsg) {
                HomeRecommendFragment.this.finishLoad(loadType, smartLayout, 0);
            }
        });
    }

    /**
     * Supplies the common service labels to logged-out users, and to logged-in users who have no
     * saved services. A null result leaves the grid as it is.
     */
    private void loadThemeLabels() {
        ApiManager.getInstance().getCommonServices(new ApiCallback<BaseResponse<List<ThemeLabel>>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponse<List<ThemeLabel>>> response) {
                if (response.body().getResult() != null) {
                    updateServiceList(response.body().getResult());
                }
            }

            @Override
            public void onError(String errMsg, int errCode) {
                HomeRecommendFragment.this.showToast(errMsg == null ? "获取常用服务失败" : errMsg);
            }

            @Override
            public void onFail(String errMsg) {
                HomeRecommendFragment.this.showToast(errMsg == null ? "获取常用服务失败" : errMsg);
            }
        });
    }

    /**
     * Offers to open GradeActivity, or to dismiss with "暂不". Every real-name gate in this class
     * calls it.
     */
    private void showRealNameDialog() {
        CommonDialog.Builder builder = new CommonDialog.Builder(getContext());
        builder.setMessage(getString(R.string.dialog_grade_message));
        builder.setNegativeButton("暂不", null);
        builder.setPositiveButton(R.string.user_grade, (dialog, which) -> GradeActivity.start(getActivity()));
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.create().show();
    }

    private void showHeadlines(List<NewsBean> datas) {
        // A non-empty list on a live activity shows the scrolling headlines. Otherwise the static
        // title is shown in their place.
        if (!ListUtils.isEmpty(datas) && getActivity() != null) {
            ltvHeadlines.setVisibility(View.VISIBLE);
            tvHeadlinesTitle.setVisibility(View.GONE);
            ltvHeadlines.setTipList(datas);
            ltvHeadlines.setItemClickListener(item -> {
                // Routes headlines with the same codes as the news list: articleSign 2 opens a
                // video or an article, and otherwise content types 1 to 4 open an article, the
                // browser, a video or a gated external link.
                if (item.getArticleSign() == 2) {
                    if (item.getContentType() == 3) {
                        VideoActivity.start(getContext(), item.getId(), 2);
                    } else {
                        ArticleDetailActivity.start(getActivity(), item.getId());
                    }
                } else {
                    if (item.getContentType() == 1) {
                        ArticleDetailActivity.start(getActivity(), item.getId());
                    } else if (item.getContentType() == 2) {
                        SimpleBrowserActivity.start(getActivity(), item.getTitle(), item.getLink(), 1);
                    } else if (item.getContentType() == 3) {
                        VideoActivity.start(getActivity(), item.getId(), 1);
                    } else if (item.getContentType() == 4) {
                        if (!LoginChecker.checkLogin(getActivity())) return;
                        if (item.getNeedRealName() == 1 && LoginChecker.user.getAuthSign() != 0) {
                            showRealNameDialog();
                            return;
                        }
                        SimpleBrowserActivity.startExternal(getActivity(), "", PriceFormatter.formatUrl(item.getLink()),
                                "", "", 1);
                    }
                }
            });
        } else {
            ltvHeadlines.setVisibility(View.GONE);
            tvHeadlinesTitle.setVisibility(View.VISIBLE);
        }
    }

    private void updateServiceList(List<ThemeLabel> data) {
        // Clearing first lets repeated calls replace the grid rather than grow it.
        serviceList.clear();
        // Keeps at most five services. For example, 8 entries keep indices 0 to 4 through
        // subList(0, 5), and 3 entries are all kept.
        if (ListUtils.isEmpty(data) || data.size() <= 5) {
            serviceList.addAll(data);
        } else {
            serviceList.addAll(data.subList(0, 5));
        }
        // Hands the adapter the same serviceList instance that this class reads for its emptiness
        // check on refresh.
        serviceAdapter.setNewData(serviceList);
    }

    private void openService(ThemeLabel item) {
        // Order of steps: login check, real-name check, click recording, analytics event,
        // tracking, then opening. A failed check stops before anything is recorded.
        if (!LoginChecker.checkLogin(getActivity())) return;
        if (item.getNeedRealName() == 1 && LoginChecker.user.getAuthSign() != 0) {
            showRealNameDialog();
            return;
        }

        // 常用应用点击
        ApiManager.getInstance().recordServiceClick(item.getId(),
                new ApiCallback<BaseResponse<String>>(getActivity()) {
                    // Click recording does not block opening: all three callbacks are empty, and
                    // the service opens without waiting for the result.
                    @Override
                    public void onSuccess(Response<BaseResponse<String>> response) {

                    }

                    @Override
                    public void onError(String errMsg, int errCode) {

                    }

                    @Override
                    public void onFail(String errMsg) {

                    }
                });
        Analytics.onEvent(getActivity(), "EVENT_SERVICE_CLICKS", getString(R.string.event_service_clicks));

        // 服务点击埋点
        TrackUtils.trackServiceClick(String.valueOf(item.getId()), item.getTitle());

        // An appletsSign of 1 launches a mini-program from userName and path, and 2 opens a web
        // app from surl. Any other value opens surl, after formatUrl, in the in-app browser with
        // mode 2.
        if (item.getAppletsSign() == 1) {
            MiniProgramLauncher.launch(getContext(), item.getUserName(), item.getPath());
        } else if (item.getAppletsSign() == 2) {
            WebAppUtils.open(getContext(), item.getSurl());
        } else {
            SimpleBrowserActivity.start(getActivity(), item.getTitle(), PriceFormatter.formatUrl(item.getSurl()), 2);
        }
    }
}

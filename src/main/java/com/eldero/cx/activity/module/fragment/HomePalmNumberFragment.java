/*
 * Shows a pull-to-refresh news list for one selected account, under a header with weather and a
 * location button that drops down a panel of accounts split into two tabs. Loading waits until the
 * page is both visible (setUserVisibleHint) and bound (initView); loadIfReady then starts an auto
 * refresh plus the account-list and weather requests, and clears both flags so this runs once per
 * pairing. Refresh and load-more go through loadNews, which pages by pageNum and the last item's
 * searchTime. Picking an account writes it into the stored labels, posts a ChangeAccountEvent and
 * reloads, while tapping a news item routes by its type and content type to a detail, browser,
 * video, topic or service screen.
 */
package com.eldero.cx.activity.module.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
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
import com.eldero.cx.activity.module.adapter.HomePalmAdapter;
import com.eldero.cx.activity.module.adapter.NewsAdapter;
import com.eldero.cx.activity.module.model.AccountListBean;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.module.model.WeatherBean;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.RecyclerViewAtViewPager2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.eldero.cx.activity.module.dialog.LoadingDialog;
import com.eldero.cx.activity.module.dialog.CommonDialog;
import com.eldero.cx.activity.module.event.ChangeAccountEvent;
import com.eldero.cx.activity.module.event.NewsClickEvent;
import com.eldero.cx.activity.network.ApiManager;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.analytics.Analytics;
import com.eldero.cx.activity.utils.LabelStore;
import com.eldero.cx.activity.utils.PriceFormatter;
import com.eldero.cx.activity.utils.ListUtils;
import com.eldero.cx.activity.utils.StatsUtils;
import com.eldero.cx.activity.utils.WebAppUtils;
import com.eldero.cx.activity.utils.LoginChecker;
import com.eldero.cx.activity.utils.MiniProgramLauncher;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * HomePalmNumberFragment
 * 首页-掌心号
 */

public class HomePalmNumberFragment extends BaseFragment {

    /**
     * Drives both pull-to-refresh and load-more; the listeners set in initListener call loadNews.
     */
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    /**
     * News list; its adapter also carries the header view built in initView.
     */
    @BindView(R.id.rcv_list)
    public RecyclerViewAtViewPager2 rcList;
    /**
     * Dropdown panel of accounts; a successful refresh checks whether it is visible and closes it
     * if so.
     */
    @BindView(R.id.rl_palm)
    public RelativeLayout rlPalm;
    @BindView(R.id.rl_left)
    public RelativeLayout rlLeft;
    /**
     * tvLeftP and tvLeftN are a pair: switchTab shows exactly one of them, tvLeftP when tab 0 is
     * selected.
     */
    @BindView(R.id.tv_left_p)
    public TextView tvLeftP;
    @BindView(R.id.tv_left_n)
    public TextView tvLeftN;
    @BindView(R.id.rl_right)
    public RelativeLayout rlRight;
    /**
     * tvRightP and tvRightN mirror the left pair: tvRightP shows only when tab 1 is selected.
     */
    @BindView(R.id.tv_right_p)
    public TextView tvRightP;
    @BindView(R.id.tv_right_n)
    public TextView tvRightN;
    /**
     * Three-column grid of accounts for the selected tab, fed by palmAdapter.
     */
    @BindView(R.id.rcv_palm)
    public RecyclerView rcvPalm;
    @BindView(R.id.tv_all)
    public TextView tvAll;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;

    /**
     * Header views are found by hand in initView rather than bound, so they are null until
     * initView runs.
     */
    public TextView tvSwitch;
    public TextView tvWeather;
    public NewsAdapter newsAdapter;
    public HomePalmAdapter palmAdapter;
    public RelativeLayout rlNotData;
    /**
     * Next page to request: reset to 1 on refresh and incremented after each successful response,
     * even when it brings no items.
     */
    public int pageNum = 1;
    /**
     * 0 selects the township list and 1 the department list; the panel click uses the same choice
     * to map a position to its account.
     */
    public int tabIndex;

    /**
     * Account whose news is shown; loadNews reads this field, so it must be set before a reload,
     * and the value 72 is routed to the general list.
     */
    public long accountId;
    public String accountName;
    /**
     * Cached weather; a pull refresh only asks for it again while it is still null.
     */
    public WeatherBean weather;
    /**
     * Null until loadAccountList succeeds; showPalm requests it when the panel opens without it.
     */
    public AccountListBean accountList;

    /**
     * 是否对用户可见
     */
    public boolean userVisible = false;

    /**
     * 是否与View建立起映射关系
     */
    public boolean initialized = false;

    /**
     * Makes sure onPageEnd is reported only after a matching onPageStart.
     */
    public boolean statsStarted = false;

    /**
     * 实例化 HomePalmNumberFragment
     *
     * @return HomePalmNumberFragment
     */
    public static HomePalmNumberFragment newInstance(long id, String name) {
        // The arguments are read back in initView under the same keys, and the id falls back to 0
        // when absent.
        HomePalmNumberFragment homePalmNumberFragment = new HomePalmNumberFragment();

        Bundle bundle = new Bundle();
        bundle.putLong("key_id", id);
        bundle.putString("key_name", name);
        homePalmNumberFragment.setArguments(bundle);

        return homePalmNumberFragment;
    }

    @Override
    public int getLayoutId() {
        // The binding requires every bound id, so this layout must contain the panel views as well
        // as the list.
        return R.layout.fragment_home_news;
    }

    @Override
    public void initData() {
        // Whichever of this call and the visibility callback comes last finds both flags set and
        // starts the load.
        loadIfReady();
    }

    /**
     * 初始化数据
     */
    private void loadIfReady() {
        // Both flags are needed: the views must be bound before autoRefresh and header updates,
        // and nothing loads while the page is hidden.
        if (userVisible && initialized) {
            //开始刷新和加载
            smartLayout.autoRefresh();
            loadAccountList();
            loadWeather();

            //加载完毕置位
            resetFlags();
        }
    }

    /**
     * 加载完毕重置状态
     */
    private void resetFlags() {
        // Clearing userVisible here also means it stays false until the next visible callback.
        initialized = false;
        userVisible = false;
    }

    @Override
    public void initListener() {
        // A pull refresh reloads page 1 and retries the weather only if it never loaded.
        smartLayout.setOnRefreshListener(refreshLayout -> {
            loadNews(LoadType.REFRESH);
            if (weather == null) {
                loadWeather();
            }
        });

        smartLayout.setOnLoadMoreListener(refreshLayout -> loadNews(LoadType.LOAD));

        // The adapter reports how many items arrived; finishLoad with that count ends the refresh
        // or load-more state, and the failure paths pass 0.
        newsAdapter.setOnLoadListener((loadType, count, total) -> finishLoad(loadType, smartLayout, count));

        newsAdapter.setOnItemClickListener((view, position) -> {
            NewsBean newsBean = newsAdapter.getData().get(position);
            // A type that is not positive falls back to typeId, and the value is written back so
            // later taps on the same item see it.
            if (newsBean.getType() <= 0) {
                newsBean.setType(newsBean.getTypeId());
            }
            // The click is reported for every item before routing, even if no branch below matches
            // or the user is not logged in.
            StatsUtils.onNewsClick(String.valueOf(newsBean.getId()), newsBean.getTitle(), accountId, accountName);
            if (newsBean.getType() == 1) {
                if (newsBean.getContentType() == 1) {
                    ArticleDetailActivity.start(getActivity(), newsBean.getId(), accountId, accountName);
                } else if (newsBean.getContentType() == 2) {
                    SimpleBrowserActivity.start(getActivity(), newsBean.getTitle(), newsBean.getLink(), 1);
                } else if (newsBean.getContentType() == 3) {
                    VideoActivity.start(getActivity(), newsBean.getId(), 1, accountId, accountName);
                } else if (newsBean.getContentType() == 4) {
                    // Content type 4 needs a login, and when the item needs real-name status any
                    // non-zero auth sign shows the grade dialog instead of the page.
                    if (LoginChecker.isLogin(getActivity())) {
                        if (newsBean.getNeedRealName() == 1 && LoginChecker.userInfo.getAuthSign() != 0) {
                            showGradeDialog();
                        } else {
                            SimpleBrowserActivity.startForService(getActivity(), "", PriceFormatter.formatUrl(newsBean.getLink()), "", "", 1);
                        }
                    }
                }

            } else if (newsBean.getType() == 2) {
                // Type 2 items are wrapped in a ThemeLabel so they take the same login, stats and
                // launch path as service labels.
                openService(new ThemeLabel(newsBean.getServiceId(), newsBean.getTitle(), newsBean.getLink(),
                        newsBean.getNeedRealName(), newsBean.getAppletsSign(), newsBean.getUserName(), newsBean.getPath()));
            } else if (newsBean.getType() == 3) {
                //专题
                TopicActivity.start(getActivity(), newsBean.getId(), newsBean.getTitle());
            }
        });

        palmAdapter.setOnItemClickListener((view, position) -> {
            // tabIndex picks the same list that was put into the palm adapter, so the position
            // maps to the entry the user tapped.
            accountId = (tabIndex == 0 ? accountList.getTownship() : accountList.getDepartment()).get(position).getAccountId();
            accountName = (tabIndex == 0 ? accountList.getTownship() : accountList.getDepartment()).get(position).getTitle();
            saveAccountAndRefresh(accountId, accountName);
        });
    }

    @Override
    public void initView() {
        // Half of the readiness pair checked by loadIfReady; the other half comes from
        // setUserVisibleHint.
        initialized = true;
        accountId = getArguments().getLong("key_id", 0L);
        accountName = getArguments().getString("key_name");

        rlPalm.setOnClickListener(this);
        rlLeft.setOnClickListener(this);
        rlRight.setOnClickListener(this);
        tvAll.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        // The palm adapter starts empty and is filled by loadAccountList or switchTab.
        rcvPalm.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        palmAdapter = new HomePalmAdapter(getActivity(), new ArrayList<>());
        rcvPalm.setAdapter(palmAdapter);

        newsAdapter = new NewsAdapter(getActivity(), new ArrayList<>(), true, true);
        rcList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcList.setAdapter(newsAdapter);

        // The header is inflated without a parent and handed to the news adapter, so its views
        // live inside the list.
        View topView = getLayoutInflater().inflate(R.layout.layout_home_palm_number_head, null);

        tvSwitch = topView.findViewById(R.id.tv_switch);
        tvWeather = topView.findViewById(R.id.tv_weather);
        rlNotData = topView.findViewById(R.id.rl_not_data);
        topView.findViewById(R.id.rl_location).setOnClickListener(this);
        tvWeather.setOnClickListener(this);
        newsAdapter.setHeaderView(topView);
    }

    @Override
    public void onClick(View v) {
        // Opening and cancelling the panel, switching tabs, choosing all accounts and opening the
        // weather page are all handled here.
        if (v.getId() == R.id.rl_location) {
            showPalm(true);
        } else if (v.getId() == R.id.tv_weather) {
            SimpleBrowserActivity.start(getActivity(), "长兴天气", PriceFormatter.formatUrl("https://www.hz121.com.cn/wap/cx.aspx"), 2);
        } else if (v.getId() == R.id.tv_all) {
            // Sets the fields first because saveAccountAndRefresh reloads through loadNews, which
            // reads accountId rather than its argument.
            accountId = 72L;
            accountName = "掌心号";
            saveAccountAndRefresh(72L, "掌心号");
        } else if (v.getId() == R.id.tv_cancel) {
            showPalm(false);
        } else if (v.getId() == R.id.rl_left) {
            switchTab(0);
        } else if (v.getId() == R.id.rl_right) {
            switchTab(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NewsClickEvent event) {

        // Skipped when detached or before the adapter exists; every item with the event's id gets
        // the new click value, then the whole list is redrawn.
        if (isAdded() && newsAdapter != null && event != null) {
            for (NewsBean newsBean : newsAdapter.getData()) {
                if (newsBean.getId() == event.getId()) {
                    newsBean.setClick(event.getClick());
                }
            }
            newsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible starts page stats, sets the flag and tries the load; becoming hidden
        // clears the flag and ends stats only if they were started.
        if (isVisibleToUser) {
            statsStarted = true;
            StatsUtils.onPageStart("掌心号");
            //已显示
            userVisible = true;
            //判断是否需要加载数据
            loadIfReady();
        } else {
            //未显示
            userVisible = false;
            if (statsStarted) {
                statsStarted = false;
                StatsUtils.onPageEnd("掌心号");
            }
        }
    }

    /**
     * 没有进行登记认证提示登记认证
     */
    private void showGradeDialog() {
        // The negative button just dismisses; the positive button opens GradeActivity.
        final CommonDialog.Builder builder1 = new CommonDialog.Builder(getContext());
        builder1.setMessage(getString(R.string.dialog_grade_message));
        builder1.setNegativeButton("暂不", null);
        builder1.setPositiveButton(R.string.user_grade, (dialog, which) -> GradeActivity.start(getActivity()));
        builder1.setCancelable(true);
        builder1.setCanceledOnTouchOutside(true);
        builder1.create().show();
    }


    /**
     * Updates the tab markers always, but swaps the grid data only once accountList has loaded;
     * otherwise loadAccountList later fills it using tabIndex.
     */
    private void switchTab(int index) {
        tabIndex = index;
        tvLeftP.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        tvLeftN.setVisibility(index == 0 ? View.GONE : View.VISIBLE);
        tvRightP.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
        tvRightN.setVisibility(index == 1 ? View.GONE : View.VISIBLE);

        if (accountList != null) {
            palmAdapter.setData(tabIndex == 1 ? accountList.getDepartment() : accountList.getTownship());
            palmAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取号列表
     */
    private void loadAccountList() {
        // Failures are ignored, leaving accountList null so the next showPalm requests it again.
        ApiManager.getInstance().getAccountList(new ApiCallback<BaseResponse<AccountListBean>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponse<AccountListBean>> response) {
                // Writes nothing once the fragment has left its activity or when the result is
                // null.
                if (getActivity() != null && isAdded() && response.body().getResult() != null) {
                    accountList = response.body().getResult();
                    palmAdapter.setData(tabIndex == 1 ? accountList.getDepartment() : accountList.getTownship());
                    palmAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String msg, int code) {
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * 获取天气
     */
    private void loadWeather() {
        ApiManager.getInstance().getWeather(new ApiCallback<BaseResponse<WeatherBean>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponse<WeatherBean>> response) {
                if (getActivity() != null && isAdded() && response.body().getResult() != null) {
                    weather = response.body().getResult();
                    // The format string takes the minimum temperature, maximum temperature and
                    // weather text in that order.
                    tvWeather.setText(getString(R.string.home_palm_weather, weather.getTmpMin(), weather.getTmpMax(), weather.getWeather()));
                }
            }

            @Override
            public void onFail(String msg, int code) {
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * 获取号文章列表
     */
    private void loadNews(LoadType type) {

        // Only a refresh resets paging; load-more keeps the current pageNum.
        if (type == LoadType.REFRESH) {
            pageNum = 1;
        }
        // Account 72 uses the general news list; any other id uses that account's own list. Both
        // pass the searchTime of the last item shown, or null on refresh or when the list is empty.
        if (accountId == 72L) {
            //掌心号
            call = ApiManager.getInstance().getNewsList(false, pageNum, accountId,
                    type == LoadType.REFRESH || ListUtils.isEmpty(newsAdapter.getData()) ? null : newsAdapter.getData().get(newsAdapter.getData().size() - 1).getSearchTime(),
                    new ApiCallback<BaseResponse<List<NewsBean>>>(getActivity()) {
                        // A refresh replaces the list, shows the empty placeholder when nothing
                        // came back and closes an open panel so a newly chosen account's list is
                        // in view; load-more appends.
                        @Override
                        public void onSuccess(Response<BaseResponse<List<NewsBean>>> response) {
                            List<NewsBean> newsList = response.body().getData();
                            if (type == LoadType.REFRESH) {
                                rlNotData.setVisibility(ListUtils.isEmpty(newsList) ? View.VISIBLE : View.GONE);
                                newsAdapter.setData(newsList);
                                if(rlPalm.getVisibility() == View.VISIBLE){
                                    showPalm(false);
                                }
                            } else {
                                newsAdapter.addData(newsList);
                            }
                            newsAdapter.notifyDataSetChanged();
                            // Counts the page as used even when it was empty, so the next
                            // load-more asks for the following one.
                            pageNum++;
                        }

                        @Override
                        public void onFail(String msg, int code) {
                            // Ends the refresh or load-more state with a count of 0 so the spinner
                            // stops.
                            finishLoad(type, smartLayout, 0);
                        }

                        @Override
                        public void onError(String msg) {
                            finishLoad(type, smartLayout, 0);
                        }
                    });
        } else {
            call = ApiManager.getInstance().getAccountNewsList(accountId, pageNum,
                    type == LoadType.REFRESH || ListUtils.isEmpty(newsAdapter.getData()) ? null : newsAdapter.getData().get(newsAdapter.getData().size() - 1).getSearchTime(),
                    new ApiCallback<BaseResponse<List<NewsBean>>>(getActivity()) {
                        // Same handling as the general-list branch, for one account's own
                        // articles.
                        @Override
                        public void onSuccess(Response<BaseResponse<List<NewsBean>>> response) {
                            List<NewsBean> newsList = response.body().getData();
                            if (type == LoadType.REFRESH) {
                                rlNotData.setVisibility(ListUtils.isEmpty(newsList) ? View.VISIBLE : View.GONE);
                                newsAdapter.setData(newsList);
                                if(rlPalm.getVisibility() == View.VISIBLE){
                                    showPalm(false);
                                }
                            } else {
                                newsAdapter.addData(newsList);
                            }
                            newsAdapter.notifyDataSetChanged();
                            pageNum++;
                        }

                        @Override
                        public void onFail(String msg, int code) {
                            finishLoad(type, smartLayout, 0);
                        }

                        @Override
                        public void onError(String msg) {
                            finishLoad(type, smartLayout, 0);
                        }
                    });
        }
    }

    /**
     * 是否显示掌心号
     *
     * @param isShow
     */
    private void showPalm(boolean isShow) {
        // On the first open the account list is requested; on later opens the grid is reset to tab
        // 0. For example, opening, picking tab 1, cancelling and reopening shows tab 0 again.
        if (isShow) {
            if (accountList == null) {
                loadAccountList();
            } else {
                switchTab(0);
            }
            // Slides the panel from one full height above its place down to it over 500 ms.
            TranslateAnimation translateAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, -1.0f,
                    Animation.RELATIVE_TO_SELF, 0);
            translateAnimation.setDuration(500);
            rlPalm.startAnimation(translateAnimation);
            rlPalm.setVisibility(View.VISIBLE);
        } else {
            // Slides the panel from its place up by its own height over 500 ms while it is hidden.
            TranslateAnimation translateAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, -1.0f);
            translateAnimation.setDuration(500);
            rlPalm.startAnimation(translateAnimation);
            rlPalm.setVisibility(View.GONE);
        }
    }

    /**
     * 打开服务
     *
     * @param themeLabel
     */
    private void openService(ThemeLabel themeLabel) {
        // Nothing happens when the user is not logged in.
        if (LoginChecker.isLogin(getActivity())) {
            // When real-name status is required, any non-zero auth sign shows the grade dialog and
            // stops here.
            if (themeLabel.getNeedRealName() == 1 && LoginChecker.userInfo.getAuthSign() != 0) {
                showGradeDialog();
                return;
            }
            // Reports the click to the server; the response is ignored and the launch below does
            // not wait for it.
            ApiManager.getInstance().addServiceClick(themeLabel.getId(), new ApiCallback<BaseResponse<String>>(getActivity()) {
                @Override
                public void onSuccess(Response<BaseResponse<String>> response) {

                }

                @Override
                public void onFail(String msg, int code) {

                }

                @Override
                public void onError(String msg) {

                }
            });
            Analytics.onEvent(getActivity(), "EVENT_SERVICE_CLICKS", getString(R.string.event_service_clicks));
            StatsUtils.onServiceClick(String.valueOf(themeLabel.getId()), themeLabel.getTitle());
            //0：h5服务，1：小程序，2：可直接打开的App
            if (themeLabel.getAppletsSign() == 1) {
                MiniProgramLauncher.launch(getContext(), themeLabel.getUserName(), themeLabel.getPath());
            } else if (themeLabel.getAppletsSign() == 2) {
                WebAppUtils.open(getContext(), themeLabel.getSurl());
            } else {
                SimpleBrowserActivity.start(getActivity(), themeLabel.getTitle(), PriceFormatter.formatUrl(themeLabel.getSurl()), 2);
            }
        }
    }

    /**
     * 保存切换账号
     *
     * @param id
     */
    private void saveAccountAndRefresh(long id, String accountName) {
        // Only the first stored label of type 100 takes the new id and title; when no labels are
        // stored nothing is saved.
        if (!ListUtils.isEmpty(LabelStore.getLabels())) {
            List<ThemeLabel> labelList = LabelStore.getLabels();
            for (ThemeLabel label : labelList) {
                if (label.getType() == 100) {
                    label.setId(id);
                    label.setTitle(accountName);
                    break;
                }
            }
            LabelStore.saveLabels(labelList);
        }

        //发事件切换账号
        ChangeAccountEvent changeAccount = new ChangeAccountEvent(id, accountName);
        // Other subscribers learn of the new account through this event.
        EventBus.getDefault().post(changeAccount);
        LoadingDialog.show(getContext());
        // Reloads page 1 using the accountId field, not the id argument, so callers set the field
        // first.
        loadNews(LoadType.REFRESH);
    }
}

/*
 * Shows a news feed for one selected account, with a header row for weather and a slide-down panel
 * for picking another account from a three-column grid. initListener dereferences the adapters
 * that initView creates, so initView must run first. The first load happens once the view is ready
 * and the page is visible: it refreshes the feed, fetches the account list and fetches the
 * weather. Picking an account, or the "all" entry, saves it into the stored theme labels, posts it
 * on the event bus and refreshes the feed. loadNews pages through results with a page counter and
 * a time cursor.
 */
package com.eldero.cx.activity.module.fragment.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.eldero.cx.activity.module.activity.GradeActivity;
import com.eldero.cx.activity.module.activity.SimpleBrowserActivity;
import com.eldero.cx.activity.module.activity.VideoActivity;
import com.eldero.cx.activity.module.activity.news.ArticleDetailActivity;
import com.eldero.cx.activity.module.activity.news.TopicActivity;
import com.eldero.cx.activity.module.adapter.HomePalmAdapter;
import com.eldero.cx.activity.module.adapter.NewsAdapter;
import com.eldero.cx.activity.module.dialog.BaseAlertDialog;
import com.eldero.cx.activity.module.dialog.TqProgressDialog;
import com.eldero.cx.activity.module.eventbus.EventHomePalm;
import com.eldero.cx.activity.module.eventbus.EventNewsClick;
import com.eldero.cx.activity.module.model.AccountListBean;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.module.model.WeatherBean;
import com.eldero.cx.activity.network.FastNetWork;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.GTSXEvent;
import com.eldero.cx.activity.utils.SPUtil;
import com.eldero.cx.activity.utils.StringUtils;
import com.eldero.cx.activity.utils.UserConfig;
import com.eldero.cx.activity.utils.ZXServiceUtils;
import com.eldero.cx.activity.weights.RecyclerViewAtViewPager2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class HomePalmNumberFragment extends BaseFragment {

    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerViewAtViewPager2 rcList;
    @BindView(R.id.rl_palm)
    public RelativeLayout rlPalm;
    @BindView(R.id.rl_left)
    public RelativeLayout rlLeft;
    @BindView(R.id.tv_left_p)
    public TextView tvLeftP;
    @BindView(R.id.tv_left_n)
    public TextView tvLeftN;
    @BindView(R.id.rl_right)
    public RelativeLayout rlRight;
    @BindView(R.id.tv_right_p)
    public TextView tvRightP;
    @BindView(R.id.tv_right_n)
    public TextView tvRightN;
    @BindView(R.id.rcv_palm)
    public RecyclerView rcvPalm;
    @BindView(R.id.tv_all)
    public TextView tvAll;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;

    public String keyId;//频道id
    public String keyName;//栏目名称
    /**
     * Next page to request. It is reset to 1 on refresh and advanced only after a successful
     * response, so a failed load retries the same page.
     */
    public int page = 1;//PAGE

    public TextView tvSwitch;
    public TextView tvWeather;
    public RelativeLayout rlNotData;

    public HomePalmAdapter palmAdapter;
    public NewsAdapter<NewsBean> newsAdapter;
    /**
     * Null until the first successful account fetch; togglePalmPanel fetches the list again while
     * it is still null.
     */
    public AccountListBean accountList;
    public WeatherBean weather;

    /**
     * visible and viewReady together gate the one-time first load in loadIfReady.
     */
    public boolean visible = false;
    public boolean viewReady = false;
    /**
     * Set when a channel begin event is sent, so the matching end event is sent once and only
     * after a begin.
     */
    public boolean statRecorded = false;

    /**
     * 0 selects the township list and 1 the department list; the grid adapter and the palm click
     * handler both index into the list this value picks.
     */
    public int selectIndex;

    /**
     * Whichever of initData or setUserVisibleHint(true) runs second triggers the load. Clearing
     * both flags afterwards stops repeat loads until initView and a new visible hint set them
     * again.
     */
    private void loadIfReady() {
        if (visible && viewReady) {
            smartLayout.autoRefresh();
            loadAccountList();
            loadWeather();
            viewReady = false;
            visible = false;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_news;
    }

    @Override
    public void initListener() {
        // A refresh reloads page 1 and retries the weather only if no earlier weather fetch
        // succeeded.
        smartLayout.setOnRefreshListener(layout -> {
            loadNews(LoadType.REFRESH);
            if (weather == null) loadWeather();
        });
        smartLayout.setOnLoadMoreListener(layout -> loadNews(LoadType.LOAD));
        // The adapter reports a finished load with its type and item count, and that result is
        // passed to finishLoad.
        newsAdapter.setLoadListener((type, count, flag) -> finishLoad(type, smartLayout, count));
        newsAdapter.setOnItemClickListener((v, position) -> {
            NewsBean bean = newsAdapter.getData().get(position);
            // Items without a positive type fall back to typeId, which must then hold a decimal
            // integer for parseInt.
            if (bean.getType() <= 0) bean.setType(Integer.parseInt(bean.getTypeId()));
            GTSXEvent.onEventNewsClick(String.valueOf(bean.getId()), bean.getTitle(), keyId, keyName);
            // Type 1 opens by content type (1 article, 2 web link, 3 video, 4 logged-in web page),
            // type 2 opens a service and type 3 opens a topic. Any other value does nothing.
            if (bean.getType() == 1) {
                if (bean.getContentType() == 1) {
                    ArticleDetailActivity.start(getActivity(), bean.getId(), keyId, keyName);
                } else if (bean.getContentType() == 2) {
                    SimpleBrowserActivity.launch(getActivity(), bean.getTitle(), bean.getLink(), SimpleBrowserActivity.JUMP_TYPE_SHARE);
                } else if (bean.getContentType() == 3) {
                    VideoActivity.startVideoActivityWithChannel(getActivity(), bean.getId(), 1, keyId, keyName);
                } else if (bean.getContentType() == 4) {
                    if (UserConfig.checkLogin(getActivity())) {
                        // Example: needRealName 1 with authSign 2 shows the grade dialog instead
                        // of the page; authSign 0 opens the page.
                        if (bean.getNeedRealName() == 1 && UserConfig.mUserBasicInfo.getAuthSign() != 0) {
                            showGradeDialog();
                        } else {
                            SimpleBrowserActivity.launchWithExtras(getActivity(), "", StringUtils.formatUrl(bean.getLink()), "", "", SimpleBrowserActivity.JUMP_TYPE_SHARE);
                        }
                    }
                }
            } else if (bean.getType() == 2) {
                ThemeLabel mobile = new ThemeLabel(bean.getServiceId(), bean.getTitle(), bean.getLink(), bean.getNeedRealName(), bean.getAppletsSign(), bean.getUserName(), bean.getPath());
                ZXServiceUtils.openService(getContext(), mobile);
            } else if (bean.getType() == 3) {
                TopicActivity.start(getActivity(), bean.getId(), bean.getTitle(), null, null);
            }
        });
        palmAdapter.setOnItemClickListener((v, position) -> {
            // position refers to whichever list the grid currently shows, which is chosen by
            // selectIndex in the same way as in switchType and loadAccountList.
            keyId = selectIndex == 0 ? accountList.getTownship().get(position).getAccountId() : accountList.getDepartment().get(position).getAccountId();
            keyName = selectIndex == 0 ? accountList.getTownship().get(position).getTitle() : accountList.getDepartment().get(position).getTitle();
            selectAccount(keyId, keyName);
        });
    }

    @Override
    public void initData() {
        loadIfReady();
    }

    private void loadAccountList() {
        FastNetWork.getInstance().getZXCXAccountInfo(new ResponseCallBack<BaseResponse<AccountListBean>>(getActivity()) {

            @Override
            public void onFailed(String msg, int code) {

            }

            @Override
            public void onSucceed(Response<BaseResponse<AccountListBean>> response) {
                // The response can arrive after the fragment is detached, and touching views or
                // resources then would fail.
                if (getActivity() == null || !isAdded())
                    return;
                if (response.body().getResult() != null) {
                    accountList = response.body().getResult();
                    // The grid is refilled for the current tab, so a fetch started while the
                    // department tab is open shows departments.
                    palmAdapter.setData(selectIndex == 1 ? accountList.getDepartment() : accountList.getTownship());
                    palmAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNetworkError(String errorMsg) {

            }
        });
    }

    private void loadWeather() {
        FastNetWork.getInstance().getWeatherInfo(new ResponseCallBack<BaseResponse<WeatherBean>>(getActivity()) {

            @Override
            public void onFailed(String msg, int code) {

            }

            @Override
            public void onSucceed(Response<BaseResponse<WeatherBean>> response) {
                if (getActivity() == null || !isAdded())
                    return;
                if (response.body().getResult() != null) {
                    weather = response.body().getResult();
                    tvWeather.setText(getString(R.string.home_palm_weather, weather.getTmpMin(), weather.getTmpMax(), weather.getWeather()));
                }
            }

            @Override
            public void onNetworkError(String errorMsg) {

            }
        });
    }

    @Override
    public void initView() {
        viewReady = true;
        // Arguments come from newInstance; the id and name can later be replaced by a picked
        // account.
        keyId = getArguments().getString("key_id");
        keyName = getArguments().getString("key_name");
        rlPalm.setOnClickListener(this);
        rlLeft.setOnClickListener(this);
        rlRight.setOnClickListener(this);
        tvAll.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        rcvPalm.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        palmAdapter = new HomePalmAdapter(getActivity(), new ArrayList<>());
        rcvPalm.setAdapter(palmAdapter);
        newsAdapter = new NewsAdapter(getActivity(), new ArrayList<>(), true, true);
        rcList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcList.setAdapter(newsAdapter);
        // The header is inflated without a parent and handed to the news adapter. tvWeather and
        // rlNotData live in it, so the loaders need initView to have run.
        View headView = getLayoutInflater().inflate(R.layout.layout_home_palm_number_head, null);
        tvSwitch = headView.findViewById(R.id.tv_switch);
        tvWeather = headView.findViewById(R.id.tv_weather);
        rlNotData = headView.findViewById(R.id.rl_not_data);
        headView.findViewById(R.id.rl_location).setOnClickListener(this);
        tvWeather.setOnClickListener(this);
        newsAdapter.setHeaderView(headView);
    }

    private void loadNews(LoadType loadType) {
        // A refresh restarts at page 1. A load-more keeps the page counter and also sends the
        // searchTime of the last item as a cursor.
        if (loadType == LoadType.REFRESH) page = 1;
        // The id "72" uses the special channel endpoint; every other id uses the per-account
        // article list.
        if (TextUtils.equals("72", keyId)) {
            // The searchTime of the last loaded item is sent as a cursor. It is null on refresh or
            // when the adapter is empty.
            call = FastNetWork.getInstance().getSpecialChannelOrArticleList(false, page, keyId, loadType == LoadType.LOAD && !CollectionUtils.isEmpty(newsAdapter.getData()) ? newsAdapter.getData().get(newsAdapter.getData().size() - 1).getSearchTime() : null, new ResponseCallBack<BaseResponse<List<NewsBean>>>(getActivity()) {
                @Override
                public void onSucceed(Response<BaseResponse<List<NewsBean>>> response) {
                    List<NewsBean> datas = response.body().getData();
                    if (loadType == LoadType.REFRESH) {
                        // The empty-state view changes only on refresh: it is shown when the first
                        // page is empty. An open account panel is closed so the new feed can be
                        // seen.
                        rlNotData.setVisibility(CollectionUtils.isEmpty(datas) ? View.VISIBLE : View.GONE);
                        newsAdapter.setData(datas);
                        if (rlPalm.getVisibility() == View.VISIBLE) {
                            togglePalmPanel(false);
                        }
                    } else {
                        newsAdapter.addData(datas);
                    }
                    newsAdapter.notifyDataSetChanged();
                    page++;
                }

                @Override
                public void onFailed(String error, int code) {
                    // Failures report zero new items so the refresh or load-more indicator can
                    // stop; page is left unchanged.
                    finishLoad(loadType, smartLayout, 0);
                }

                @Override
                public void onNetworkError(String errorMsg) {
                    finishLoad(loadType, smartLayout, 0);
                }
            });
        } else {
            // Same flow as the branch above, but it requests articles for the selected account id.
            call = FastNetWork.getInstance().getArticleListByUserId(keyId, page, loadType == LoadType.LOAD && !CollectionUtils.isEmpty(newsAdapter.getData()) ? newsAdapter.getData().get(newsAdapter.getData().size() - 1).getSearchTime() : null, new ResponseCallBack<BaseResponse<List<NewsBean>>>(getActivity()) {
                @Override
                public void onSucceed(Response<BaseResponse<List<NewsBean>>> response) {
                    List<NewsBean> datas = response.body().getData();
                    if (loadType == LoadType.REFRESH) {
                        rlNotData.setVisibility(CollectionUtils.isEmpty(datas) ? View.VISIBLE : View.GONE);
                        newsAdapter.setData(datas);
                        if (rlPalm.getVisibility() == View.VISIBLE) {
                            togglePalmPanel(false);
                        }
                    } else {
                        newsAdapter.addData(datas);
                    }
                    newsAdapter.notifyDataSetChanged();
                    page++;
                }

                @Override
                public void onFailed(String error, int code) {
                    finishLoad(loadType, smartLayout, 0);
                }

                @Override
                public void onNetworkError(String errorMsg) {
                    finishLoad(loadType, smartLayout, 0);
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_location) {
            togglePalmPanel(true);
        } else if (view.getId() == R.id.tv_weather) {
            SimpleBrowserActivity.launch(getActivity(), "长兴天气", StringUtils.formatUrl("https://www.hz121.com.cn/wap/cx.aspx"), SimpleBrowserActivity.JUMP_TYPE_REFRESH);
        } else if (view.getId() == R.id.tv_all) {
            // "All" resets the feed to the fixed id 72 and its name, through the same path as
            // picking an account.
            keyId = String.valueOf(72);
            keyName = "掌心号";
            selectAccount(String.valueOf(72), "掌心号");
        } else if (view.getId() == R.id.tv_cancel) {
            togglePalmPanel(false);
        } else if (view.getId() == R.id.rl_left) {
            switchType(0);
        } else if (view.getId() == R.id.rl_right) {
            switchType(1);
        }
    }

    private void selectAccount(String accountId, String accountTitle) {
        // The saved label with type 100 is rewritten to the chosen account so the choice persists.
        // Only the first such label is changed, and nothing is saved when the stored list is
        // empty.
        if (!CollectionUtils.isEmpty(SPUtil.getNewsThemeLabel())) {
            List<ThemeLabel> labels = SPUtil.getNewsThemeLabel();
            for (ThemeLabel label : labels) {
                if (label.getType() == 100) {
                    label.setId(accountId);
                    label.setTitle(accountTitle);
                    break;
                }
            }
            SPUtil.setNewsThemeLabel(labels);
        }
        // The choice is broadcast before the refresh so other subscribers can update their labels;
        // the progress dialog covers the reload.
        EventBus.getDefault().post(new EventHomePalm(accountId, accountTitle));
        TqProgressDialog.showDialog(getContext());
        loadNews(LoadType.REFRESH);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventNewsClick event) {
        if (!isAdded()) return;
        if (newsAdapter != null && event != null) {
            // Every item with a matching id is updated, so duplicates in the feed all show the new
            // click count.
            for (NewsBean bean : newsAdapter.getData()) {
                if (TextUtils.equals(bean.getId(), event.getNewsId())) {
                    bean.setClick(event.getClick());
                }
            }
            newsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示等级提醒弹窗
     */
    private void showGradeDialog() {
        BaseAlertDialog.Builder dialog = new BaseAlertDialog.Builder(getContext());
        dialog.setMessage(getString(R.string.dialog_grade_message));
        dialog.setNegativeButton("暂不", null);
        dialog.setPositiveButton(R.string.user_grade, (dialogInterface, which) -> {
            GradeActivity.start(getActivity());
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.create().show();
    }

    /**
     * Each tab has a pair of labels, and exactly one of each pair stays visible. Example: index 1
     * hides tvLeftP, shows tvLeftN, shows tvRightP and hides tvRightN.
     */
    private void switchType(int index) {
        selectIndex = index;
        tvLeftP.setVisibility(selectIndex == 0 ? View.VISIBLE : View.GONE);
        tvLeftN.setVisibility(selectIndex == 0 ? View.GONE : View.VISIBLE);
        tvRightP.setVisibility(selectIndex == 1 ? View.VISIBLE : View.GONE);
        tvRightN.setVisibility(selectIndex == 1 ? View.GONE : View.VISIBLE);
        if (accountList != null) {
            palmAdapter.setData(selectIndex == 1 ? accountList.getDepartment() : accountList.getTownship());
            palmAdapter.notifyDataSetChanged();
        }
    }

    private void togglePalmPanel(boolean visible) {
        if (visible) {
            // With no list yet, it is fetched and fills the current tab on arrival. Otherwise the
            // panel always reopens on tab 0.
            if (accountList == null) {
                loadAccountList();
            } else {
                switchType(0);
            }
            // Slides the panel from one full height above its position down into place over 500
            // ms.
            TranslateAnimation mShowAction = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0
                    , TranslateAnimation.RELATIVE_TO_SELF, -1f, TranslateAnimation.RELATIVE_TO_SELF, 0);
            mShowAction.setDuration(500);
            rlPalm.startAnimation(mShowAction);
            rlPalm.setVisibility(View.VISIBLE);
        } else {
            // Reverses the show animation, moving up by one full height over 500 ms.
            TranslateAnimation mHiddenAction = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0
                    , TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -1f);
            mHiddenAction.setDuration(500);
            rlPalm.startAnimation(mHiddenAction);
            rlPalm.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The channel timing event starts each time the page becomes visible, and it may also
        // start the deferred first load.
        if (isVisibleToUser) {
            statRecorded = true;
            GTSXEvent.onBeginEventChannel("掌心号");
            visible = true;
            loadIfReady();
        } else {
            visible = false;
            if (statRecorded) {
                statRecorded = false;
                GTSXEvent.onEndEventChannel("掌心号");
            }
        }
    }

    /**
     * 根据id创建
     */
    public static HomePalmNumberFragment newInstance(String id, String name) {

        // The two argument keys must match the ones initView reads.
        HomePalmNumberFragment fragment = new HomePalmNumberFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_id", id);
        bundle.putString("key_name", name);
        fragment.setArguments(bundle);
        return fragment;
    }
}

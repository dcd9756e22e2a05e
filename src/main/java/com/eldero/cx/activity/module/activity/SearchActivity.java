/*
 * Search screen with two modes set by the launch extra: news mode searches services and articles,
 * and the other mode searches friend posts. A keyword comes from the title bar edit box or from a
 * tapped history or hot label. Each one sets keyword and calls loadData with a refresh; a
 * successful refresh swaps the initial panel for the result list and records the keyword in
 * history. History is kept per mode as one comma-joined string in SPUtil, mirrored in
 * historyKeywords and rebuilt into historyLabels for the flow layout. Hot labels are fetched only
 * in news mode, and EventBus handlers keep the focus, praise and share counters of listed friend
 * posts in step with other screens.
 */
package com.eldero.cx.activity.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.activity.friend.FriendTopicDetailsActivity;
import com.eldero.cx.activity.module.activity.news.ArticleDetailActivity;
import com.eldero.cx.activity.module.adapter.FlowLabelAdapter;
import com.eldero.cx.activity.module.adapter.FlowLabelHotAdapter;
import com.eldero.cx.activity.module.adapter.FriendNewAdapter;
import com.eldero.cx.activity.module.adapter.SearchNewsAdapter;
import com.eldero.cx.activity.module.dialog.BaseAlertDialog;
import com.eldero.cx.activity.module.dialog.TqProgressDialog;
import com.eldero.cx.activity.module.eventbus.EventFriendFocus;
import com.eldero.cx.activity.module.eventbus.EventPraise;
import com.eldero.cx.activity.module.eventbus.EventShare;
import com.eldero.cx.activity.module.model.FriendTopic;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.module.model.SearchNewsBean;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.network.FastNetWork;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.umeng.UMAgent;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.SPUtil;
import com.eldero.cx.activity.utils.StringUtils;
import com.eldero.cx.activity.utils.UserConfig;
import com.eldero.cx.activity.utils.ZXServiceUtils;
import com.eldero.cx.activity.weights.FlowLayout;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * @Describe 搜索页面
 */
public class SearchActivity extends BaseActivity {
    /**
     * Values of the "key_type" extra; any other value behaves like TYPE_FRIEND, since every branch
     * tests only for TYPE_NEWS.
     */
    public static final int TYPE_NEWS = 0;
    public static final int TYPE_FRIEND = 1;

    public static final int MAX_HISTORY = 10;// 搜索历史记录显示最大条数

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.rcv_list)
    public RecyclerView rcvList;
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rl_initial)
    public RelativeLayout rlInitial;
    @BindView(R.id.rl_search)
    public RelativeLayout rlSearch;
    @BindView(R.id.iv_delete)
    public ImageView ivDelete;
    @BindView(R.id.fl_history)
    public FlowLayout flHistory;
    @BindView(R.id.fl_hot)
    public FlowLayout flHot;
    @BindView(R.id.tv_no_history)
    public TextView tvNoHistory;
    @BindView(R.id.view_divider)
    public View viewDivider;
    @BindView(R.id.rl_history)
    public RelativeLayout rlHistory;
    @BindView(R.id.rl_hot)
    public RelativeLayout rlHot;
    public RelativeLayout notDataView;

    /**
     * Mode read from the launch intent in initView; it selects the adapter, the history storage
     * slot and the search request.
     */
    public int type;
    public FriendNewAdapter<NewsBean> friendAdapter;
    public SearchNewsAdapter<SearchNewsBean> newsAdapter;
    /**
     * Recent keywords, newest first, never longer than MAX_HISTORY after addHistory; historyLabels
     * is rebuilt from it by refreshHistory.
     */
    public ArrayList<String> historyKeywords = new ArrayList<>();
    public List<ThemeLabel> historyLabels = new ArrayList<>();
    /**
     * Replaced wholesale by loadHotLabels, so hotAdapter must be created after the replacement to
     * see the new list.
     */
    public List<ThemeLabel> hotLabels = new ArrayList<>();
    public FlowLabelAdapter historyAdapter;
    public FlowLabelHotAdapter hotAdapter;
    /**
     * Last submitted keyword; loadData sends it and addHistory stores it, so it must be set before
     * loadData runs.
     */
    public String keyword;
    /**
     * Next page to request: reset to 1 on refresh and incremented after every successful response,
     * so after the first refresh it is 2 for the first load-more.
     */
    public int page = 1;

    @Override
    public int setParentView() {
        return R.layout.activity_search;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Read first because the history setup and the list setup below both branch on type.
        type = getIntent().getIntExtra("key_type", TYPE_NEWS);
        setupTitleBar();
        ivDelete.setOnClickListener(this);
        setupHistoryView();
        setupNewsList();
    }

    private void setupTitleBar() {
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setLeftClickListener(() -> finish());
        titleBar.showCentreEdit();
        titleBar.setRightImg(R.drawable.icon_search_btn);
        // Searches only with non-blank trimmed text; for example "  tea " searches "tea", while "
        // " only shows a toast.
        titleBar.setRightImgClickListener(v -> {
            keyword = titleBar.getCentreSearchEdit().getText().toString().trim();
            if (TextUtils.isEmpty(keyword)) {
                toastIfResumed("请输入内容进行搜索哦");
            } else {

                TqProgressDialog.showDialog(this);
                loadData(LoadType.REFRESH);

            }
        });
        titleBar.getCentreSearchEdit().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs only when the box is blank and the initial panel is hidden, that is while
                // results are showing; it then reloads stored history, and refreshHistory(null)
                // switches back to the initial panel.
                if (titleBar.getCentreSearchEdit().getText().toString().trim().length() <= 0 && rlInitial.getVisibility() == View.GONE) {
                    loadHistory();
                    refreshHistory(null);
                }
            }
        });


    }

    /**
     * Both modes attach the same no-data header layout, so notDataView always points at the header
     * of the adapter in use and loadData can toggle it without checking the mode.
     */
    private void setupNewsList() {
        if (type == TYPE_NEWS) {
            newsAdapter = new SearchNewsAdapter(this, new ArrayList<>());
            rcvList.setLayoutManager(new LinearLayoutManager(this));
            rcvList.setAdapter(newsAdapter);
            View headView = getLayoutInflater().inflate(R.layout.layout_not_data_head, null);
            notDataView = headView.findViewById(R.id.rl_not_data);
            newsAdapter.setHeaderView(headView);
        } else {
            friendAdapter = new FriendNewAdapter(this, new ArrayList());
            rcvList.setLayoutManager(new LinearLayoutManager(this));
            rcvList.setAdapter(friendAdapter);
            View headView = getLayoutInflater().inflate(R.layout.layout_not_data_head, null);
            notDataView = headView.findViewById(R.id.rl_not_data);
            friendAdapter.setHeaderView(headView);


            // Child clicks exist only in friend mode: a topic opens its detail page, and an author
            // opens their personal page only when the post has a non-empty owner id.
            friendAdapter.setOnItemChildClick(new FriendNewAdapter.onItemChildClick() {
                @Override
                public void onTopicClick(NewsBean newsBean, FriendTopic topic) {
                    FriendTopicDetailsActivity.start(SearchActivity.this, topic.getId());
                }

                @Override
                public void onUserClick(NewsBean newsBean, int type) {
                    if (newsBean != null && !TextUtils.isEmpty(newsBean.getOwnerId())) {
                        PersonalCenterNewActivity.launch(SearchActivity.this, newsBean.getOwnerId());
                    }

                }
            });
        }
    }

    /**
     * historyAdapter is bound to historyLabels itself, so refreshHistory can refill that list and
     * then just notify the adapter.
     */
    private void setupHistoryView() {
        historyAdapter = new FlowLabelAdapter(R.layout.item_search_history_theme_label, historyLabels, null);
        historyAdapter.setMaxNum(MAX_HISTORY);
        flHistory.setAdapter(historyAdapter);
        historyAdapter.setOnSelectedChangedListener(this::onHistoryLabelClick);
        loadHistory();
        refreshHistory(null);
    }

    /**
     * Called from loadHotLabels after hotLabels has been replaced, so the adapter wraps the
     * fetched list; 20 is passed as the maximum count.
     */
    private void setupHotView() {
        hotAdapter = new FlowLabelHotAdapter(R.layout.item_search_hot_theme_label, hotLabels);
        hotAdapter.setMaxCount(20);
        flHot.setAdapter(hotAdapter);
        hotAdapter.setOnSelectedChangedListener(this::onHotLabelClick);
        hotAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        // Hot labels are loaded only in news mode; in friend mode hotLabels stays empty, so the
        // hot block and divider stay hidden.
        if (type == TYPE_NEWS) {
            loadHotLabels();
        }
    }

    @Override
    public void initListener() {
        smartLayout.setOnRefreshListener(layout -> loadData(LoadType.REFRESH));
        smartLayout.setOnLoadMoreListener(layout -> loadData(LoadType.LOAD));
        if (type == TYPE_NEWS) {
            // The lambda's type parameter shadows the field. The adapters' load listeners are the
            // only callers of finishLoad on smartLayout apart from the failure callbacks in
            // loadData.
            newsAdapter.setLoadListener((type, loadMore, isHaveHeadView) -> finishLoad(type, smartLayout, loadMore));
            newsAdapter.setOnItemClickListener((v, index) -> {
                SearchNewsBean bean = newsAdapter.getData().get(index);
                // 服务
                if (bean.getSearchType() == 1) {
                    ZXServiceUtils.openService(SearchActivity.this, bean);
                }
                //资讯
                else if (bean.getSearchType() == 0) {
                    if (bean.getContentType() == 1) {// 普通文章
                        ArticleDetailActivity.start(this, bean.getId());
                    } else if (bean.getContentType() == 2) {// URL网页
                        SimpleBrowserActivity.launch(this, bean.getTitle(), bean.getLink(), SimpleBrowserActivity.JUMP_TYPE_SHARE);
                    } else if (bean.getContentType() == 3) {
                        VideoActivity.startVideoActivityWithType(SearchActivity.this, bean.getId(), 1);
                    } else if (bean.getContentType() == 4) {
                        // contentType 4 needs a logged-in user. When the item also has
                        // needRealName 1 and the user's auth sign is not 0, the grade dialog is
                        // shown instead of the page.
                        if (!UserConfig.checkLogin(this)) {
                            return;
                        }
                        if (bean.getNeedRealName() == 1 && UserConfig.mUserBasicInfo.getAuthSign() != 0) {
                            showGradeDialog();
                            return;
                        }
                        SimpleBrowserActivity.launchWithExtras(this, "", StringUtils.formatUrl(bean.getLink()), "", "", SimpleBrowserActivity.JUMP_TYPE_SHARE);
                    }

                }
            });
        } else {
            friendAdapter.setLoadListener((type, loadMore, isHaveHeadView) -> finishLoad(type, smartLayout, loadMore));
            friendAdapter.setOnItemClickListener((v, index) -> {
                NewsBean bean = friendAdapter.getData().get(index);
                // A post with a non-empty video field opens the video screen with type 2; any
                // other post opens as an article.
                if (!TextUtils.isEmpty(bean.getVideo())) {
                    VideoActivity.startVideoActivityWithType(SearchActivity.this, bean.getId(), 2);
                } else {
                    ArticleDetailActivity.start(SearchActivity.this, bean.getId());
                }

            });
        }
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void doOnClick(View v) {
        switch (v.getId()) {
            //清空历史记录
            case R.id.iv_delete:
                // Clears only the storage slot of the current mode, then hides the history block;
                // with no hot labels the no-history text takes its place.
                if (type == TYPE_NEWS) {
                    SPUtil.setSearchHistory("");
                } else {
                    SPUtil.setSearchHistoryFriend("");
                }
                historyKeywords.clear();
                rlHistory.setVisibility(View.GONE);
                viewDivider.setVisibility(View.GONE);
                rlHot.setVisibility(hotLabels.size() > 0 ? View.VISIBLE : View.GONE);
                tvNoHistory.setVisibility(hotLabels.size() > 0 ? View.GONE : View.VISIBLE);
                break;
        }
    }

    /**
     * The LoadType parameter shadows the type field, hence this.type for the mode; inside the
     * callbacks, plain type is the LoadType.
     */
    private void loadData(LoadType type) {
        if (type == LoadType.REFRESH) {
            // Only a refresh resets paging; a load-more keeps the page left by the last successful
            // response.
            page = 1;
        }
        if (this.type == TYPE_NEWS) {
            call = FastNetWork.getInstance().getServiceOrArticle(
            page, keyword, new ResponseCallBack<BaseResponse<List<SearchNewsBean>>>(this) {
                        @Override
                        public void onSucceed(Response<BaseResponse<List<SearchNewsBean>>> response) {
                            // The first successful response swaps the initial panel for the
                            // results panel; later ones leave the panels as they are.
                            if (rlSearch.getVisibility() == View.GONE) {
                                rlInitial.setVisibility(View.GONE);
                                rlSearch.setVisibility(View.VISIBLE);
                            }
                            List<SearchNewsBean> data = response.body().getData();
                            // A refresh records the keyword, shows the no-data header on an empty
                            // result and replaces the list; a load-more appends.
                            if (type == LoadType.REFRESH) {
                                addHistory(keyword);
                                notDataView.setVisibility(CollectionUtils.isEmpty(data) ? View.VISIBLE : View.GONE);
                                newsAdapter.setData(data);
                            } else {
                                newsAdapter.addData(data);
                            }
                            newsAdapter.setKeyword(keyword);
                            newsAdapter.notifyDataSetChanged();
                            // page advances only here, so a failed request retries the same page
                            // next time.
                            page++;
                        }

                        @Override
                        public void onFailed(String code, int msg) {
                            // On failure the refresh or load-more state of smartLayout is ended
                            // here, passing 0 as the last argument.
                            finishLoad(type, smartLayout, 0);
                        }

                        @Override
                        public void onNetworkError(String content) {
                            finishLoad(type, smartLayout, 0);
                        }
                    });
        } else {
            // Friend search also sends a cursor. It is null on a refresh or when the list is
            // empty, and otherwise the search time of the last loaded post, so a load-more after 3
            // posts sends the third post's search time along with page.
            call =
            FastNetWork.getInstance()
                    .getReportList(page, -1, null, keyword,
                    type == LoadType.REFRESH || CollectionUtils.isEmpty(friendAdapter.getData()) ? null : friendAdapter.getData().get(friendAdapter
                    .getData().size() - 1).getSearchTime(), new ResponseCallBack<BaseResponse<List<NewsBean>>>
                    (this) {

                        @Override
                        public void onSucceed(Response<BaseResponse<List<NewsBean>>> response) {
                            if (rlSearch.getVisibility() == View.GONE) {
                                rlInitial.setVisibility(View.GONE);
                                rlSearch.setVisibility(View.VISIBLE);
                            }
                            List<NewsBean> data = response.body().getData();
                            if (type == LoadType.REFRESH) {
                                addHistory(keyword);
                                notDataView.setVisibility(CollectionUtils.isEmpty(data) ? View.VISIBLE : View.GONE);
                                friendAdapter.setData(data);
                            } else {
                                friendAdapter.addData(data);
                            }
                            friendAdapter.notifyDataSetChanged();
                            page++;
                        }

                        @Override
                        public void onFailed(String code, int msg) {
                            finishLoad(type, smartLayout, 0);
                        }

                        @Override
                        public void onNetworkError(String content) {
                            finishLoad(type, smartLayout, 0);
                        }
                    });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventFriendFocus event) {
        // Acts only on events whose isFocused is false; every listed post whose owner id equals
        // the event name gets the event count as its focus sign.
        if (friendAdapter != null && event != null && !event.isFocused()) {
            for (NewsBean newsBean : friendAdapter.getData()) {
                if (TextUtils.equals(newsBean.getOwnerId(), event.getName())) {
                    newsBean.setFocusSign(event.getCount());
                }
            }
            friendAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventPraise event) {
        if (friendAdapter != null && event != null && !event.isFromSelf()) {
            for (NewsBean newsBean : friendAdapter.getData()) {
                if (TextUtils.equals(newsBean.getId(), event.getArticleId())) {
                    newsBean.setPraiseSign(event.getPraiseSign());
                    // Sign 1 adds one praise, and any other sign removes one; a post with 5
                    // praises becomes 6 or 4.
                    newsBean.setPraiseNum(
                    event.getPraiseSign() == 1 ? newsBean.getPraiseNum() + 1 : newsBean.getPraiseNum() - 1);
                }
            }
            friendAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventShare event) {
        // Events flagged as coming from the search screen are skipped; others add one share to
        // each post with the matching id.
        if (friendAdapter != null && event != null && !event.isSearchActivity()) {
            for (NewsBean newsBean : friendAdapter.getData()) {
                if (TextUtils.equals(newsBean.getId(), event.getId())) {
                    newsBean.setShareNum(newsBean.getShareNum() + 1);
                }
            }
            friendAdapter.notifyDataSetChanged();
        }
    }

    private void loadHistory() {
        String keywords = type == TYPE_NEWS ? SPUtil.getSearchHistory() : SPUtil.getSearchHistoryFriend();
        // An empty stored string leaves historyKeywords untouched. The length check matters
        // because splitting a string made only of commas, such as ",", gives an empty array, which
        // also leaves the list untouched.
        if (!TextUtils.isEmpty(keywords)) {
            String[] array = keywords.split(",");
            if (array.length > 0) {
                historyKeywords.clear();
                historyKeywords.addAll(Arrays.asList(array));
            }
        }
    }

    /**
     * A null keyword means going back to the initial panel; addHistory passes the real keyword, so
     * the results panel stays visible.
     */
    private void refreshHistory(String keyword) {
        if (keyword == null) {
            rlInitial.setVisibility(View.VISIBLE);
            rlSearch.setVisibility(View.GONE);
        }

        historyLabels.clear();
        for (int i = 0; i < historyKeywords.size(); i++) {
            ThemeLabel label = new ThemeLabel();
            // Label ids are list positions as strings, so they change whenever the history order
            // changes.
            label.setId(String.valueOf(i));
            label.setTitle(historyKeywords.get(i));
            historyLabels.add(label);
        }

        // The divider is shown only when both history and hot labels are present.
        if (historyLabels.size() > 0) {
            rlHistory.setVisibility(View.VISIBLE);
            viewDivider.setVisibility(hotLabels.size() > 0 ? View.VISIBLE : View.GONE);
            rlHot.setVisibility(hotLabels.size() > 0 ? View.VISIBLE : View.GONE);
            tvNoHistory.setVisibility(View.GONE);
            historyAdapter.notifyDataSetChanged();
        } else {
            rlHistory.setVisibility(View.GONE);
            viewDivider.setVisibility(View.GONE);
            rlHot.setVisibility(hotLabels.size() > 0 ? View.VISIBLE : View.GONE);
            tvNoHistory.setVisibility(hotLabels.size() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Moves a repeated keyword to the front instead of duplicating it: with history [a, b, c],
     * searching b gives [b, a, c]. With ten entries, a new keyword goes in at index 0 and the
     * eleventh entry is removed.
     */
    public void addHistory(String keyword) {
        int pos = -1;
        if (!CollectionUtils.isEmpty(historyKeywords)) {
            for (int i = 0; i < historyKeywords.size(); i++) {
                if (historyKeywords.get(i).equals(keyword)) {
                    pos = i;
                }
            }
        }
        if (pos > -1) {
            historyKeywords.remove(pos);
        }
        historyKeywords.add(0, keyword);
        while (historyKeywords.size() > MAX_HISTORY) {
            historyKeywords.remove(MAX_HISTORY);
        }

        // Stored as a comma-joined string that loadHistory splits back, so a keyword containing a
        // comma comes back as separate entries.
        if (type == TYPE_NEWS) {
            SPUtil.setSearchHistory(TextUtils.join(",", historyKeywords));
        } else {
            SPUtil.setSearchHistoryFriend(TextUtils.join(",", historyKeywords));
        }

        refreshHistory(keyword);
    }

    /**
     * The type passed here becomes the "key_type" extra that initView reads.
     */
    public static void start(Activity context, int type) {
        Intent starter = new Intent(context, SearchActivity.class);
        starter.putExtra("key_type", type);
        context.startActivity(starter);
    }

    /**
     * Same flow as the search button, but the edit text is filled with the label and the cursor is
     * put at its end; there is no blank check.
     */
    private void onHistoryLabelClick(ThemeLabel label) {
        keyword = label.getTitle();
        titleBar.getCentreSearchEdit().setText(keyword);
        titleBar.getCentreSearchEdit().setSelection(keyword.length());
        TqProgressDialog.showDialog(this);
        loadData(LoadType.REFRESH);
    }

    private void onHotLabelClick(ThemeLabel label) {
        keyword = label.getTitle();
        titleBar.getCentreSearchEdit().setText(keyword);
        titleBar.getCentreSearchEdit().setSelection(keyword.length());
        TqProgressDialog.showDialog(this);
        loadData(LoadType.REFRESH);
    }

    private void loadHotLabels() {
        FastNetWork.getInstance().getHotSearchConf(new ResponseCallBack<BaseResponse<List<ThemeLabel>>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<List<ThemeLabel>>> response) {
                // A null result leaves all panels as they are. A non-empty list shows the hot
                // block and hides the no-history text, while an empty list hides the hot block.
                if (response.body().getResult() != null) {
                    hotLabels = response.body().getResult();
                    if (hotLabels.size() > 0) {
                        rlHistory.setVisibility(historyLabels.size() > 0 ? View.VISIBLE : View.GONE);
                        viewDivider.setVisibility(historyLabels.size() > 0 ? View.VISIBLE : View.GONE);
                        rlHot.setVisibility(View.VISIBLE);
                        tvNoHistory.setVisibility(View.GONE);
                        setupHotView();
                    } else {
                        rlHistory.setVisibility(historyLabels.size() > 0 ? View.VISIBLE : View.GONE);
                        viewDivider.setVisibility(View.GONE);
                        rlHot.setVisibility(View.GONE);
                        tvNoHistory.setVisibility(historyLabels.size() > 0 ? View.GONE : View.VISIBLE);
                    }
                }
            }

            // On failure or network error the hot block is hidden, and history or the no-history
            // text is shown based on historyLabels alone.
            @Override
            public void onFailed(String code, int msg) {
                rlHistory.setVisibility(historyLabels.size() > 0 ? View.VISIBLE : View.GONE);
                viewDivider.setVisibility(View.GONE);
                rlHot.setVisibility(View.GONE);
                tvNoHistory.setVisibility(historyLabels.size() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onNetworkError(String content) {
                rlHistory.setVisibility(historyLabels.size() > 0 ? View.VISIBLE : View.GONE);
                viewDivider.setVisibility(View.GONE);
                rlHot.setVisibility(View.GONE);
                tvNoHistory.setVisibility(historyLabels.size() > 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    private void toggleFocus(NewsBean bean, int pos) {
        TqProgressDialog.showDialog(this);
        // Sends -1 when the post's focus sign is 0 and 0 otherwise; on success it toasts,
        // refreshes the search and posts an EventFriendFocus with the same value.
        FastNetWork.getInstance().focusPerson(bean.getOwnerId(), bean.getFocusSign() == 0 ? -1 : 0, new
        ResponseCallBack<BaseResponse<String>>(this) {

            @Override
            public void onSucceed(Response<BaseResponse<String>> response) {
                if (bean.getFocusSign() == -1) {
                    UMAgent.onEvent(SearchActivity.this, "EVENT_ATTENTIONS_FRIEND", SearchActivity.this
                    .getString(R.string.event_attentions_friend));
                }
                toastIfResumed(bean.getFocusSign() == -1 ? "关注成功" : "取消关注成功");
                loadData(LoadType.REFRESH);
                EventBus.getDefault().post(new EventFriendFocus(bean.getOwnerId(), bean.getFocusSign() == 0 ? -1 : 0, true));
            }

            @Override
            public void onFailed(String code, int msg) {
                toastIfResumed(bean.getFocusSign() == -1 ? "关注失败" : "取消关注失败");
            }

            @Override
            public void onNetworkError(String content) {
                toastIfResumed(bean.getFocusSign() == -1 ? "关注失败" : "取消关注失败");
            }
        });
    }

    /**
     * Dialog shown when a real-name item is opened; the positive button opens GradeActivity, and
     * the negative button only closes the dialog.
     */
    private void showGradeDialog() {
        BaseAlertDialog.Builder builder = new BaseAlertDialog.Builder(this);
        builder.setMessage(getString(R.string.dialog_grade_message));
        builder.setNegativeButton("暂不", null);
        builder.setPositiveButton(R.string.user_grade, (dialog, which) -> GradeActivity.start(this));
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.create().show();
    }
}

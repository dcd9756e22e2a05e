/*
 * Shows a paged list of news items for the id passed in the launching intent, and sends each tap
 * to a screen chosen by the item's type. initView reads the extras, builds the adapter and adds an
 * empty-state header. initData starts an automatic refresh, whose listener calls loadNews.
 * loadNews keeps the page counter in the shared page field, replacing the adapter data on refresh
 * and appending it on load-more. Taps on type 2 items go through handleLabelClick, which needs a
 * logged-in user and may stop at the dialog from showGradeDialog.
 */
package com.eldero.cx.activity.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.activity.news.ArticleDetailActivity;
import com.eldero.cx.activity.module.activity.news.TopicActivity;
import com.eldero.cx.activity.module.adapter.NewsAdapter;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.eldero.cx.activity.module.dialog.CommonDialog;
import com.eldero.cx.activity.network.ApiManager;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.analytics.Analytics;
import com.eldero.cx.activity.utils.ListUtils;
import com.eldero.cx.activity.utils.LoginChecker;
import com.eldero.cx.activity.utils.MiniProgramLauncher;
import com.eldero.cx.activity.utils.PriceFormatter;
import com.eldero.cx.activity.utils.WebAppUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class NewsListActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerView rcList;

    /**
     * Header row of the adapter, inflated in initView rather than bound, and made visible only
     * when a refresh returns an empty list.
     */
    public RelativeLayout notDataView;
    /**
     * Read from the key_id extra, 0 when absent, and sent with every news request.
     */
    public long newsId;
    public String newsTitle;

    public NewsAdapter<NewsBean> newsAdapter;

    /**
     * Next page to request. It is reset to 1 on refresh and advanced only after a successful
     * response, so a failed load-more asks for the same page again.
     */
    public int page = 1;

    @Override
    public int setParentView() {
        return R.layout.activity_base_list_bg;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        newsId = getIntent().getLongExtra("key_id", 0);
        newsTitle = getIntent().getStringExtra("key_title");

        initTitleBar();

        newsAdapter = new NewsAdapter(this,new ArrayList<>(),false,true);

        rcList.setLayoutManager(new LinearLayoutManager(this));
        rcList.setAdapter(newsAdapter);

        View notData = getLayoutInflater().inflate(R.layout.layout_not_data_head,null);
        notDataView = notData.findViewById(R.id.rl_not_data);

        newsAdapter.setHeaderView(notData);
    }

    @Override
    public void initListener() {
        smartLayout.setOnRefreshListener(refreshLayout -> {
            loadNews(LoadType.REFRESH);
        });

        // load-more listener of the refresh layout
        smartLayout.setOnLoadMoreListener(refreshLayout -> {
            loadNews(LoadType.LOAD);
        });

        // After a successful load, this is the only place that finishes the refresh or load-more
        // state, because loadNews' onSuccess does not call finishLoad itself.
        newsAdapter.setLoadListener((type, hasNext, data) -> finishLoad(type,smartLayout,hasNext));

        newsAdapter.setOnItemClickListener((view, position) -> {
            NewsBean news = newsAdapter.getData().get(position);
            // The item type picks the route: 1 opens content by its contentType, 2 is handled as a
            // service label, and 3 opens a topic. Any other type does nothing.
            if (news.getType() == 1) {
                if (news.getContentType() == 1) {//图文类型
                    ArticleDetailActivity.start(this,news.getId());
                } else if (news.getContentType() == 2) {//外链类型
                    SimpleBrowserActivity.startBrowser(this, news.getTitle(), news.getLink(), SimpleBrowserActivity.JUMP_TYPE_SHARE);
                } else if (news.getContentType() == 3) {//视频类型
                    VideoActivity.startVideoActivityWithType(this, news.getId(), 1);
                } else if (news.getContentType() == 4) {//小程序类型

                    // When isLoggedIn returns false, the tap does nothing further here. A
                    // logged-in user on an item with needRealName 1 and an authSign other than 0
                    // gets the dialog instead of the page.
                    if (LoginChecker.isLoggedIn(this)) {
                        //实名
                        if (news.getNeedRealName() == 1 && LoginChecker.userInfo.getAuthSign() != 0) {
                            showGradeDialog();
                            return;
                        }
                        SimpleBrowserActivity.startWithExtras(this,"", PriceFormatter.formatLink(news.getLink()),"","",SimpleBrowserActivity.JUMP_TYPE_SHARE);
                    }
                }
            } else if (news.getType() == 2) {
                // Repacks the item's fields into a ThemeLabel so that the same login, real-name
                // and launch logic in handleLabelClick decides how to open it.
                handleLabelClick(new ThemeLabel(news.getServiceId(),news.getTitle(),news.getLink(),news.getNeedRealName(),
                        news.getAppletsSign(),news.getUserName(),news.getPath()));
            } else if (news.getType() == 3) {
                TopicActivity.start(this, news.getId(), news.getTitle(), null, null);
            }
        });
    }

    @Override
    public void initData() {
        // Runs the first load through the refresh listener, so page 1 is requested with a null
        // search time.
        smartLayout.autoRefresh();
    }

    private void initTitleBar() {
        titleBar.setCentreTitle(newsTitle);
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setLeftClickListener(() -> finish());
    }

    private void handleLabelClick(ThemeLabel label) {
        // Applies the same login and real-name gate as contentType 4 items; only a user who passes
        // it reaches the click report and the launch.
        if (LoginChecker.isLoggedIn(this)) {
            //实名
            if (label.getNeedRealName() == 1 && LoginChecker.userInfo.getAuthSign() != 0) {
                showGradeDialog();
                return;
            }
            // Reports the click to the server. Every callback is empty, so the result is ignored
            // and the launch below does not wait for it.
            ApiManager.getInstance().clickService(label.getId(), new ApiCallback<BaseResponse<String>>(this) {
                @Override
                public void onSuccess(Response<BaseResponse<String>> response) {


                }

                @Override
                public void onError(String msg, int code) {

                }

                @Override
                public void onFailure(String msg) {

                }
            });

            Analytics.onEvent(this,"EVENT_SERVICE_CLICKS",getString(R.string.event_service_clicks));

            // appletsSign 1 launches a mini program by user name and path, 2 opens a web app by
            // URL, and any other value opens the formatted URL in the in-app browser.
            if (label.getAppletsSign() == 1) {
                //小程序
                MiniProgramLauncher.launch(this, label.getUserName(), label.getPath());
            } else if (label.getAppletsSign() == 2) {
                WebAppUtils.openWebApp(this, label.getSurl());
            } else {
                //h5
                SimpleBrowserActivity.start(this, label.getTitle(), PriceFormatter.formatLink(label.getSurl()), SimpleBrowserActivity.JUMP_TYPE_REFRESH);
            }
        }
    }

    private void loadNews(LoadType type) {
        // Example: a refresh sets page to 1 and a success makes it 2. A following load-more then
        // asks for page 2 with the last item's search time.
        if (type == LoadType.REFRESH) {
            page = 1;
        }

        // The search time is read before the request is sent; it is null on refresh and on the
        // first load.
        call = ApiManager.getInstance().getNewsList(false, page,newsId,
                type == LoadType.LOAD && !ListUtils.isEmpty(newsAdapter.getData()) ? newsAdapter.getData().get(newsAdapter.getData().size() - 1).getSearchTime() : null,
                new ApiCallback<BaseResponse<List<NewsBean>>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<List<NewsBean>>> response) {
                List<NewsBean> todayLives = response.body().getData();
                if (type == LoadType.REFRESH) {
                    // The empty-state header is only updated on refresh, so an empty load-more
                    // page leaves it as it was.
                    notDataView.setVisibility(ListUtils.isEmpty(todayLives) ? View.VISIBLE : View.GONE);
                    newsAdapter.setData(todayLives);
                } else {
                    newsAdapter.addData(todayLives);
                }

                newsAdapter.notifyDataSetChanged();

                // Advanced even when the returned page is empty.
                page++;
            }

            @Override
            public void onError(String message, int code) {
                // Passes 0 in the hasNext slot that the adapter listener otherwise fills, and
                // leaves page unchanged.
                finishLoad(type,smartLayout,0);
            }

            @Override
            public void onFailure(String message) {
                finishLoad(type,smartLayout,0);
            }
        });
    }

    private void showGradeDialog() {
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setMessage(getString(R.string.dialog_grade_message));
        builder.setNegativeButton("暂不", null);
        builder.setPositiveButton(R.string.user_grade, (dialog, which) -> GradeActivity.start(this));
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.create().show();
    }

    /**
     * The id and title travel in key_id and key_title, which initView reads back.
     */
    public static void start(Activity activity, long id,String title) {
        Intent intent = new Intent(activity,NewsListActivity.class);
        intent.putExtra("key_id",id);
        intent.putExtra("key_title",title);
        activity.startActivity(intent);
    }
}

/*
 * Shows a refreshable, paged list of topics, titled from fixed text and tied to the topic id and
 * name that start puts into the launching intent. A refresh resets the page to 1 and replaces the
 * list, while load-more appends the next page. Payloads flagged with isE are decrypted and parsed
 * with Gson. An empty-state view in the list header is shown when a refresh returns nothing.
 * Clicking an item records it through AnalyticsUtils and then opens TopicActivity with both the
 * item's and the topic's id and name.
 */
package com.eldero.cx.activity.module.activity.news;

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
import com.eldero.cx.activity.module.adapter.NewsAdapter;
import com.eldero.cx.activity.module.model.PgcNewsBean;
import com.eldero.cx.activity.network.system.BaseDataResponse;
import com.eldero.cx.activity.network.system.BasePageResponse;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.PageApiCallback;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.AnalyticsUtils;
import com.eldero.cx.activity.utils.DecryptUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import com.jude.swipbackhelper.SwipeBackHelper;
public class HomeTopicBaseActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerView rcList;
    /**
     * Found inside the inflated header rather than by BindView, so the generated binding neither
     * sets nor clears it.
     */
    public RelativeLayout emptyLayout;
    private NewsAdapter newsAdapter;
    private List<PgcNewsBean> newsList;
    /**
     * Next page to request: 1 after a refresh, and advanced after each successful load.
     */
    private int page = 1;
    /**
     * Both values are read from the intent in initView and are null when the screen is started
     * without those extras.
     */
    private String topicId;
    private String topicName;


    /**
     * The extra keys written here must match the ones initView reads back.
     */
    public static void start(Activity activity,String topicId,String topicName) {
        Intent intent = new Intent(activity, HomeTopicBaseActivity.class);
        intent.putExtra("key_id",topicId);
        intent.putExtra("key_name",topicName);
        activity.startActivity(intent);
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int setParentView() {
        return R.layout.activity_base_list_new;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        topicId = getIntent().getStringExtra("key_id");
        topicName = getIntent().getStringExtra("key_name");
        initTitleBar();
        newsAdapter = new NewsAdapter(this, new ArrayList<>());
        rcList.setLayoutManager(new LinearLayoutManager(this));
        rcList.setAdapter(newsAdapter);
        // Placing the empty-state view in the header keeps it at the top of the list, above any
        // items.
        View headerView = getLayoutInflater().inflate(R.layout.layout_not_data_head, null);
        emptyLayout = headerView.findViewById(R.id.rl_not_data);
        newsAdapter.setHeaderView(headerView);
    }

    /**
     * Initialize the title bar.
     */
    private void initTitleBar() {
        titleBar.setCentreTitle("专题");
        titleBar.setLeftImg(R.drawable.icon_app_title_back);
        titleBar.setLeftClickListener(this::onBackClick);
    }

    @Override
    public void initData() {
        smartLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        smartLayout.setOnRefreshListener(this::onRefresh);
        smartLayout.setOnLoadMoreListener(this::onLoadMore);
        newsAdapter.setLoadListener(this::onLoadFinish);
        // initListener depends on initView having created newsAdapter before it runs.
        newsAdapter.setOnItemClickListener((view, position) -> onNewsClick(view, position));
    }

    /**
     * Handle refresh.
     *
     * @param refreshLayout refresh layout
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        loadNews(LoadType.REFRESH);
    }

    /**
     * Handle load more.
     *
     * @param refreshLayout refresh layout
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        loadNews(LoadType.LOAD);
    }

    /**
     * Handle load finish.
     *
     * @param loadType loadType
     * @param size size
     * @param flag flag
     */
    private void onLoadFinish(LoadType loadType, int size, int flag) {
        // The adapter reports each load's outcome here, and the item count is passed on to the
        // shared finishLoad with the refresh layout.
        finishLoad(loadType, smartLayout, size);
    }

    /**
     * Handle click on the news item.
     *
     * @param view view
     * @param position position
     */
    private void onNewsClick(View view, int position) {
        // The cast assumes every item in the adapter's data is a PgcNewsBean, which is what
        // loadNews puts there.
        PgcNewsBean news = (PgcNewsBean) newsAdapter.getData().get(position);
        // The click is recorded before navigating, with the item's id and title alongside the
        // topic's id and name.
        AnalyticsUtils.onTopicClick(news.getId(),news.getTitle(),topicId,topicName);
        TopicActivity.start(this, news.getId(),news.getTitle(),topicId,topicName);
    }

    /**
     * Handle the click of the return key.
     */
    private void onBackClick() {
        finish();
    }

    /**
     * Load news data.
     *
     * @param loadType loadType
     */
    private void loadNews(LoadType loadType) {
        // Only a refresh restarts at page 1; a load-more keeps the current counter.
        if (loadType == LoadType.REFRESH) {
            page = 1;
        }
        call = ApiClient.getApi().getTopicList(page, new PageApiCallback<BasePageResponse<List<PgcNewsBean>>>(this) {
            @Override
            public void onSuccess(Response<BasePageResponse<List<PgcNewsBean>>> response) {
                // Encrypted pages are parsed into a BaseDataResponse wrapper and its data taken,
                // whereas plain pages are read from the result's data.
                if (response.body().isE()) {
                    BaseDataResponse dataResponse = new Gson().fromJson(DecryptUtils.decrypt(response.body().getEncrypt()), new TypeToken<BaseDataResponse<List<PgcNewsBean>>>() {
                    }.getType());
                    newsList = (List<PgcNewsBean>) dataResponse.getData();
                } else {
                    newsList = (List<PgcNewsBean>) response.body().getResult().getData();
                }
                if (loadType == LoadType.REFRESH) {
                    // The empty state is updated only on refresh. For example, a refresh returning
                    // 0 items shows it and one returning 3 hides it, while an empty load-more
                    // leaves it as it was.
                    emptyLayout.setVisibility(CollectionUtils.isEmpty(newsList) ? View.VISIBLE : View.GONE);
                    newsAdapter.setData(newsList);
                } else {
                    newsAdapter.addData(newsList);
                }
                newsAdapter.notifyDataSetChanged();
                // The counter advances only on success, so a refresh loads page 1 and leaves page
                // at 2 for the next load-more.
                page++;
            }

            @Override
            public void onFail(String msg, int code) {
                // A failure ends the load with a count of 0 and keeps page, so the next load-more
                // retries the same page.
                finishLoad(loadType, smartLayout, 0);
            }

            @Override
            public void onError(String info) {
                finishLoad(loadType, smartLayout, 0);
            }
        });
    }
}

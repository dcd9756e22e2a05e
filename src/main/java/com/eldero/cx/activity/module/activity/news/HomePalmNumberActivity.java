/*
 * Shows a refreshable, paged news list whose header holds two extra rows, one of account titles
 * and one of at most five function shortcuts. A refresh resets the page to 1 and reloads the news,
 * functions and titles, while load-more fetches only the next news page. Each response is either
 * flagged with isE, in which case its encrypted string is decrypted and parsed with Gson, or read
 * directly from its result. The page counter is shared by both paths: a refresh resets it and
 * every successful news load advances it.
 */
package com.eldero.cx.activity.module.activity.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.adapter.HomePalmNumberFunctionAdapter;
import com.eldero.cx.activity.module.adapter.HomePalmNumberTitleFewAdapter;
import com.eldero.cx.activity.module.adapter.HomePalmNumberTitleManyAdapter;
import com.eldero.cx.activity.module.adapter.PgcNewsAdapter;
import com.eldero.cx.activity.module.model.AccountListBean;
import com.eldero.cx.activity.module.model.PgcNewsBean;
import com.eldero.cx.activity.module.model.ZhangXinHaoBean;
import com.eldero.cx.activity.network.system.BaseDataResponse;
import com.eldero.cx.activity.network.system.BasePageResponse;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.network.callback.PageApiCallback;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.DecryptUtils;
import com.eldero.cx.activity.utils.AdJumpUtils;
import com.eldero.cx.activity.utils.PriceUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import com.jude.swipbackhelper.SwipeBackHelper;
public class HomePalmNumberActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerView rcList;
    /**
     * Comes from the inflated list header rather than from BindView; its layout manager is only
     * chosen once the account titles arrive.
     */
    private RecyclerView titleRecycler;
    /**
     * Only one of these two adapters is attached per load, depending on how many titles came back.
     */
    private HomePalmNumberTitleManyAdapter titleManyAdapter;
    private HomePalmNumberTitleFewAdapter titleFewAdapter;
    private RecyclerView functionRecycler;
    private HomePalmNumberFunctionAdapter functionAdapter;
    private PgcNewsAdapter newsAdapter;
    /**
     * Holds only the most recently loaded page, not the whole list shown by the adapter.
     */
    private List<PgcNewsBean> newsList;
    /**
     * Next page to request: 1 after a refresh, and one higher after each successful news load.
     */
    private int page = 1;

    /**
     * Starts the screen without extras; everything it shows is fetched after it opens.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, HomePalmNumberActivity.class);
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
        initTitleBar();
        newsAdapter = new PgcNewsAdapter(this, new ArrayList(),false,true);
        rcList.setLayoutManager(new LinearLayoutManager(this));
        rcList.setAdapter(newsAdapter);
        // The header is inflated without a parent so it can be handed to the adapter, and its two
        // inner lists are looked up first so they can be configured; setupFunctionGrid must come
        // after this because it uses functionRecycler.
        View headerView = getLayoutInflater().inflate(R.layout.layout_home_palm_number_header, null);
        titleRecycler = headerView.findViewById(R.id.rcv_title);
        functionRecycler = headerView.findViewById(R.id.rcv_function);
        newsAdapter.setHeaderView(headerView);
        setupFunctionGrid();
    }

    /**
     * Configure the function recycler view with a grid layout.
     */
    private void setupFunctionGrid() {
        // Five columns match the cap of five items that loadFunctions puts into this grid.
        functionRecycler.setLayoutManager(new GridLayoutManager(this, 5));
        functionAdapter = new HomePalmNumberFunctionAdapter(this, new ArrayList());
        functionRecycler.setAdapter(functionAdapter);
        functionAdapter.setOnItemClickListener((view, position) -> onFunctionClick(view, position));
    }

    /**
     * Initialize the title bar.
     */
    private void initTitleBar() {
        titleBar.setCentreTitle("掌心号");
        titleBar.setLeftImg(R.drawable.icon_app_title_back);
        titleBar.setLeftClickListener(this::onBackClick);
    }

    /**
     * Handle click on the function item.
     *
     * @param view view
     * @param position position
     */
    private void onFunctionClick(View view, int position) {
        // The position indexes the function adapter's data; an item without an id is ignored
        // rather than opening an empty profile.
        String id = functionAdapter.getData().get(position).getZhangxinhaoId();
        if (!PriceUtils.isEmpty(id)) {
            PersonalCenterPgcActivity.start(this, id);
        }
    }

    @Override
    public void initData() {
        // Starts a refresh on open, which runs onRefresh through the listener registered in
        // initListener and so performs the first load of all three sections.
        smartLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        smartLayout.setOnRefreshListener(this::onRefresh);
        smartLayout.setOnLoadMoreListener(this::onLoadMore);
        // initListener relies on initView having created newsAdapter, otherwise this call would
        // fail.
        newsAdapter.setLoadListener(this::onLoadFinish);
        newsAdapter.setListener(this::onNewsClick);
    }

    /**
     * Handle refresh.
     *
     * @param refreshLayout refresh layout
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        // The header rows are only reloaded here, so a load-more never changes the title and
        // function rows.
        loadNews(LoadType.REFRESH);
        loadFunctions();
        loadAccountTitles();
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
        // shared finishLoad together with the refresh layout.
        finishLoad(loadType, smartLayout, size);
    }

    /**
     * Handle click on the news item.
     *
     * @param news news
     * @param position position
     */
    private void onNewsClick(PgcNewsBean news, int position) {
        // The item's jump type, value and data are passed through unchanged, so where the click
        // leads is decided by AdJumpUtils, not here.
        AdJumpUtils.jump(this, news.getId(), news.getTitle(),
                news.getJumpType(), news.getJumpValue(), news.getJumpData(),
                null,null);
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
        // Only a refresh restarts at page 1; a load-more keeps the counter left by the last
        // successful load.
        if (loadType == LoadType.REFRESH) {
            page = 1;
        }
        call = ApiClient.getApi().getPalmNumberNews(page, new PageApiCallback<BasePageResponse<List<PgcNewsBean>>>(this) {
            @Override
            public void onSuccess(Response<BasePageResponse<List<PgcNewsBean>>> response) {
                // Encrypted news is parsed into a BaseDataResponse wrapper and its data taken,
                // whereas plain news is read from the result's data.
                if (response.body().isE()) {
                    BaseDataResponse dataResponse = new Gson().fromJson(DecryptUtils.decrypt(response.body().getEncrypt()), new TypeToken<BaseDataResponse<List<PgcNewsBean>>>() {
                    }.getType());
                    newsList = (List<PgcNewsBean>) dataResponse.getData();
                } else {
                    newsList = (List<PgcNewsBean>) response.body().getResult().getData();
                }
                // A refresh replaces the adapter's items, while a load-more appends the new page
                // to them.
                if (loadType == LoadType.REFRESH) {
                    newsAdapter.setData(newsList);
                } else {
                    newsAdapter.addData(newsList);
                }
                newsAdapter.notifyDataSetChanged();
                // The counter advances only on success. For example, a refresh loads page 1 and
                // sets it to 2, and a later load-more fetches page 2 and sets it to 3.
                page++;
            }

            @Override
            public void onFail(String msg, int code) {
                // A failure ends the load with a count of 0 and leaves page unchanged, so the next
                // load-more asks for the same page again.
                finishLoad(loadType, smartLayout, 0);
            }

            @Override
            public void onError(String info) {
                finishLoad(loadType, smartLayout, 0);
            }
        });
    }

    /**
     * Load title data.
     */
    private void loadAccountTitles() {
        ApiClient.getApi().getAccountList(new ApiCallback<BaseResponse<List<AccountListBean>>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<List<AccountListBean>>> response) {
                List<AccountListBean> list = null;
                if (response.body().isE()) {
                    // Unlike the news, the encrypted title payload is parsed straight into a list,
                    // without a data wrapper around it.
                    list = new Gson().fromJson(DecryptUtils.decrypt(response.body().getEncrypt()), new TypeToken<List<AccountListBean>>() {
                    }.getType());
                } else {
                    list = response.body().getResult();
                }
                if (!CollectionUtils.isEmpty(list)) {
                    titleRecycler.setVisibility(View.VISIBLE);
                    // More than three titles scroll in a horizontal row; otherwise a grid is used
                    // with 3 columns for exactly three titles and 2 columns for one or two. For
                    // example, 4 titles give a row, 3 give three columns and 2 give two columns.
                    if (list.size() > 3) {
                        // Every successful refresh builds a new layout manager and a new adapter,
                        // replacing whatever the previous load attached.
                        titleRecycler.setLayoutManager(new LinearLayoutManager(HomePalmNumberActivity.this, RecyclerView.HORIZONTAL, false));
                        titleManyAdapter = new HomePalmNumberTitleManyAdapter(HomePalmNumberActivity.this, list);
                        titleRecycler.setAdapter(titleManyAdapter);
                        titleManyAdapter.setOnItemClickListener((view, position) -> onTitleManyClick(view, position));
                    } else {
                        titleRecycler.setLayoutManager(new GridLayoutManager(HomePalmNumberActivity.this, list.size()==3?3:2));
                        titleFewAdapter = new HomePalmNumberTitleFewAdapter(HomePalmNumberActivity.this, list);
                        titleRecycler.setAdapter(titleFewAdapter);
                        titleFewAdapter.setOnItemClickListener((view, position) -> onTitleFewClick(view, position));
                    }

                } else {
                    // A null or empty list hides the whole title row.
                    titleRecycler.setVisibility(View.GONE);
                }
            }

            // On a failure the title row keeps whatever the previous successful load set up.
            @Override
            public void onFail(String msg, int code) {

            }

            @Override
            public void onError(String info) {

            }

            /**
             * Handle click on many type titles.
             *
             * @param view view
             * @param position position
             */
            private void onTitleManyClick(View view, int position) {
                // The position indexes the adapter that was attached when this listener was set,
                // and the chosen title is passed on to the account screen.
                HomePalmNumberAccountActivity.launch(HomePalmNumberActivity.this, titleManyAdapter.getData().get(position).getTitle());
            }

            /**
             * Handle click on few type titles.
             *
             * @param view view
             * @param position position
             */
            private void onTitleFewClick(View view, int position) {
                HomePalmNumberAccountActivity.launch(HomePalmNumberActivity.this, titleFewAdapter.getData().get(position).getTitle());
            }
        });
    }

    /**
     * 加载功能按钮
     */
    private void loadFunctions() {
        ApiClient.getApi().getZhangXinHaoList(new ApiCallback<BaseResponse<List<ZhangXinHaoBean>>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<List<ZhangXinHaoBean>>> response) {
                List<ZhangXinHaoBean> list = null;
                if (response.body().isE()) {
                    list = new Gson().fromJson(DecryptUtils.decrypt(response.body().getEncrypt()), new TypeToken<List<ZhangXinHaoBean>>() {
                    }.getType());
                } else {
                    list = response.body().getResult();
                }
                // An empty or null list hides the function row, like the title list.
                if (!CollectionUtils.isEmpty(list)) {
                    functionRecycler.setVisibility(View.VISIBLE);
                    // A list longer than five shows only its first five items, as a view into the
                    // same list; for example, 8 items show the first 5.
                    functionAdapter.setData(list.size() > 5 ? list.subList(0, 5) : list);
                    functionAdapter.notifyDataSetChanged();
                } else {
                    functionRecycler.setVisibility(View.GONE);
                }
            }

            // On a failure the function row keeps its previous items.
            @Override
            public void onFail(String msg, int code) {

            }

            @Override
            public void onError(String info) {

            }
        });
    }
}

/*
 * Shows a paged news feed with a header list of notice ads, driven by SmartRefreshLayout's
 * pull-to-refresh and load-more gestures. A refresh starts three requests: the news page, the
 * header ads, and a second ad list that is only stored in AdCache. When a refreshed news page
 * arrives, it reads AdCache and splices those ads into the page as one extra row. pageIndex is
 * shared by refresh and load-more: a refresh resets it to 1, and every successful page increments
 * it. Taps on news rows and on header ads both go to AdJumpUtils.jump with the item's jump fields.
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

import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.network.callback.PageApiCallback;
import com.eldero.cx.activity.utils.AdCache;
import com.eldero.cx.activity.utils.AdJumpUtils;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.DecryptUtils;
import com.eldero.cx.activity.utils.StatusBarHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.adapter.HomeNewsNoticeAdapter;
import com.eldero.cx.activity.module.adapter.PgcNewsAdapter;
import com.eldero.cx.activity.module.model.AppAdBean;
import com.eldero.cx.activity.module.model.PgcNewsBean;
import com.eldero.cx.activity.network.system.BaseDataResponse;
import com.eldero.cx.activity.network.system.BasePageResponse;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class HomeNewsActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerView rcList;

    /**
     * Header views, looked up in initView and shown above the news rows by the adapter;
     * noticeLayout is hidden when the header ad list comes back empty.
     */
    private RelativeLayout noticeLayout;
    private RecyclerView noticeRecyclerView;
    private HomeNewsNoticeAdapter noticeAdapter;

    /**
     * Next page to request. It is set to 1 when a refresh starts and incremented only on a
     * successful response, so a failed load-more retries the same page.
     */
    private int pageIndex = 1;
    /**
     * Holds only the items of the latest response, not the whole feed; on refresh it also gets the
     * ad row inserted before it is handed to the adapter.
     */
    private List<PgcNewsBean> newsList;
    private PgcNewsAdapter pgcNewsAdapter;

    @Override
    public int setParentView() {
        return R.layout.activity_base_list_new;
    }

    /**
     * Opens the screen with no extras; everything it shows is fetched after it starts.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, HomeNewsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarHelper.with(this).setDarkFont(false);
        initTitleBar();
        pgcNewsAdapter = new PgcNewsAdapter(this, new ArrayList<>());
        rcList.setLayoutManager(new LinearLayoutManager(this));
        rcList.setAdapter(pgcNewsAdapter);
        // Inflated with a null parent and given to the adapter as its header; both header views
        // are looked up from it before that.
        View headerView = getLayoutInflater().inflate(R.layout.layout_home_news_header, null);
        noticeLayout = headerView.findViewById(R.id.rl_notice);
        noticeRecyclerView = headerView.findViewById(R.id.rcv_notice);
        pgcNewsAdapter.setHeaderView(headerView);
        // Needs noticeRecyclerView, so it must run after the header lookups above.
        initNoticeList();
    }

    /**
     * Uses pgcNewsAdapter, so initView must already have run. Refresh reloads the news, the header
     * ads and the cached ads, while load-more fetches only the next news page.
     */
    @Override
    public void initListener() {
        //刷新
        smartLayout.setOnRefreshListener(this::onRefresh);
        //加载更多
        smartLayout.setOnLoadMoreListener(this::onLoadMore);
        //添加不同liatener
        pgcNewsAdapter.setLoadListener(this::onLoadStateChanged);
        pgcNewsAdapter.setListener(this::onNewsClick);

    }

    @Override
    public void initData() {
        // autoRefresh fires the refresh listener set in initListener, so the first page, the
        // header ads and the cached ads all load through onRefresh.
        smartLayout.autoRefresh();
    }

    private void initTitleBar() {
        titleBar.setCentreTitle("看新闻");
        titleBar.setLeftImg(R.drawable.icon_app_title_back);
        titleBar.setLeftClickListener(this::closePage);
    }

    private void initNoticeList() {
        noticeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        noticeAdapter = new HomeNewsNoticeAdapter(this, new ArrayList<>());
        noticeRecyclerView.setAdapter(noticeAdapter);
        noticeAdapter.setOnItemClickListener((view, position) -> {
            onAdClick(view, position);
        });
    }
    /**
     * The three requests start one after another without waiting for each other. When the news
     * response arrives, loadNews uses whatever AdCache holds at that moment, which may still come
     * from an earlier loadNotices.
     */
    private void onRefresh(RefreshLayout layout) {
        loadNews(LoadType.REFRESH);
        loadAds();
        loadNotices();
    }

    private void onLoadMore(RefreshLayout layout) {
        loadNews(LoadType.LOAD);
    }

    /**
     * 关闭页面
     */
    private void closePage() {
        finish();
    }

    /**
     * 点击广告事件
     *
     * @param view
     * @param position
     */
    private void onAdClick(View view, int position) {
        // position indexes the notice adapter's data, not the news list.
        AppAdBean bean = noticeAdapter.getData().get(position);
        AdJumpUtils.jump(this, bean.getId(), bean.getTitle(), bean.getJumpType(), bean.getJumpValue(), bean.getJumpData(), null, null);
    }

    /**
     * 点击新闻事件
     *
     * @param item
     * @param position
     */
    private void onNewsClick(PgcNewsBean item, int position) {
        AdJumpUtils.jump(this, item.getId(), item.getTitle(),
                item.getJumpType(), item.getJumpValue(), item.getJumpData(), null, null);
    }

    /**
     * 就收加载状态改变
     *
     * @param loadType
     * @param code
     * @param dataSize
     */
    private void onLoadStateChanged(LoadType loadType, int code, int dataSize) {
        // Forwards the load type and code reported by the adapter to the inherited finishLoad,
        // together with smartLayout.
        finishLoad(loadType, smartLayout, code);
    }

    private void loadAds() {
        // Fetches the ads for the header notice list. When the body's isE flag is set, the list
        // comes from decrypting getEncrypt() and parsing the JSON with Gson; otherwise getResult()
        // is used as is.
        ApiClient.getInstance().getNewsNoticeAds(new ApiCallback<BaseResponse<List<AppAdBean>>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<List<AppAdBean>>> response) {
                List<AppAdBean> appAdList ;
                if (response.body().isE()) {
                    appAdList = new Gson().fromJson(DecryptUtils.decrypt(response.body().getEncrypt()), new TypeToken<List<AppAdBean>>() {
                    }.getType());
                } else {
                    appAdList = response.body().getResult();
                }
                // Example: three ads show the header with all three; zero ads hide noticeLayout
                // and leave the old adapter data in place.
                if (appAdList.size() > 0) {
                    noticeLayout.setVisibility(View.VISIBLE);
                    noticeAdapter.setData(appAdList);
                    noticeAdapter.notifyDataSetChanged();
                } else {
                    noticeLayout.setVisibility(View.GONE);
                }
            }

            // Failures and errors leave the header as it was.
            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onError(String message, int code) {

            }
        });
    }

    private void loadNotices(){
        // Stores the result in AdCache for loadNews to splice into the feed on a refresh; nothing
        // is shown directly.
        ApiClient.getInstance().getInformationAds(new ApiCallback<BaseResponse<List<AppAdBean>>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<List<AppAdBean>>> response) {
                AdCache.setAds(response.body().getResult());
            }

            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onError(String message, int code) {

            }
        });
    }

    /**
     * 加载看新闻列表
     *
     * @param loadType
     */
    private void loadNews(LoadType loadType) {
        // A refresh always restarts from page 1; load-more keeps the current value.
        if (loadType == LoadType.REFRESH) {
            pageIndex = 1;
        }
        // The request is kept in the inherited call field.
        call = ApiClient.getInstance().getNewsList(pageIndex,new PageApiCallback<BasePageResponse<List<PgcNewsBean>>>(this) {
            @Override
            public void onSuccess(Response<BasePageResponse<List<PgcNewsBean>>> response) {
                // A decrypted body is parsed as a BaseDataResponse and its getData() is taken,
                // matching getResult().getData() on the plain path.
                if (response.body().isE()) {
                    BaseDataResponse<List<PgcNewsBean>> listBaseDataResponse = new Gson().fromJson(DecryptUtils.decrypt(response.body().getEncrypt()), new TypeToken<BaseDataResponse<List<PgcNewsBean>>>(){}.getType());
                    newsList = listBaseDataResponse.getData();
                }else{
                    newsList = response.body().getResult().getData();
                }
                // A refresh replaces the adapter data; load-more appends to it.
                if (loadType == LoadType.REFRESH) {
                    // 加载广告成功
                    if (!CollectionUtils.isEmpty(AdCache.getAds())) {
                        // Ads before index 2 in AdCache are skipped. With 5 cached ads, subList(2,
                        // 5) keeps the last 3; with 2 or fewer, the list stays empty and no row is
                        // added.
                        List<AppAdBean> appInformationAds = new ArrayList<>();
                        if (AdCache.getAds().size() > 2) {
                            appInformationAds = AdCache.getAds().subList(2, AdCache.getAds().size());
                        }
                        if (!CollectionUtils.isEmpty(appInformationAds)) {
                            // All remaining ads go into one synthetic news item with arctype 99,
                            // which the adapter receives like any other row.
                            PgcNewsBean bean = new PgcNewsBean();
                            bean.setArctype(99);
                            bean.setAppAdBeans(appInformationAds);
                            // The ad row goes at index 2 (the third row) when the page has more
                            // than 3 items: 10 items become 11, with the ad row third. With 3 or
                            // fewer items it is appended at the end.
                            if (newsList.size() > 3) {
                                newsList.add(2, bean);
                            } else {
                                newsList.add(bean);
                            }
                        }
                    }
                    pgcNewsAdapter.setData(newsList);

                } else {
                    pgcNewsAdapter.addData(newsList);
                }
                // Runs after either branch, so after a successful refresh the next load-more asks
                // for page 2.
                pgcNewsAdapter.notifyDataSetChanged();
                pageIndex++;
            }

            // The failure and error paths end the refresh or load-more with code 0; the success
            // path does not call finishLoad directly.
            @Override
            public void onFailure(String message) {
                finishLoad(loadType, smartLayout, 0);
            }

            @Override
            public void onError(String message, int code) {
                finishLoad(loadType, smartLayout, 0);
            }
        });

    }
}

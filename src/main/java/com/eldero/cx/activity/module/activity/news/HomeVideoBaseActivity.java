/*
 * Shows one video channel as a pull-to-refresh list of videos, with a header that holds a
 * two-column grid of columns and a horizontal strip of hot videos. The channel id and name arrive
 * as the extras written by start; they go to analytics and to every screen opened from here.
 * initView builds the list, the header and the adapters, and initListener then attaches the
 * refresh and click handlers to them. initData starts an automatic refresh, which reloads all
 * three sources, while load-more only fetches the next page of the main list. All three loaders
 * decode the response the same way: they decrypt and parse it when it is flagged as encrypted, and
 * otherwise read the result data directly.
 */
package com.eldero.cx.activity.module.activity.news;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.adapter.HomeVideoAdapter;
import com.eldero.cx.activity.module.adapter.HomeVideoColumnAdapter;
import com.eldero.cx.activity.module.adapter.HomeVideoHotAdapter;
import com.eldero.cx.activity.module.model.PgcNewsBean;
import com.eldero.cx.activity.module.model.ZhangXinHaoBean;
import com.eldero.cx.activity.network.system.BaseDataResponse;
import com.eldero.cx.activity.network.system.BasePageResponse;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.PageApiCallback;
import com.eldero.cx.activity.utils.AnalyticsUtils;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.DecryptUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 视频
 */
public class HomeVideoBaseActivity extends BaseActivity {

    /**
     * These three public fields are filled by HomeVideoBaseActivity_ViewBinding from the content
     * view, so they must stay non-private and their ids must exist in activity_base_list_new.
     */
    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerView rcList;
    /**
     * These header views are looked up in initView from the inflated header layout, not by the
     * binder; loadColumns and loadHotNews show or hide the two section layouts depending on
     * whether their list is empty.
     */
    public RelativeLayout columnSection;
    public RelativeLayout columnMoreLayout;
    public RecyclerView columnRecycler;
    public RelativeLayout hotSection;
    public RelativeLayout hotMoreLayout;
    public RecyclerView hotRecycler;
    public HomeVideoColumnAdapter columnAdapter;
    public HomeVideoHotAdapter<PgcNewsBean> hotAdapter;


    /**
     * Read from the key_id and key_name extras set by start.
     */
    private String channelId;
    private String channelName;
    private HomeVideoAdapter<PgcNewsBean> videoAdapter;
    /**
     * Holds only the page fetched most recently, not the whole list; the adapter keeps the items
     * that have built up.
     */
    private List<PgcNewsBean> newsList;
    /**
     * This is the next page to request. A refresh resets it to 1 and each successful load
     * increments it, so a refresh followed by two load-mores requests pages 1, 2 and 3.
     */
    private int page = 1;


    @Override
    public int setParentView() {
        return R.layout.activity_base_list_new;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initView(Bundle saveInstance) {
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        this.channelId = getIntent().getStringExtra("key_id");
        this.channelName = getIntent().getStringExtra("key_name");
        initTitleBar();

        // The header built below is attached to this adapter, so the video list shares one
        // RecyclerView with the column and hot sections.
        videoAdapter = new HomeVideoAdapter(this, new ArrayList<>());
        rcList.setLayoutManager(new LinearLayoutManager(this));
        rcList.setAdapter(videoAdapter);

        @SuppressLint("InflateParams") View headerView = getLayoutInflater().inflate(R.layout.layout_fragment_home_video_new, null);

        columnSection = headerView.findViewById(R.id.rl_column);
        columnMoreLayout = headerView.findViewById(R.id.rl_column_more);
        columnRecycler = headerView.findViewById(R.id.rcv_column);
        hotSection = headerView.findViewById(R.id.rl_hot);
        hotMoreLayout = headerView.findViewById(R.id.rl_hot_more);
        hotRecycler = headerView.findViewById(R.id.rcv_hot);
        videoAdapter.setHeaderView(headerView);
        // Both "more" layouts are handled by doOnClick, which tells them apart by view id.
        columnMoreLayout.setOnClickListener(this);
        hotMoreLayout.setOnClickListener(this);

        // Columns are shown two per row, and hot videos scroll sideways in a single row.
        GridLayoutManager columnLayoutManager = new GridLayoutManager(this, 2);
        columnRecycler.setLayoutManager(columnLayoutManager);
        columnAdapter = new HomeVideoColumnAdapter(this, new ArrayList<>());
        columnRecycler.setAdapter(columnAdapter);
        columnAdapter.setOnItemClickListener((v, position) -> onColumnItemClick(v, position));

        LinearLayoutManager hotLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        hotRecycler.setLayoutManager(hotLayoutManager);
        hotAdapter = new HomeVideoHotAdapter(this, new ArrayList<>());
        hotRecycler.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener((v, position) -> onHotItemClick(v, position));
    }

    @Override
    public void initListener() {
        smartLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        smartLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));

        // loadNews never calls finishLoad on success, so ending the refresh or load-more indicator
        // after a good load depends on this listener being fired by the adapter.
        videoAdapter.setLoadListener((loadType, loadSize, pageSize) -> onLoadStateChange(loadType, loadSize, pageSize));
        videoAdapter.setOnItemClickListener((v, position) -> onVideoItemClick(v, position));
    }

    @Override
    public void initData() {
        // autoRefresh fires the refresh listener, so the first load of all three sections goes
        // through onRefresh.
        smartLayout.autoRefresh();
    }

    @Override
    public void doOnClick(View v) {
        int id = v.getId();
        // Both list screens receive the same channel id and name, so they keep this channel's
        // context.
        if (id == R.id.rl_column_more) {
            HomeVideoColumnListActivity.launch(this, channelId, channelName);
        } else if (id == R.id.rl_hot_more) {
            HomeVideoHotListActivity.launch(this, channelId, channelName);
        }
    }


    private void initTitleBar() {
        titleBar.setCentreTitle("视频");
        titleBar.setLeftImg(R.drawable.icon_app_title_back);
        titleBar.setLeftClickListener(this::finishActivity);
    }

    private void finishActivity() {
        finish();
    }


    /**
     * Fires three independent requests that may finish in any order; only loadNews reports back to
     * the refresh layout.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        loadColumns();
        loadHotNews();
        loadNews(LoadType.REFRESH);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        loadNews(LoadType.LOAD);
    }

    /**
     * 列表用户操作
     */
    private void onLoadStateChange(LoadType loadType, int loadSize, int pageSize) {
        finishLoad(loadType, smartLayout, loadSize);
    }

    /**
     * position indexes videoAdapter's data list directly; the click is recorded with the item's id
     * and title plus the channel before the player opens.
     */
    private void onVideoItemClick(View v, int position) {
        PgcNewsBean bean = videoAdapter.getData().get(position);
        AnalyticsUtils.trackVideoClick(bean.getId(), bean.getTitle(), channelId, channelName);
        HomeVideoPlayActivity.startWithChannel(this, bean.getId(), channelId, channelName);
    }

    /**
     * Every argument is read from the same column entry. Its pic list is passed as an ArrayList
     * because the detail screen stores it with putStringArrayListExtra.
     */
    private void onColumnItemClick(View v, int position) {
        HomeVideoColumnDetailActivity.start(this, columnAdapter.getData().get(position).getZhangxinhaoId(),
                columnAdapter.getData().get(position).getTitle(),
                columnAdapter.getData().get(position).getAbout(),
                (ArrayList<String>) columnAdapter.getData().get(position).getPicList(),
                channelId, channelName);
    }

    private void onHotItemClick(View v, int position) {
        AnalyticsUtils.trackVideoClick(hotAdapter.getData().get(position).getId(), hotAdapter.getData().get(position).getTitle(),
                channelId, channelName);
        HomeVideoPlayActivity.startWithChannel(this, hotAdapter.getData().get(position).getId(), channelId, channelName);
    }


    /**
     * 加载列表
     */
    private void loadNews(LoadType loadType) {
        // A refresh restarts from page 1; a load-more reuses the current value, which the previous
        // success already advanced.
        if (loadType == LoadType.REFRESH) {
            page = 1;
        }
        // The pending request is kept in the call field inherited from BaseActivity.
        call = ApiClient.getInstance().getVideoNewsList(page, new PageApiCallback<BasePageResponse<List<PgcNewsBean>>>(this) {
            @Override
            public void onSuccess(Response<BasePageResponse<List<PgcNewsBean>>> response) {
                //是否需要解密
                if (response.body().isE()) {
                    // The encrypted payload is decrypted to a JSON string and parsed with Gson.
                    // The anonymous TypeToken subclass keeps the full generic type, which erasure
                    // would otherwise lose.
                    BaseDataResponse<List<PgcNewsBean>> enData =
                            new Gson().fromJson(DecryptUtils.decrypt(response.body().getEncrypt()),
                                    new TypeToken<BaseDataResponse<List<PgcNewsBean>>>() {
                                    }.getType());
                    newsList = enData.getData();
                } else {
                    newsList = response.body().getResult().getData();
                }

                // A refresh replaces the adapter's items and a load-more appends, so page 3's
                // items follow those of pages 1 and 2.
                if (loadType == LoadType.REFRESH) {
                    videoAdapter.setData(newsList);
                } else {
                    videoAdapter.addData(newsList);
                }
                videoAdapter.notifyDataSetChanged();
                // Incremented only on success, so a failed load-more asks for the same page again
                // next time.
                page++;
            }

            @Override
            public void onFailure(String msg, int code) {
                // On failure or error the indicator is closed with zero loaded items, and page is
                // left as it was.
                finishLoad(loadType, smartLayout, 0);
            }

            @Override
            public void onError(String error) {
                finishLoad(loadType, smartLayout, 0);
            }
        });
    }

    /**
     * 加载专栏
     */
    private void loadColumns() {
        // Always sends the same fixed arguments, so the column grid shows one fixed request and is
        // not paged.
        ApiClient.getInstance().getColumnList(1, 4, new PageApiCallback<BasePageResponse<List<ZhangXinHaoBean>>>(this) {
            @Override
            public void onSuccess(Response<BasePageResponse<List<ZhangXinHaoBean>>> response) {
                List<ZhangXinHaoBean> list;
                //是否需要解密
                if (response.body().isE()) {
                    BaseDataResponse<List<ZhangXinHaoBean>> enData =
                            new Gson().fromJson(DecryptUtils.decrypt(response.body().getEncrypt()),
                                    new TypeToken<BaseDataResponse<List<ZhangXinHaoBean>>>() {
                                    }.getType());
                    list = enData.getData();
                } else {
                    list = response.body().getResult().getData();
                }

                // A list that CollectionUtils.isEmpty rejects hides the whole column section
                // instead of showing an empty grid.
                if (!CollectionUtils.isEmpty(list)) {
                    columnSection.setVisibility(View.VISIBLE);
                    columnAdapter.setData(list);
                    columnAdapter.notifyDataSetChanged();
                } else {
                    columnSection.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String msg, int code) {

            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * 加载热播
     */
    private void loadHotNews() {
        // Follows the same decode-and-show steps as loadColumns, filling the horizontal hot strip
        // and hiding it when the list is empty.
        ApiClient.getInstance().getHotVideoList(1, 5, new PageApiCallback<BasePageResponse<List<PgcNewsBean>>>(this) {
            @Override
            public void onSuccess(Response<BasePageResponse<List<PgcNewsBean>>> response) {
                List<PgcNewsBean> list;
                //是否需要解密
                if (response.body().isE()) {
                    BaseDataResponse<List<PgcNewsBean>> enData =
                            new Gson().fromJson(DecryptUtils.decrypt(response.body().getEncrypt()),
                                    new TypeToken<BaseDataResponse<List<PgcNewsBean>>>() {
                                    }.getType());
                    list = enData.getData();
                } else {
                    list = response.body().getResult().getData();
                }

                if (!CollectionUtils.isEmpty(list)) {
                    hotSection.setVisibility(View.VISIBLE);
                    hotAdapter.setData(list);
                    hotAdapter.notifyDataSetChanged();
                } else {
                    hotSection.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String msg, int code) {

            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * These keys must match the ones initView reads: key_id carries the channel id and key_name
     * its name.
     */
    public static void start(Activity activity, String channelId, String channelName) {
        Intent intent = new Intent(activity, HomeVideoBaseActivity.class);
        intent.putExtra("key_id", channelId);
        intent.putExtra("key_name", channelName);
        activity.startActivity(intent);
    }
}

/*
 * Shows a two-column staggered feed of news items for the id passed in the launch intent, with
 * pull-to-refresh and paging. start puts the id under key_id, and initView reads it and creates
 * the adapter. initListener wires the refresh, paging and click handlers onto that adapter, and
 * initData triggers the first refresh. Refresh and load-more share pageIndex: a refresh resets it
 * to 1, and each successful response replaces or appends the items and then advances it. Taps open
 * a detail page, an author page or a topic page.
 */
package com.eldero.cx.activity.module.activity.friend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.adapter.FriendHomeListAdapter;
import com.eldero.cx.activity.module.model.FriendTopic;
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
import com.eldero.cx.activity.utils.DecryptUtils;
import com.jude.swipbackhelper.SwipeBackHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * //收藏新闻列表
 */
public class FriendArticleCollectActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerView rcvList;
    /**
     * Holds only the most recent page returned, not the whole list on screen. The adapter keeps
     * the accumulated items.
     */
    private List<PgcNewsBean> newsList;

    private FriendHomeListAdapter adapter;
    /**
     * The next page to request. It starts at 1 and is reset to 1 on each refresh.
     */
    private int pageIndex = 1;

    private String keyId;

    public static void start(Activity context, String id) {
        Intent starter = new Intent(context, FriendArticleCollectActivity.class);
        starter.putExtra("key_id", id);
        context.startActivity(starter);
    }

    private void close() {
        finish();
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initData() {
        smartLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        // Every call below needs smartLayout bound and adapter built in initView. If it runs
        // before initView, the adapter calls throw a NullPointerException.
        smartLayout.setOnRefreshListener(this::onRefresh);
        smartLayout.setOnLoadMoreListener(this::onLoadMore);
        adapter.setLoadListener(this::onLoadStateChanged);
        adapter.setOnItemClickListener((view, position) -> onItemClick(view, position));
        adapter.setListener(new FriendHomeListAdapter.FriendHomeListListener() {
            @Override
            public void onHeadClick(PgcNewsBean bean, int pos) {
                // Head taps with no item, or with an empty user id, do nothing.
                if (bean == null) {
                    return;
                }
                if (!TextUtils.isEmpty(bean.getUserId())) {
                    PersonalCenterUgcActivity.start(FriendArticleCollectActivity.this, bean.getUserId());
                }

            }

            @Override
            public void onTopicSelected(FriendTopic topic) {
                if (topic != null) {
                    FriendTopicDetailsActivity.start(FriendArticleCollectActivity.this, topic.getId());
                }
            }
        });
    }


    /**
     * Requests one page for keyId. For example, after two successful loads pageIndex is 3, so a
     * load-more asks for page 3, while a refresh first resets it and asks for page 1.
     */
    private void loadData(LoadType loadType) {
        if (loadType == LoadType.REFRESH) {
            pageIndex = 1;
        }
        call = ApiClient.getInstance().getCollectList(pageIndex, keyId, new PageApiCallback<BasePageResponse<List<PgcNewsBean>>>(this) {
            @Override
            public void onFailure(String msg) {
                // Failure and error both end the refresh or load-more animation with a page size
                // of 0.
                finishLoad(loadType, smartLayout, 0);
            }

            @Override
            public void onError(String msg, int code) {
                finishLoad(loadType, smartLayout, 0);
            }

            @Override
            public void onSuccess(Response<BasePageResponse<List<PgcNewsBean>>> response) {
                // Encrypted payloads are decrypted and parsed here
                if (response.body().isE()) {
                    // The decrypted text is parsed as a data wrapper and its data is taken. This
                    // matches the shape the plain branch reads through getResult().getData().
                    Gson gson = new Gson();
                    BaseDataResponse<List<PgcNewsBean>> responData = gson.fromJson(DecryptUtils.decrypt(response.body().getEncrypt()),
                            new TypeToken<BaseDataResponse<List<PgcNewsBean>>>() {
                            }.getType());
                    newsList = responData.getData();
                } else {
                    newsList = response.body().getResult().getData();
                }
                // A refresh replaces the adapter contents, and any other load type appends the
                // page.
                if (loadType == LoadType.REFRESH) {
                    adapter.setData(newsList);
                } else {
                    adapter.addData(newsList);
                }
                adapter.notifyDataSetChanged();
                // Advanced only on success, so a failed load-more asks for the same page again
                // next time.
                pageIndex++;
            }
        });
    }

    /**
     * When the adapter reports a load state, the layout's animation is finished using the page
     * size the adapter passes.
     */
    private void onLoadStateChanged(LoadType loadType, int pageSize, int total) {
        finishLoad(loadType, smartLayout, pageSize);
    }

    private void onItemClick(View view, int position) {
        // position indexes the adapter's current data, so it must fall within that list.
        FriendDetailActivity.start(FriendArticleCollectActivity.this, adapter.getData().get(position).getId());
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        loadData(LoadType.LOAD);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadData(LoadType.REFRESH);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        SwipeBackHelper.getCurrentPage(this)
                .setSwipeBackEnable(false);
        // Null when the activity is started without the key_id extra. The value is passed to the
        // request unchanged.
        keyId = getIntent().getStringExtra("key_id");
        initTitleBar();
        // Starts with an empty list, and the rows arrive from loadData.
        adapter = new FriendHomeListAdapter(this, new ArrayList<>());
        StaggeredGridLayoutManager mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rcvList.setLayoutManager(mStaggeredGridLayoutManager);
        rcvList.setAdapter(adapter);
    }

    private void initTitleBar() {
        titleBar.setCentreTitle("社区热点");
        titleBar.setLeftImg(R.drawable.icon_app_title_back);
        titleBar.setLeftClickListener(this::close);
    }

    @Override
    public int setParentView() {
        return R.layout.activity_base_list_new;
    }
}

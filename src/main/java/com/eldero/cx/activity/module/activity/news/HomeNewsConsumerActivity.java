/*
 * Shows a paged news list for one consumer, whose id and title arrive as intent extras from start.
 * Pull-to-refresh reloads page 1 and load-more fetches the next page, both through
 * getConsumerNewsList with the same consumerId. Encrypted responses are decrypted and parsed with
 * Gson. There is no header and no ad row, and a refresh issues only the news request. Tapping an
 * item hands its jump fields to AdJumpUtils.jump.
 */
package com.eldero.cx.activity.module.activity.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.PageApiCallback;
import com.eldero.cx.activity.utils.AdJumpUtils;
import com.eldero.cx.activity.utils.DecryptUtils;
import com.eldero.cx.activity.utils.StatusBarHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.adapter.PgcNewsAdapter;
import com.eldero.cx.activity.module.model.PgcNewsBean;
import com.eldero.cx.activity.network.system.BaseDataResponse;
import com.eldero.cx.activity.network.system.BasePageResponse;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class HomeNewsConsumerActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerView rcList;


    /**
     * Read from the key_id extra in initView and sent with every page request; it is null if the
     * screen was opened without that extra.
     */
    private String consumerId;
    private String titleText;
    /**
     * Reset to 1 on refresh and incremented after each successful response; a failed request
     * leaves it unchanged.
     */
    private int pageIndex = 1;
    private List<PgcNewsBean> newsList;
    private PgcNewsAdapter pgcNewsAdapter;

    @Override
    public int setParentView() {
        return R.layout.activity_base_list_new;
    }

    /**
     * The extra keys here must match the ones read in initView.
     */
    public static void start(Activity activity, String id, String title) {
        Intent intent = new Intent(activity, HomeNewsConsumerActivity.class);
        intent.putExtra("key_id", id);
        intent.putExtra("key_title", title);
        activity.startActivity(intent);
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarHelper.with(this).setDarkFont(false);
        // The extras are read before initTitleBar because the title bar shows titleText.
        consumerId = getIntent().getStringExtra("key_id");
        titleText = getIntent().getStringExtra("key_title");
        initTitleBar();
        pgcNewsAdapter = new PgcNewsAdapter(this, new ArrayList<>());
        rcList.setLayoutManager(new LinearLayoutManager(this));
        rcList.setAdapter(pgcNewsAdapter);
    }

    /**
     * Relies on the pgcNewsAdapter created in initView.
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
        // Fires onRefresh, which loads page 1.
        smartLayout.autoRefresh();
    }

    private void initTitleBar() {
        titleBar.setCentreTitle(titleText);
        titleBar.setLeftImg(R.drawable.icon_app_title_back);
        titleBar.setLeftClickListener(this::closePage);
    }


    private void onRefresh(RefreshLayout layout) {
        loadNews(LoadType.REFRESH);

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
        finishLoad(loadType, smartLayout, code);
    }

    /**
     * 加载看新闻列表
     *
     * @param loadType
     */
    private void loadNews(LoadType loadType) {
        if (loadType == LoadType.REFRESH) {
            pageIndex = 1;
        }
        // Kept in the inherited call field; consumerId and pageIndex are read when the request is
        // built.
        call = ApiClient.getInstance().getConsumerNewsList(consumerId, pageIndex, new PageApiCallback<BasePageResponse<List<PgcNewsBean>>>(this) {
            @Override
            public void onSuccess(Response<BasePageResponse<List<PgcNewsBean>>> response) {
                // If isE is set, the payload comes from decrypting getEncrypt() and parsing it as
                // a BaseDataResponse; otherwise getResult().getData() is used.
                if (response.body().isE()) {
                    BaseDataResponse<List<PgcNewsBean>> listBaseDataResponse = new Gson().fromJson(DecryptUtils.decrypt(response.body().getEncrypt()), new TypeToken<BaseDataResponse<List<PgcNewsBean>>>() {
                    }.getType());
                    newsList = listBaseDataResponse.getData();
                } else {
                    newsList = response.body().getResult().getData();
                }
                // A refresh replaces the list and load-more appends to it. For example, after page
                // 1 is refreshed, one load-more requests page 2 and appends it.
                if (loadType == LoadType.REFRESH) {
                    pgcNewsAdapter.setData(newsList);
                } else {
                    pgcNewsAdapter.addData(newsList);
                }
                pgcNewsAdapter.notifyDataSetChanged();
                pageIndex++;
            }

            // Only the failure and error paths call finishLoad here, always with code 0.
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

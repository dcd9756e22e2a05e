/*
 * Shows the hot-topic list in one vertical column, with pull-to-refresh only because load-more is
 * switched off. initView builds the adapter and sets the item clicks, and initListener wires
 * refresh and the adapter's load state. initData starts the first refresh, which calls loadData.
 * Each successful response replaces the whole list, and tapping a row opens that topic's detail
 * page by its id.
 */
package com.eldero.cx.activity.module.activity.friend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.adapter.FriendHomeHotMoreAdapter;
import com.eldero.cx.activity.module.model.FriendTopic;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.DecryptUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * //社区热点更多页
 */
public class FriendHomeHotMoreActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerView rcvList;
    /**
     * Created in initView and used in initListener, so initView must run before initListener.
     */
    private FriendHomeHotMoreAdapter adapter;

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
        // With load-more disabled, every request finishes its animation as a refresh.
        smartLayout.setEnableLoadMore(false);
        smartLayout.setOnRefreshListener(this::onRefresh);
        adapter.setLoadListener(this::onLoadStateChanged);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, FriendHomeHotMoreActivity.class);
        activity.startActivity(intent);
    }

    private void close() {
        finish();
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar();
        adapter = new FriendHomeHotMoreAdapter(this, new ArrayList<>());
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position) -> onItemClick(view, position));
    }

    private void onItemClick(View view, int position) {
        // position must index the adapter's current list.
        FriendTopicDetailsActivity.start(FriendHomeHotMoreActivity.this, adapter.getData().get(position).getId());
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadData();
    }
    /**
     * Fetches the full topic list in one request with no page number, so each refresh replaces
     * everything.
     */
    private void loadData(){
        call = ApiClient.getInstance().getHotTopics(new ApiCallback<BaseResponse<List<FriendTopic>>>(this) {
            @Override
            public void onFailure(String msg) {
                // Both failure paths finish as a refresh with a page size of 0.
                finishLoad(LoadType.REFRESH, smartLayout, 0);
            }

            @Override
            public void onError(String msg, int code) {
                finishLoad(LoadType.REFRESH, smartLayout, 0);
            }

            @Override
            public void onSuccess(Response<BaseResponse<List<FriendTopic>>> response) {
                List<FriendTopic> topicList = null;
                // Encrypted payloads are decrypted and parsed here
                if (response.body().isE()) {
                    Gson gson = new Gson();
                    // Unlike the news list, the decrypted text is parsed directly as a list of
                    // topics, with no data wrapper around it.
                    topicList  = gson.fromJson(DecryptUtils.decrypt(response.body().getEncrypt()),
                            new TypeToken<List<FriendTopic>>() {
                            }.getType());
                } else {
                    topicList = response.body().getResult();
                }
                // Replaces the whole list, because this page has no append path.
                adapter.setData(topicList);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void onLoadStateChanged(LoadType loadType, int pageSize, int total) {
        finishLoad(loadType, smartLayout, pageSize);
    }

    private void initTitleBar() {
        // Sets a fixed centre title and a back icon whose tap finishes the activity.
        titleBar.setCentreTitle("热门话题");
        titleBar.setLeftImg(R.drawable.icon_app_title_back);
        titleBar.setLeftClickListener(this::close);
    }

    @Override
    public int setParentView() {
        return R.layout.activity_base_list_new;
    }
}

/*
 * Shows a paged list of media items with pull-to-refresh and load-more. initView builds the
 * adapter and adds a header that holds an empty-state placeholder, initListener wires the refresh
 * and load-more gestures to loadMedia, and initData starts an automatic refresh. loadMedia
 * requests the page held in the shared page counter, then replaces the list on refresh or appends
 * to it on load-more, and advances the counter only after a successful response. Failures and the
 * adapter's load callback both end the refresh or load-more state through finishLoad.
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.adapter.MediaAdapter;
import com.eldero.cx.activity.module.model.MediaBean;
import com.eldero.cx.activity.network.system.BaseDataResponse;
import com.eldero.cx.activity.network.system.BasePageResponse;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.PageApiCallback;
import com.eldero.cx.activity.utils.AdJumpUtils;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.DecryptUtils;
import com.eldero.cx.activity.utils.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class HomeMediaBaseActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;

    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;

    @BindView(R.id.rcv_list)
    public RecyclerView rcList;

    private MediaAdapter adapter;

    /**
     * Holds only the most recently received page, not the full list.
     */
    private List<MediaBean> mediaList;

    /**
     * Placeholder inside the list header; its visibility changes only after a refresh.
     */
    private RelativeLayout emptyView;

    /**
     * Next page to request. Example: a refresh sets it to 1, success makes it 2, a load-more asks
     * for 2, and success makes it 3.
     */
    private int page = 1;

    private String id;

    private String name;

    public static void start(Activity activity, String id, String name) {
        Intent intent = new Intent(activity, HomeMediaBaseActivity.class);
        intent.putExtra("key_id", id);
        intent.putExtra("key_name", name);
        activity.startActivity(intent);
    }

    @Override
    public void initListener() {
        smartLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        smartLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        // adapter is dereferenced here, so initView must already have created it.
        adapter.setLoadListener((type, left, right) -> onLoadStateChanged(type, left, right));
        adapter.setOnItemClickListener((v, position) -> onItemClick(v, position));
    }

    @Override
    public void initData() {
        smartLayout.autoRefresh();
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
        StatusBarHelper.with(HomeMediaBaseActivity.this).setDarkFont(false);

        id = getIntent().getStringExtra("key_id");
        name = getIntent().getStringExtra("key_name");

        initTitleBar();

        adapter = new MediaAdapter(this, new ArrayList<>());
        rcList.setLayoutManager(new LinearLayoutManager(this));
        rcList.setAdapter(adapter);

        // The placeholder is added as a header, not as a separate view, so it scrolls with the
        // list.
        View headView = getLayoutInflater().inflate(R.layout.layout_not_data_head, null);
        emptyView = headView.findViewById(R.id.rl_not_data);
        adapter.setHeaderView(headView);
    }

    private void initTitleBar() {
        titleBar.setCentreTitle("直播");
        titleBar.setLeftImg(R.drawable.icon_app_title_back);
        titleBar.setLeftClickListener(() -> exitPage());
    }

    private void exitPage() {
        finish();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadMedia(LoadType.REFRESH);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        loadMedia(LoadType.LOAD);
    }

    private void onLoadStateChanged(LoadType type, int left, int right) {
        // Passes the load type and the left count to finishLoad; right is not forwarded.
        finishLoad(type, smartLayout, left);
    }

    /**
     * item点击事件
     *
     * @param v
     * @param position
     */
    private void onItemClick(View v, int position) {
        // The position indexes the adapter's current data; the last two jump arguments are always
        // null.
        MediaBean bean = adapter.getData().get(position);

        AdJumpUtils.jump(this, bean.getId(), bean.getTitle(),
                bean.getJumpType(), bean.getJumpValue(),
                bean.getJumpData(), null, null);
    }

    private void loadMedia(LoadType loadType) {
        // A refresh restarts paging from the first page, while a load-more keeps the current
        // counter.
        if (loadType == LoadType.REFRESH) {
            page = 1;
        }
        // The request is kept in the inherited call field.
        call = ApiClient.getInstance().getMediaList(page, new PageApiCallback<BasePageResponse<List<MediaBean>>>(this) {
            @Override
            public void onFail(String errMsg, int errCode) {
                // A failure ends the loading state with a count of 0 and leaves page unchanged, so
                // the next load-more retries the same page.
                finishLoad(loadType, smartLayout, 0);
            }

            @Override
            public void onError(String errorMsg) {
                finishLoad(loadType, smartLayout, 0);
            }

            @Override
            public void onSuccess(Response<BasePageResponse<List<MediaBean>>> response) {
                // When the body is flagged encrypted, the decrypted JSON is parsed into a data
                // wrapper and its list is taken; otherwise the list comes from the already parsed
                // result.
                if (response.body().isE()) {
                    BaseDataResponse<List<MediaBean>> bean = new Gson().fromJson(DecryptUtils.decrypt(response.body().getEncrypt()), new TypeToken<BaseDataResponse<List<MediaBean>>>() {
                    }.getType());
                    mediaList = bean.getData();
                } else {
                    mediaList = response.body().getResult().getData();
                }
                if (loadType == LoadType.REFRESH) {
                    // The empty state is decided only on refresh, so an empty load-more page does
                    // not show the placeholder.
                    emptyView.setVisibility(
                            CollectionUtils.isEmpty(mediaList) ? View.VISIBLE : View.GONE);
                    adapter.setData(mediaList);
                } else {
                    adapter.addData(mediaList);
                }
                adapter.notifyDataSetChanged();
                // Incremented only on success, after the data has been applied.
                page ++;
            }

        });
    }
}

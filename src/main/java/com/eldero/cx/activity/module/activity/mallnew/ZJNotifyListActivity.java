/*
 * Shows a pageable list of notification messages with pull-to-refresh and load-more, fetched one
 * page at a time through ApiClient2. The refresh layout's listeners route into loadMessages, which
 * resets or advances the shared pageIndex and replaces or appends the adapter's data. The
 * adapter's load listener then ends the layout's loading state and toggles the empty view. Tapping
 * a message, or the right title-bar image, sends a read request whose success reloads the list
 * from page 1.
 */
package com.eldero.cx.activity.module.activity.mallnew;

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
import com.eldero.cx.activity.module.activity.SimpleBrowserActivity;
import com.eldero.cx.activity.module.adapter.ZJNotifyListAdapter;
import com.eldero.cx.activity.module.model.ZJMessageBean;
import com.eldero.cx.activity.network.system.BasePageResponse;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.EmptyView;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.eldero.cx.activity.module.dialog.LoadingHelper;
import com.eldero.cx.activity.network.ApiClient2;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.network.callback.PageApiCallback;
import com.eldero.cx.activity.utils.PriceUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class ZJNotifyListActivity extends BaseActivity {
    @BindView(R.id.rcv_list)
    public RecyclerView rcvList;
    @BindView(R.id.empty_view)
    public EmptyView emptyView;
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.title_bar)
    public TitleBarView titleBar;

    private ZJNotifyListAdapter adapter;
    /**
     * Next page to request: reset to 1 by a refresh and raised only after a successful load, so a
     * failed load-more asks for the same page again.
     */
    private int pageIndex = 1;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ZJNotifyListActivity.class));
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int setParentView() {
        return R.layout.activity_base_list_bg;
    }

    @Override
    public void initData() {
        // Starts a refresh, which the listener set in initListener turns into
        // loadMessages(REFRESH).
        smartLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        smartLayout.setOnRefreshListener(this::onRefresh);
        smartLayout.setOnLoadMoreListener(this::onLoadMore);
        // Uses adapter, which initView creates, so initView must have run before this method or
        // this line throws a NullPointerException.
        adapter.setLoadListener(this::onLoadResult);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar();
        adapter = new ZJNotifyListAdapter(this, new ArrayList<>());
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onMessageClick);
    }

    private void initTitleBar() {
        titleBar.setCentreTitle("指尖通知");
        titleBar.setLeftImg(R.drawable.icon_app_title_back);
        titleBar.setRightImg(R.drawable.icon_app_bar_delete);
        titleBar.setLeftClickListener(this::closePage);
        titleBar.setRightImgClickListener(this::onMarkAllClick);
    }

    private void onRefresh(RefreshLayout layout) {
        loadMessages(LoadType.REFRESH);
    }

    private void onLoadMore(RefreshLayout layout) {
        loadMessages(LoadType.LOAD);
    }

    private void onLoadResult(LoadType type, int size, int total) {
        // total decides the empty view: 0 shows it and any other count hides it, while size goes
        // to finishLoad.
        finishLoad(type, smartLayout, size);
        if (total == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    private void onMessageClick(View view, int position) {
        ZJMessageBean bean = adapter.getData().get(position);
        markMessageRead(bean.getId());
        // The browser opens the same fixed address for every message; only the read request
        // depends on the tapped item.
        String url = "https://wallet.example/#/user/bill";
        url = PriceUtils.buildUrl(url);
        SimpleBrowserActivity.startBrowserWithShare(this, "交易记录", url, "",
                "", SimpleBrowserActivity.JUMP_TYPE_REFRESH);
    }

    private void closePage() {
        this.finish();
    }

    private void onMarkAllClick(View view) {
        LoadingHelper.show(this);
        // A null id goes to readNotify here; on success the list reloads from page 1, as after a
        // single read.
        markMessageRead(null);
    }

    private void loadMessages(final LoadType type) {
        if (type == LoadType.REFRESH) {
            // Refresh restarts at page 1 before the request, so a failed refresh leaves pageIndex
            // at 1 whatever page was reached before.
            pageIndex = 1;
        }
        call = ApiClient2.getInstance().getNotifyList(pageIndex, new PageApiCallback<BasePageResponse<List<ZJMessageBean>>>(this) {
            @Override
            public void onFail(String message, int i) {
                // Failures end the loading state with 0 items and leave the list and pageIndex
                // unchanged.
                finishLoad(type, smartLayout, 0);
            }

            @Override
            public void onError(String message) {
                finishLoad(type, smartLayout, 0);
            }

            @Override
            public void onSuccess(Response<BasePageResponse<List<ZJMessageBean>>> response) {
                // Success does not call finishLoad; in this class that happens only on failure or
                // through onLoadResult, the adapter's load listener.
                List<ZJMessageBean> list = response.body().getResult().getData();
                if (type == LoadType.REFRESH) {
                    adapter.setData(list);
                } else {
                    adapter.addData(list);
                }
                adapter.notifyDataSetChanged();
                // Example: a refresh requests page 1 and leaves pageIndex at 2; the next load-more
                // requests page 2 and leaves it at 3.
                pageIndex++;
            }
        });
    }

    private void markMessageRead(final String id) {
        ApiClient2.getInstance().readNotify(id, new ApiCallback<BaseResponse<String>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                // Re-fetches from page 1 once the server accepts the request; fail and error are
                // dropped silently, so the list stays as it was.
                loadMessages(LoadType.REFRESH);
            }

            @Override
            public void onFail(String message, int i) {
            }

            @Override
            public void onError(String message) {
            }
        });
    }
}

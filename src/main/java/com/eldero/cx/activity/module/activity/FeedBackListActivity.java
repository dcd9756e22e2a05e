/*
 * Shows the user's own feedback entries as a paged list with pull-to-refresh and load-more.
 * initData starts an automatic refresh, and the refresh and load-more listeners both call
 * loadNewsList. loadNewsList requests page mPageNum, decodes the reply, and either replaces or
 * appends the adapter's items. The adapter's load listener ends the refresh animation and shows or
 * hides the empty view according to the total count. Returning from FeedBackAddActivity with
 * RESULT_OK reloads from page one and scrolls to the top.
 */
package com.eldero.cx.activity.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.adapter.FeedBackAdapter;
import com.eldero.cx.activity.module.model.FeedBackBean;
import com.eldero.cx.activity.network.FastNetWorkAES;
import com.eldero.cx.activity.network.system.BaseDataResponse;
import com.eldero.cx.activity.network.system.BasePageResponse;
import com.eldero.cx.activity.network.system.ResponsePageCallBack;
import com.eldero.cx.activity.utils.AppAESUtils;
import com.eldero.cx.activity.weights.EmptyView;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 我的反馈列表页面
 *
 */
public class FeedBackListActivity extends BaseActivity {

    /**
     * Next page to request. It is 1 after a refresh and rises by one after each successful page.
     */
    private int mPageNum = 1;

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.empty_view)
    EmptyView emptyView;
    @BindView(R.id.smart_layout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    RecyclerView rcvList;

    private FeedBackAdapter mFeedBackAdapter;
    private List<FeedBackBean> data;

    @Override
    public int setParentView() {
        return R.layout.activity_base_list_bg;
    }

    // 可由其他页面启动
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, FeedBackListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar();
        mFeedBackAdapter = new FeedBackAdapter(this , new ArrayList<>());
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(mFeedBackAdapter);
    }


    private void initTitleBar(){
        titleBar.setCentreTitle("我的反馈");
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setRightImg(R.drawable.icon_edit_add);
        titleBar.setLeftClickListener(() -> finish());
        titleBar.setRightImgClickListener(v -> {
            FeedBackAddActivity.start(this);
        });
    }

    @Override
    public void initData() {
        // Fires the refresh listener registered in initListener, which loads page 1.
        smartLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        smartLayout.setOnRefreshListener(refreshLayout -> {
            loadNewsList(LoadType.REFRESH);
        });
        smartLayout.setOnLoadMoreListener(refreshLayout -> {
            loadNewsList(LoadType.LOAD);
        });

        // finishLoad receives the page size, while the empty view depends on totalCount alone. It
        // is shown only when the server reports zero entries.
        mFeedBackAdapter.setLoadListener((loadType, resultSize, totalCount) -> {
            FeedBackListActivity.this.finishLoad(loadType, smartLayout, resultSize);
            if (totalCount == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        });
    }

    private void loadNewsList(final LoadType loadType) {
        // Example: a refresh requests page 1 and leaves mPageNum at 2, and two load-mores then
        // request pages 2 and 3. A failed call does not advance the counter, so the next load-more
        // retries the same page.
        if (loadType == LoadType.REFRESH) {
            mPageNum = 1;
        }
        call = FastNetWorkAES.getInstance().getPersonalFeedBackInfo(mPageNum, new ResponsePageCallBack<BasePageResponse<List<FeedBackBean>>>(this) {

            @Override
            public void onSucceed(Response<BasePageResponse<List<FeedBackBean>>> response) {
                // An encrypted reply carries the list inside getEncrypt(); it is decrypted with
                // AppAESUtils and parsed as a BaseDataResponse holding a list of FeedBackBean. A
                // plain reply exposes the list through getResult().getData().
                if (response.body().isE()) {
                    BaseDataResponse baseDataResponse = new Gson().fromJson(AppAESUtils.getZXCXDecryptAES(response.body().getEncrypt()), new TypeToken<BaseDataResponse<List<FeedBackBean>>>() {
                    }.getType());
                    data = (List<FeedBackBean>) baseDataResponse.getData();
                }else {
                    data = response.body().getResult().getData();
                }
                if (loadType == LoadType.REFRESH) {
                    mFeedBackAdapter.setData(data);
                } else {
                    mFeedBackAdapter.addData(data);
                }
                mFeedBackAdapter.notifyDataSetChanged();
                mPageNum++;
            }

            @Override
            public void onFailed(String errorMsg, int errorCode) {
                // On failure the load is ended with zero results, and mPageNum stays unchanged.
                finishLoad(loadType, smartLayout, 0);
            }

            @Override
            public void onNetworkError(String errorMsg) {
                finishLoad(loadType, smartLayout, 0);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match, so a RESULT_OK from any other request is ignored.
        if (resultCode == RESULT_OK && requestCode == FeedBackAddActivity.REQUEST_TAKE_FEED_BACK_ADD){
            loadNewsList(LoadType.REFRESH);
            scrollToTop();
        }
    }

    private void scrollToTop() {
        RecyclerView.LayoutManager layoutManager = rcvList.getLayoutManager();
        // Offset 0 puts the first item flush with the list's top edge, and the instanceof check
        // guards the cast.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
        }
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }
}

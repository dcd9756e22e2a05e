/*
 * Shows a paged list of media items in a RecyclerView inside a pull-to-refresh layout, and starts
 * its first load only when the page is both visible and has its views built. setUserVisibleHint
 * and initView each set one of two flags, and lazyLoad triggers an auto refresh once both are
 * true, then clears them. The refresh and load-more listeners call loadNewsList, which fetches one
 * page, decrypts it when the response says it is encrypted, and then replaces or appends the
 * adapter data. Becoming visible and then hidden also sends a begin and an end channel event named
 * after the tab.
 */
package com.eldero.cx.activity.module.fragment.news;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.activity.news.MediaDetailActivity;
import com.eldero.cx.activity.module.adapter.MediaAdapter;
import com.eldero.cx.activity.module.model.MediaBean;
import com.eldero.cx.activity.network.FastNetWorkAES;
import com.eldero.cx.activity.network.system.BaseDataResponse;
import com.eldero.cx.activity.network.system.BasePageResponse;
import com.eldero.cx.activity.network.system.ResponsePageCallBack;
import com.eldero.cx.activity.utils.AppAESUtils;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.GTSXEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class HomeRecommendMediaFragment extends BaseFragment {

    /**
     * Injected by HomeRecommendMediaFragment_ViewBinding, which sets these to null again on
     * unbind.
     */
    @BindView(R.id.smart_layout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    RecyclerView rcList;
    private MediaAdapter mMediaAdapter;
    /**
     * Next page to request: it resets to 1 on refresh and goes up by one after each successful
     * response. For example, a refresh fetches page 1 and leaves 2 for the next load-more.
     */
    private int mPageNum = 1;
    /**
     * Items of the most recent response only; each reply overwrites this field.
     */
    private List<MediaBean> data;
    private String mUserId;
    private boolean isVisible = false;
    private boolean isViewCreated = false;
    /**
     * Set only when a begin event was sent, so an end event goes out only when it has a matching
     * begin.
     */
    private boolean isBeginEvent = false;
    private String mName;
    private RelativeLayout rlNotData;

    /**
     * Both flags must be set, in either order: the visibility hint may arrive before or after
     * initView, and whichever comes second makes the load happen.
     */
    private void lazyLoad() {
        if (isVisible && isViewCreated) {
            smartLayout.autoRefresh();
            reset();
        }
    }

    /**
     * Clearing both flags means a later visibility change does nothing until initView sets
     * isViewCreated again.
     */
    private void reset() {
        isViewCreated = false;
        isVisible = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isBeginEvent = true;
            GTSXEvent.onBeginEventChannel(mName);
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
            if (isBeginEvent) {
                isBeginEvent = false;
                GTSXEvent.onEndEventChannel(mName);
            }
        }
    }

    /**
     * These two argument keys are read back in initView.
     */
    public static HomeRecommendMediaFragment newInstance(String id, String name) {
        HomeRecommendMediaFragment fragment = new HomeRecommendMediaFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_user_id", id);
        bundle.putString("key_name", name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        isViewCreated = true;
        mName = getArguments().getString("key_name");
        mUserId = getArguments().getString("key_user_id");
        mMediaAdapter = new MediaAdapter(getActivity(), new ArrayList<>());
        rcList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcList.setAdapter(mMediaAdapter);
        // The header holds the empty-state view, which the success path shows only after a refresh
        // with no items.
        View headView = getLayoutInflater().inflate(R.layout.layout_not_data_head, null);
        rlNotData=headView.findViewById(R.id.rl_not_data);
        mMediaAdapter.setHeaderView(headView);
    }

    @Override
    public void initData() {
        lazyLoad();
    }

    @Override
    public void initListener() {
        smartLayout.setOnRefreshListener(refreshLayout -> loadNewsList(LoadType.REFRESH));
        smartLayout.setOnLoadMoreListener(refreshLayout -> loadNewsList(LoadType.LOAD));
        // Passes the adapter's load result on to finishLoad, so the refresh or load-more indicator
        // can be closed.
        mMediaAdapter.setLoadListener((loadType, datas, total) -> finishLoad(loadType, smartLayout, datas));
        mMediaAdapter.setOnItemClickListener((view, position) -> MediaDetailActivity.start(getActivity(), mMediaAdapter.getData().get(position).getId()));
    }

    /**
     * On success this method does not call finishLoad itself; only the two failure callbacks below
     * do.
     */
    private void loadNewsList(final LoadType loadType) {
        if (loadType == LoadType.REFRESH) {
            mPageNum = 1;
        }
        call = FastNetWorkAES.getInstance().getLivePage(mPageNum, new ResponsePageCallBack<BasePageResponse<List<MediaBean>>>(getActivity()) {

            @Override
            public void onSucceed(Response<BasePageResponse<List<MediaBean>>> response) {
                // For an encrypted body, the decrypted text is parsed into a BaseDataResponse
                // wrapper and its data is taken. Otherwise the data is read directly from the
                // plain result.
                if (response.body().isE()) {
                    BaseDataResponse<List<MediaBean>> result = new Gson().fromJson(AppAESUtils.getZXCXDecryptAES(response.body().getEncrypt()), new TypeToken<BaseDataResponse<List<MediaBean>>>() {
                    }.getType());
                    data = result.getData();
                } else {
                    data = response.body().getResult().getData();
                }
                // A refresh replaces the list and toggles the empty placeholder, while load-more
                // appends without touching the placeholder.
                if (loadType == LoadType.REFRESH) {
                    rlNotData.setVisibility(CollectionUtils.isEmpty(data)?View.VISIBLE:View.GONE);
                    mMediaAdapter.setData(data);
                } else
                    mMediaAdapter.addData(data);
                mMediaAdapter.notifyDataSetChanged();
                // Advances even when the page came back empty, so the next load-more asks for the
                // following page.
                mPageNum++;

            }

            @Override
            public void onFailed(String message, int code) {
                // Failure and network error both finish the load with 0 as the item count.
                finishLoad(loadType, smartLayout, 0);
            }

            @Override
            public void onNetworkError(String message) {
                finishLoad(loadType, smartLayout, 0);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_list;
    }
}

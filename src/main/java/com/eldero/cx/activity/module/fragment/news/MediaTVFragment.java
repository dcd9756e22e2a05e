/*
 * Shows a live-TV column: two header images (TV and broadcast) above a paged news list that is
 * fetched from the network. A pull-to-refresh fetches both the stream config into mediaInfo and
 * page 1 of the list. A load-more fetches the next page and also sends the last shown item's
 * search time. The first load waits for two events, view creation in initView and visibility in
 * setUserVisibleHint; loadWhenReady fires autoRefresh only when both have happened and then clears
 * the flags. Header taps open the config URLs, and list taps log an event and open the article
 * link.
 */
package com.eldero.cx.activity.module.fragment.news;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.activity.SimpleBrowserActivity;
import com.eldero.cx.activity.module.adapter.MediaTVAdapter;
import com.eldero.cx.activity.module.model.MediaTVBean;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.network.FastNetWork;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.GTEvent;
import com.eldero.cx.activity.utils.GTSXEvent;
import com.eldero.cx.activity.utils.Utils;
import com.eldero.cx.activity.weights.RecyclerViewAtViewPager2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 直播频道列表页
 */
public class MediaTVFragment extends BaseFragment {

    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout; // 下拉刷新上拉加载控件

    @BindView(R.id.rcv_list)
    public RecyclerViewAtViewPager2 rcList; // 列表控件


    ////////////////////////////////
    public MediaTVAdapter adapter; // 列表适配器
    /**
     * Reset to 1 on every refresh and raised after each successful response, so the next load-more
     * asks for the following page.
     */
    public int pageNum = 1; // 当前页码
    public String columnId, columnName; // 当前栏目id，name
    /**
     * Stays null until loadBannerData gets a non-null result; while null, doOnClick opens neither
     * header link.
     */
    public MediaTVBean mediaInfo;


    private static final String TAG = "====MediaTVFragment==";

    /**
     * userVisible and viewReady must both be true before loadWhenReady refreshes.
     */
    public boolean userVisible;
    public boolean viewReady;
    /**
     * Ensures onPageEnd is sent only after a matching onPageStart, even if a false hint arrives
     * several times.
     */
    public boolean pageStarted;

    public MediaTVFragment() {
        this.userVisible = false;
        this.viewReady = false;
        this.pageStarted = false;

    }

    /**
     * The keys "key_id" and "key_name" must match the ones initView reads back.
     */
    public static MediaTVFragment newInstance(String columnId, String columnName) {
        Log.v(TAG, "newInstance");
        MediaTVFragment fragment = new MediaTVFragment();
        Bundle args = new Bundle();
        args.putString("key_id", columnId);
        args.putString("key_name", columnName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_no_title_bar_list;
    }

    @Override
    public void initView() {
        // Set before initData runs, which calls loadWhenReady; a refresh happens there only if a
        // visible hint has already arrived.
        viewReady = true; // view准备好了
        Log.v(TAG, "initView");
        columnId = getArguments().getString("key_id");
        columnName = getArguments().getString("key_name");
        adapter = new MediaTVAdapter(getActivity(), new ArrayList<>());
        rcList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcList.setAdapter(adapter);

        // The fragment itself is the click listener for both images, and doOnClick tells them
        // apart by view id.
        View headView = getLayoutInflater().inflate(R.layout.layout_media_tv_head_new, null);
        ImageView ivTv = headView.findViewById(R.id.iv_tv);
        ImageView ivBroadcast = headView.findViewById(R.id.iv_broadcast);
        Utils.modifyNewsBigImage(getContext(), ivTv);
        Utils.modifyNewsBigImage(getContext(), ivBroadcast);
        ivTv.setOnClickListener(this);
        ivBroadcast.setOnClickListener(this);
        adapter.setHeaderView(headView);
    }

    @Override
    public void initListener() {
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The config and first-page requests are independent and may complete in either
                // order.
                loadBannerData();
                loadData(LoadType.REFRESH);
            }
        });
        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(LoadType.LOAD);
            }
        });
        // The adapter reports each load's type and count back, and finishLoad uses them to end the
        // refresh or load-more state of smartLayout.
        adapter.setLoadListener((type, count, extra) -> finishLoad(type, smartLayout, count));
        adapter.setOnItemClickListener((view, position) -> {
            List<NewsBean> list = adapter.getData();
            // Logs the article id and title with the current column before opening the link in the
            // browser screen.
            GTSXEvent.onEventNewsClick(String.valueOf(list.get(position).getId()), list.get(position).getTitle(), columnId, columnName);
            SimpleBrowserActivity.startBrowser(getActivity(), list.get(position).getTitle(), list.get(position).getLink(), SimpleBrowserActivity.JUMP_TYPE_SHARE);
        });
    }


    /**
     * 当前 fragment 是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Page timing starts before the load attempt, so it runs even when loadWhenReady does
            // nothing.
            pageStarted = true;
             GTEvent.onPageStart("直播");
            userVisible = true;
            loadWhenReady();
        } else {
            userVisible = false;
            // A hide without a prior show sends no onPageEnd.
            if (pageStarted) {
                pageStarted = false;     // 手动重置
                GTEvent.onPageEnd("直播");
            }
        }
    }

    @Override
    public void initData() {
        loadWhenReady();
    }


    private void loadBannerData() {

        Log.v(TAG, "loadBannerData");

        FastNetWork.getInstance().getStreamConfig(new ResponseCallBack<BaseResponse<MediaTVBean>>(getActivity()) {

            @Override
            public void onSucceed(Response<BaseResponse<MediaTVBean>> response) {
                // A null result keeps any earlier mediaInfo, so a config from a previous refresh
                // survives an empty reply.
                if (response.body().getResult()!=null) {
                    mediaInfo = response.body().getResult();
                }

            }

            @Override
            public void onFailed(String message, int status) {
                // Failures only show a toast; mediaInfo and the list stay as they were.
                showToast(message == null ? "获取轮播图信息失败" : message);
            }

            @Override
            public void onNetworkError(String errorMsg) {
                showToast(errorMsg == null ? "获取轮播图信息失败" : errorMsg);
            }
        });

    }

    private void loadWhenReady() {
        // Example: the visible hint arrives first with viewReady false, so nothing happens; then
        // initView sets viewReady, initData calls this again, and autoRefresh runs the refresh
        // listener.
        if (userVisible && viewReady) {
            smartLayout.autoRefresh();
            // Clearing both flags makes this a one-shot; later visibility changes set userVisible,
            // but viewReady becomes true again only when initView runs.
            resetFlags();
        }
    }

    private void resetFlags() {
        viewReady = false;
        userVisible = false;
    }


    private void loadData(final LoadType loadType) {
        if (loadType == LoadType.REFRESH) {
            pageNum = 1;
        }

        // The last argument is null on refresh or when the list is empty; otherwise it is the
        // search time of the last item shown. Example: after the first page succeeds, a load-more
        // sends pageNum 2 with the last item's search time.
        call = FastNetWork.getInstance().getSpecialChannelOrArticleList(false, pageNum, columnId, (loadType == LoadType.REFRESH || CollectionUtils.isEmpty(adapter.getData())) ? null : adapter.getData().get(adapter.getData().size() - 1).getSearchTime(), new ResponseCallBack<BaseResponse<List<NewsBean>>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<List<NewsBean>>> response) {
                List<NewsBean> listInfo = response.body().getData();
                // A refresh replaces the list contents, while a load-more appends to them.
                if (loadType == LoadType.REFRESH) {
                    adapter.setData(listInfo);
                } else {
                    adapter.addData(listInfo);
                }
                adapter.notifyDataSetChanged();

                pageNum++;
            }

            @Override
            public void onFailed(String message, int status) {
                // Network and server failures end the spinner with a count of 0 and leave pageNum
                // unchanged.
                finishLoad(loadType, smartLayout, 0);
            }

            @Override
            public void onNetworkError(String errorMsg) {
                finishLoad(loadType, smartLayout, 0);
            }
        });


    }

    @Override
    public void doOnClick(View view) {
        //直播
        if (view.getId() == R.id.iv_tv) {
            // A tap before the config arrives shows a toast asking the user to pull down and
            // refresh.
            if (mediaInfo == null){
                showToast("直播信息未获取到，请下拉刷新重新获取");
                return;
            }
            SimpleBrowserActivity.startBrowser(getActivity(), "直播", mediaInfo.getBannerUrl(), SimpleBrowserActivity.JUMP_TYPE_SHARE);
        } else if (view.getId() == R.id.iv_broadcast) {//广播
            if (mediaInfo == null){
                showToast("广播信息未获取到，请下拉刷新重新获取");
                return;

            }
            SimpleBrowserActivity.startBrowser(getActivity(), "听广播", mediaInfo.getBroadcastUrl(), SimpleBrowserActivity.JUMP_TYPE_SHARE);
        }
    }
}

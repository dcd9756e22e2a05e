/*
 * Shows one video channel as a two-column staggered list with pull-to-refresh and load-more. The
 * channel id and name come from the arguments set by newInstance. The first fetch waits until both
 * the view exists and the page is visible, and it happens only once. Refresh and load-more both go
 * through loadData, which pages by pageIndex and the last item's search time. The adapter's load
 * listener and the failure callbacks end the refresh layout's loading state. Praise events update
 * the sign and count of matching items in place.
 */
package com.eldero.cx.activity.module.fragment.news;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.activity.VideoActivity;
import com.eldero.cx.activity.module.adapter.HomeVideoSonAdapter;
import com.eldero.cx.activity.module.eventbus.EventPraise;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.network.FastNetWork;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.GTSXEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class HomeVideoSonFragment extends BaseFragment {

    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerView rcList;

    /**
     * The next page to request. It is reset to 1 on refresh and increased after each successful
     * load.
     */
    public int pageIndex = 1;
    public String channelId;
    public String channelName;
    public HomeVideoSonAdapter adapter;

    /**
     * The two flags together gate the one-time first load in loadIfReady. Both are cleared once
     * that load starts.
     */
    public boolean isFirstLoad = false;
    public boolean isVisibleToUser = false;

    /**
     * Fragment实例对象化
     */
    public static HomeVideoSonFragment newInstance(String channelId,String channelName) {
        // initView reads "key_id" and "key_name" from the arguments, so the fragment must be
        // created here. Without arguments, getArguments() would be null there.
        HomeVideoSonFragment videoSonFragment = new HomeVideoSonFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_id", channelId);
        bundle.putString("key_name", channelName);
        videoSonFragment.setArguments(bundle);
        return videoSonFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_video_son;
    }

    @Override
    public void initView() {
        // Marks the view as ready. If visibility arrived before this, initData's loadIfReady
        // starts the load now.
        isFirstLoad = true;
        channelId = getArguments().getString("key_id");
        channelName = getArguments().getString("key_name");

        adapter = new HomeVideoSonAdapter(getActivity(), new ArrayList<>());
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rcList.setLayoutManager(layoutManager);
        rcList.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        // autoRefresh in loadIfReady fires this refresh listener, which is how the first load
        // runs.
        smartLayout.setOnRefreshListener(layout -> loadData(LoadType.REFRESH));
        smartLayout.setOnLoadMoreListener(layout -> loadData(LoadType.LOAD));

        // The adapter passes the load type and item count back, and finishLoad uses them to end
        // the refresh or load-more state.
        adapter.setLoadListener((type, size, position) -> finishLoad(type, smartLayout, size));
        adapter.setOnItemClickListener((view, position) -> {
            NewsBean bean = adapter.getData().get(position);
            GTSXEvent.onEventNewsClick(bean.getId(), bean.getTitle(),"23","视频");
            // Items whose articleSign is 2 open the video screen in mode 2, and all others open it
            // in mode 1.
            VideoActivity.startVideoActivityWithChannel(getActivity(), bean.getId(),
                    bean.getArticleSign() != 2 ?  1 : 2,"23","视频");
        });
    }

    @Override
    public void initData() {
        loadIfReady();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // If the page becomes visible before initView, isFirstLoad is still false, so nothing
        // loads yet. initData later sees both flags set and loads then.
        if (isVisibleToUser) {
            this.isVisibleToUser = true;
            loadIfReady();
        } else {
            this.isVisibleToUser = false;
        }
    }

    private void loadIfReady() {
        // Touches smartLayout only when isFirstLoad is true. That flag is set only in initView,
        // after binding, so this never runs against an unbound view.
        if (isVisibleToUser && isFirstLoad) {
            smartLayout.autoRefresh();
            resetLoadState();
        }
    }

    private void resetLoadState() {
        // Clearing both flags means later visibility changes never trigger another automatic
        // refresh. Only pull-to-refresh and load-more fetch again.
        isFirstLoad = false;
        isVisibleToUser = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventPraise event) {
        if (isAdded()) {
            if (null == adapter || null == event) {
                return;
            }
            // Every item with the event's article id is updated, so duplicate ids each change. For
            // example, a count of 5 becomes 6 when the sign is 1, and 4 for any other sign.
            for (NewsBean bean : adapter.getData()) {
                if (TextUtils.equals(bean.getId(), event.getArticleId())) {
                    bean.setPraiseSign(event.getPraiseSign());
                    bean.setPraiseNum(event.getPraiseSign() == 1 ? bean.getPraiseNum() + 1 : bean.getPraiseNum() - 1);
                }
            }
            // Runs even when no item matched.
            adapter.notifyDataSetChanged();
        }
    }

    private void loadData(LoadType loadType) {
        if (loadType == LoadType.REFRESH) {
            pageIndex = 1;
        }
        String firstSearchTime = null;
        // The search time of the last item is sent with each load-more, so paging stays stable while
        // new items arrive; a refresh sends none.
        if (loadType == LoadType.LOAD && !CollectionUtils.isEmpty(adapter.getData())) {
            // Uses the last item currently in the adapter. An empty list sends null, just as a
            // refresh does.
            firstSearchTime = adapter.getData().get(adapter.getData().size() - 1).getSearchTime();
        }
        call = FastNetWork.getInstance().getVideoNewsList(channelId, pageIndex, firstSearchTime, new ResponseCallBack<BaseResponse<List<NewsBean>>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<List<NewsBean>>> response) {
                List<NewsBean> newsList = response.body().getData();
                if (loadType == LoadType.REFRESH) {
                    // A refresh replaces the list, and a load-more appends to it.
                    adapter.setData(newsList);
                } else {
                    adapter.addData(newsList);
                }
                adapter.notifyDataSetChanged();

                // The page is increased only on success, so a failed load-more retries the same
                // page.
                pageIndex++;
            }

            @Override
            public void onFailed(String msg, int code) {
                // A failure ends the loading state with a size of 0 and leaves pageIndex and the
                // data unchanged.
                finishLoad(loadType, smartLayout, 0);
            }

            @Override
            public void onNetworkError(String msg) {
                finishLoad(loadType, smartLayout, 0);
            }
        });
    }

}

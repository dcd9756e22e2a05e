/*
 * Shows one video category as a two-column staggered grid with pull-to-refresh and load-more.
 * Loading waits until initView has run and the fragment has been made visible; whichever call
 * first sees both flags starts an auto refresh and clears them. Refresh and load-more both go
 * through loadPage, which tracks the next page number and sends the last item's searchTime when
 * appending. Praise events posted on the event bus update matching items in place.
 */
package com.eldero.cx.activity.module.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.activity.VideoActivity;
import com.eldero.cx.activity.module.adapter.HomeVideoSonAdapter;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;


import com.eldero.cx.activity.network.ApiManager;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.common.event.PraiseEvent;
import com.eldero.cx.activity.utils.ListUtils;
import com.eldero.cx.activity.utils.PageTracker;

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
    public long categoryId;
    public String categoryName;
    public HomeVideoSonAdapter adapter;
    /**
     * Next page to request: reset to 1 on refresh and incremented after each successful load.
     */
    public int page = 1;
    /**
     * Lazy-load gates: visibleToUser follows the visibility hint and initialized is set by
     * initView. Both are cleared once a load starts, so another deferred load needs initView to
     * run again.
     */
    public boolean visibleToUser = false;
    public boolean initialized = false;

    public static HomeVideoSonFragment newInstance(long id, String categoryName) {
        HomeVideoSonFragment fragment = new HomeVideoSonFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("key_id", id);
        bundle.putString("key_name", categoryName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_video_son;
    }

    @Override
    public void loadData() {
        loadIfVisible();
    }

    private void loadIfVisible() {
        if (visibleToUser && initialized) {
            // autoRefresh fires the refresh listener registered in setListeners, which calls
            // loadPage with REFRESH.
            smartLayout.autoRefresh();
            resetFlags();
        }
    }

    private void resetFlags() {
        initialized = false;
        visibleToUser = false;
    }

    @Override
    public void setListeners() {
        smartLayout.setOnRefreshListener(refreshLayout -> loadPage(LoadType.REFRESH));
        smartLayout.setOnLoadMoreListener(refreshLayout -> loadPage(LoadType.LOAD));
        // onSuccess in loadPage does not call finishLoading. This listener passes the adapter's
        // load result on to it, while failures call it directly with 0.
        adapter.setOnLoadResultListener((loadType, newData, objects) -> finishLoading(loadType, smartLayout, newData));
        adapter.setOnItemClickListener((v, position) -> {
            NewsBean newsBean = (NewsBean) adapter.getData().get(position);
            PageTracker.onNewsClick(String.valueOf(newsBean.getId()), newsBean.getTitle(), 23L, "视频");
            // articleSign 2 passes 2 to VideoActivity, and any other value passes 1.
            VideoActivity.startFromColumn(getActivity(), newsBean.getId(), newsBean.getArticleSign() == 2 ? 2 : 1, 23L, "视频");
        });
    }

    @Override
    public void initView() {
        initialized = true;
        // The id defaults to 0 when missing, and the name may be null. The adapter created below
        // must exist before setListeners runs.
        categoryId = getArguments().getLong("key_id", 0);
        categoryName = getArguments().getString("key_name");
        adapter = new HomeVideoSonAdapter(getActivity(), new ArrayList<>());
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rcList.setLayoutManager(layoutManager);
        rcList.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PraiseEvent event) {
        // Ignores events while detached or before initView has created the adapter.
        if (!isAdded()) {
            return;
        }
        if (adapter == null || event == null) {
            return;
        }
        // Every item with the event's news id is updated: praiseSign 0 adds one to the count and
        // any other value subtracts one, so a count of 5 with sign 0 becomes 6.
        for (NewsBean newsBean : (List<NewsBean>) adapter.getData()) {
            if (newsBean.getId() == event.getNewsId()) {
                newsBean.setPraiseSign(event.getPraiseSign());
                newsBean.setPraiseNum(event.getPraiseSign() == 0 ? newsBean.getPraiseNum() + 1 : newsBean.getPraiseNum() - 1);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible may start the deferred load; being hidden only clears the flag.
        if (isVisibleToUser) {
            visibleToUser = true;
            loadIfVisible();
        } else visibleToUser = false;
    }

    /**
     * @param loadType 加载类型
     */
    private void loadPage(LoadType loadType) {
        // For example, a refresh requests page 1 and leaves page at 2 on success, so the next
        // load-more asks for page 2. A failed request leaves page unchanged.
        if (loadType == LoadType.REFRESH) {
            page = 1;
        }
        // Paging sends both the page number and the searchTime of the last loaded item; a refresh
        // or an empty list sends null.
        request = ApiManager.getInstance().getNewsList(categoryId, page, loadType == LoadType.REFRESH || ListUtils.isEmpty(adapter.getData()) ? null :
                        ((NewsBean) adapter.getData().get(adapter.getData().size() - 1)).getSearchTime(),
                new ApiCallback<BaseResponse<List<NewsBean>>>(getActivity()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<NewsBean>>> response) {
                        List<NewsBean> bodyList = response.body().getData();
                        if (loadType == LoadType.REFRESH) {
                            adapter.replaceData(bodyList);
                        } else {
                            adapter.addData(bodyList);
                        }
                        adapter.notifyDataSetChanged();
                        page++;
                    }

                    @Override
                    public void onFail(String errorMsg, int errorCode) {
                        finishLoading(loadType, smartLayout, 0);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        finishLoading(loadType, smartLayout, 0);
                    }
                });
    }
}

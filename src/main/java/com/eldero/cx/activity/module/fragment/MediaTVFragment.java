/*
 * Shows a paged news list under a header with live-TV, broadcast and newspaper buttons. Data loads
 * lazily: initView marks the view ready and setUserVisibleHint marks the page visible. When both
 * are set, loadDataIfReady fires one auto-refresh. That refresh fetches the header's media links
 * and page 1 of the news, and load-more appends the following pages. Visibility changes also
 * report page start and end to the stats helper, once each.
 */
package com.eldero.cx.activity.module.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.activity.SimpleBrowserActivity;
import com.eldero.cx.activity.module.adapter.MediaTVAdapter;
import com.eldero.cx.activity.module.model.MediaTVBean;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.RecyclerViewAtViewPager2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.eldero.cx.activity.network.ApiManager;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.ListUtils;
import com.eldero.cx.activity.utils.StatsUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class MediaTVFragment extends BaseFragment {

    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerViewAtViewPager2 rcList;

    public MediaTVAdapter adapter;

    /**
     * Page number for the next request: reset to 1 on refresh and incremented after each
     * successful load.
     */
    public int page = 1;
    /**
     * Tab id and name from the arguments, sent with the news request and with click stats.
     */
    public long id;
    public String name;
    /**
     * Stays null until media info loads; until then each header button only shows a message.
     */
    public MediaTVBean tvBean;

    public boolean userVisible = false;
    public boolean viewReady = false;
    public boolean statsStarted = false; // 是否已上报开始统计



    // 视图已创建且页面可见时自动刷新一次
    private void loadDataIfReady() {
        if (userVisible && viewReady) {
            smartLayout.autoRefresh();
            // Both flags are cleared so one pairing gives one refresh; a later visible hint alone
            // does nothing until initView sets viewReady again.
            viewReady = false;
            userVisible = false;
        }
    }

    @Override
    public void initData() {
        loadDataIfReady();
    }

    @Override
    public void initListener() {
        // Pull-to-refresh reloads both the header's media info and page 1 of the news.
        smartLayout.setOnRefreshListener(refreshLayout -> {
            loadBannerData();
            loadData(LoadType.REFRESH);
        });
        smartLayout.setOnLoadMoreListener(refreshLayout -> loadData(LoadType.LOAD));
        // The adapter reports finished inserts here, which ends the refresh or load-more animation
        // on success; the failure paths call finishLoad themselves with 0.
        adapter.setOnLoadListener((type, positionStart, itemCount) -> finishLoad(type, smartLayout, positionStart));
        adapter.setOnItemClickListener((View view, int position) -> {
            List<NewsBean> list = adapter.getData();
            // Records the click with the news id, title, tab id and tab name before opening the
            // link.
            StatsUtils.onNewsClick(String.valueOf(list.get(position).getId()), list.get(position).getTitle(), id, name);
            SimpleBrowserActivity.start(getActivity(), list.get(position).getTitle(), list.get(position).getLink(), 1);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_no_title_bar_list;
    }

    @Override
    public void initView() {
        // Set before anything else so a visible hint that arrived earlier lets initData start the
        // refresh.
        viewReady = true;
        Log.v("====MediaTVFragment==", "initView");

        // Arguments come from newInstance; a missing id falls back to 0.
        id = getArguments().getLong("key_id", 0L);
        name = getArguments().getString("key_name");

        adapter = new MediaTVAdapter(getActivity(), new ArrayList<>());
        rcList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcList.setAdapter(adapter);

        // Header inflated with no parent; its three image buttons send clicks to this fragment.
        View header = getLayoutInflater().inflate(R.layout.layout_media_tv_head_new, null);
        header.findViewById(R.id.iv_tv).setOnClickListener(this);
        header.findViewById(R.id.iv_broadcast).setOnClickListener(this);
        header.findViewById(R.id.iv_newspaper).setOnClickListener(this);
        adapter.setHeaderView(header);
    }

    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.iv_tv) {
            if (tvBean == null) {
                showMessage("直播信息未获取到，请下拉刷新重新获取");
            } else {
                SimpleBrowserActivity.start(getActivity(), "直播", tvBean.getBannerUrl(), 1);
            }
        } else if (view.getId() == R.id.iv_broadcast) {
            if (tvBean == null) {
                showMessage("广播信息未获取到，请下拉刷新重新获取");
            } else {
                SimpleBrowserActivity.start(getActivity(), "听广播", tvBean.getBroadcastUrl(), 1);
            }
        } else if (view.getId() == R.id.iv_newspaper) {
            if (tvBean == null) {
                showMessage("报纸信息未获取到，请下拉刷新重新获取");
            } else {
                SimpleBrowserActivity.start(getActivity(), "看报纸", tvBean.getNewspaperUrl(), 1);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // 进入可见：发 start，并标记可见，随后尝试加载数据
            statsStarted = true;
            StatsUtils.onPageStart("直播");
            userVisible = true;
            loadDataIfReady();
        } else {
            // 离开可见：标记不可见，如之前已上报 start，则上报 stop
            userVisible = false;
            if (statsStarted) {
                statsStarted = false;
                StatsUtils.onPageEnd("直播");
            }
        }
    }

    /**
     * Packs id and name into the argument bundle that initView reads back.
     */
    public static MediaTVFragment newInstance(long id, String name) {
        Log.v("====MediaTVFragment==", "newInstance");
        MediaTVFragment liveFragment = new MediaTVFragment();
        Bundle args = new Bundle();
        args.putLong("key_id", id);
        args.putString("key_name", name);
        liveFragment.setArguments(args);
        return liveFragment;
    }

    private void loadData(LoadType loadType) {
        if (loadType == LoadType.REFRESH) {
            page = 1;
        }
        // On load-more with items present, the last item's search time is sent as a cursor;
        // refresh or an empty list sends null. Example: at page 3 the request carries page 3 and
        // the time of the last item shown.
        call = ApiManager.getInstance().getNewsList(false, page, id,
                loadType == LoadType.LOAD && !ListUtils.isEmpty(adapter.getData()) ? adapter.getData().get(adapter.getData().size() - 1).getSearchTime() : null,
                new ApiCallback<BaseResponse<List<NewsBean>>>(getActivity()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<NewsBean>>> response) {
                        List<NewsBean> list = response.body().getData();
                        if (loadType == LoadType.REFRESH) {
                            adapter.setData(list);
                        } else {
                            adapter.addData(list);
                        }
                        adapter.notifyDataSetChanged();
                        // Incremented after refresh too, so a refresh that loads page 1 leaves
                        // page at 2 for the next load-more.
                        page++;
                    }

                    @Override
                    public void onFail(String error, int code) {
                        // On failure the spinner is stopped directly with position 0, since no
                        // items were added.
                        finishLoad(loadType, smartLayout, 0);
                    }

                    @Override
                    public void onError(String error) {
                        finishLoad(loadType, smartLayout, 0);
                    }
                });
    }

    private void loadBannerData() {
        Log.v("====MediaTVFragment==", "loadBannerData");
        ApiManager.getInstance().getMediaTvInfo(new ApiCallback<BaseResponse<MediaTVBean>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponse<MediaTVBean>> response) {
                // A null result keeps any tvBean from an earlier load, so the header buttons keep
                // working.
                if (response.body().getResult() != null) {
                    tvBean = response.body().getResult();
                }
            }

            @Override
            public void onFail(String error, int code) {
                showMessage(error == null ? "获取轮播图信息失败" : error);
            }

            @Override
            public void onError(String error) {
                showMessage(error == null ? "获取轮播图信息失败" : error);
            }
        });
    }
}

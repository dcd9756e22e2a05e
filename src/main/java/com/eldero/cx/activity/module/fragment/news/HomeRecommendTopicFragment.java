/*
 * Shows the paged list of special topics for one channel, with an empty-state view in the list
 * header. newInstance stores the channel id and name, and initView reads them and builds the list
 * with its header. The first automatic refresh fires once the fragment is both visible and has its
 * view, and reset then stops further automatic reloads. A refresh starts again at page 1, and
 * load-more passes the last item's searchTime as a cursor. Encrypted responses are decrypted and
 * parsed with Gson, and tapping a topic logs two events and opens TopicActivity.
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
import com.eldero.cx.activity.module.activity.news.TopicActivity;
import com.eldero.cx.activity.module.adapter.NewsAdapter;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.network.FastNetWorkAES;
import com.eldero.cx.activity.network.system.BaseDataResponse;
import com.eldero.cx.activity.network.system.BasePageResponse;
import com.eldero.cx.activity.network.system.ResponsePageCallBack;
import com.eldero.cx.activity.utils.AppAESUtils;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.GTEvent;
import com.eldero.cx.activity.utils.GTSXEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class HomeRecommendTopicFragment extends BaseFragment {

    /**
     * Bundle keys for the arguments that newInstance stores and initView reads.
     */
    private static final String KEY_ID = "key_id";
    private static final String KEY_NAME = "key_name";

    @BindView(R.id.smart_layout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    RecyclerView rcList;
    /**
     * Not bound by ButterKnife; initView finds it in the list header.
     */
    RelativeLayout rlNotData;

    /**
     * Page to request next. It is 1 after a refresh begins and increases only on a successful
     * response.
     */
    private int mPageNum = 1;

    private NewsAdapter<NewsBean> newsAdapter;

    private List<NewsBean> data;

    //频道的item特殊ID
    private String mId;
    private String name;
    /**
     * 是否可以开始加载
     */
    private boolean isVisible = false;
    private boolean isViewCreated = false;
    /**
     * True between a channel begin event and its matching end event, so an end is sent only after
     * a begin.
     */
    private boolean isBeginEvent = false;

    /**
     * Fires the single automatic refresh once both the visible and view-created flags are set,
     * whichever arrives last.
     */
    private void lazyLoad() {
        if (!isVisible || !isViewCreated) {
            return;
        }

        smartLayout.autoRefresh();
        reset();
    }

    public static HomeRecommendTopicFragment newInstance(String id, String name) {
        HomeRecommendTopicFragment fragment = new HomeRecommendTopicFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ID, id);
        bundle.putString(KEY_NAME, name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        isViewCreated = true;
        mId = getArguments().getString(KEY_ID);
        name = getArguments().getString(KEY_NAME);
        newsAdapter = new NewsAdapter<>(getActivity(), new ArrayList<>(), true, false);
        rcList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcList.setAdapter(newsAdapter);
        // The empty-state view lives in the adapter header, so it shows inside the list above any
        // items.
        View headView = getLayoutInflater().inflate(R.layout.layout_not_data_head, null);
        rlNotData = headView.findViewById(R.id.rl_not_data);
        newsAdapter.setHeaderView(headView);
    }

    /**
     * isViewCreated is set again only by initView, so after the first load, becoming visible again
     * does not refresh.
     */
    private void reset() {
        isViewCreated = false;
        isVisible = false;
    }

    /**
     * 可见性变化时懒加载数据，并统计频道的开始/结束事件
     *
     * @param isVisibleToUser 是否对用户可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isBeginEvent = true;
            GTSXEvent.onBeginEventChannel(name);
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
            //只有发送过开始事件后才发送结束事件
            if (isBeginEvent) {
                isBeginEvent = false;
                GTSXEvent.onEndEventChannel(name);
            }
        }
    }

    @Override
    public void initData() {
        lazyLoad();
    }

    @Override
    public void initListener() {
        smartLayout.setOnRefreshListener(refreshLayout -> loadNewsList(LoadType.REFRESH));
        smartLayout.setOnLoadMoreListener(refreshLayout -> loadNewsList(LoadType.LOAD));
        // The adapter reports load results here, and finishLoad receives its load type and
        // totalPages.
        newsAdapter.setLoadListener((loadType, totalPages, index) -> {
            finishLoad(loadType, smartLayout, totalPages);
        });
        newsAdapter.setOnItemClickListener((view, position) -> {
            // The position indexes the adapter's data list directly. The same id and title feed
            // both events and the TopicActivity launch, along with this channel's id and name.
            NewsBean newsBean = newsAdapter.getData().get(position);
            GTSXEvent.onEventNewsClick(newsBean.getId(), newsBean.getTitle(), mId, name);
            GTEvent.onEventHomeTopicClick(newsBean.getId(), newsBean.getTitle());
            TopicActivity.start(getActivity(), newsBean.getId(), newsBean.getTitle(), mId, name);
        });
    }

    /**
     * Requests one page of topics; the request carries only the page number and the cursor, not
     * mId.
     */
    private void loadNewsList(LoadType loadType) {
        if (loadType == LoadType.REFRESH) {
            mPageNum = 1;
        }
        // The last item's searchTime is sent as a paging cursor, or null on refresh or when the
        // list is empty.
        call = FastNetWorkAES.getInstance().getSpecialChannel(mPageNum,
                loadType == LoadType.LOAD && !CollectionUtils.isEmpty(newsAdapter.getData()) ?
                        newsAdapter.getData().get(newsAdapter.getData().size() - 1).getSearchTime() : null, new ResponsePageCallBack<BasePageResponse<List<NewsBean>>>(getActivity()) {
                    @Override
                    public void onSucceed(Response<BasePageResponse<List<NewsBean>>> response) {
                        // When isE is true, the encrypted payload is decrypted by AppAESUtils and
                        // parsed into a BaseDataResponse; otherwise the page data is read as sent.
                        if (response.body().isE()) {
                            BaseDataResponse<List<NewsBean>> baseDataResponse = new Gson().fromJson(AppAESUtils.getZXCXDecryptAES(response.body().getEncrypt()), new TypeToken<BaseDataResponse<List<NewsBean>>>() {
                            }.getType());
                            data = baseDataResponse.getData();
                        } else {
                            data = response.body().getResult().getData();
                        }
                        if (loadType == LoadType.REFRESH) {
                            // The empty state is decided only on refresh. A refresh with an empty
                            // or null page shows it, and a load-more that returns nothing leaves
                            // it as it was.
                            rlNotData.setVisibility(CollectionUtils.isEmpty(data) ? View.VISIBLE : View.GONE);
                            newsAdapter.setData(data);
                        } else {
                            newsAdapter.addData(data);
                        }
                        newsAdapter.notifyDataSetChanged();
                        // Advances only after success, so after a failure the next load-more asks
                        // for the same page again.
                        mPageNum++;
                    }

                    @Override
                    public void onFailed(String msg, int code) {
                        // Failures end the refresh or load indicator with 0 as the page total.
                        finishLoad(loadType, smartLayout, 0);
                    }

                    @Override
                    public void onNetworkError(String msg) {
                        finishLoad(loadType, smartLayout, 0);
                    }
                });
    }

    /**
     * 页面布局
     *
     * @return 布局资源ID
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_list;
    }
}

/*
 * Shows one channel's paged news feed, with an optional two-column grid of function entries held
 * in the list header. newInstance stores the user id, channel name and extra sign as arguments;
 * initView reads them back and builds the list, header and grid. The first automatic refresh fires
 * only once the fragment is both visible and has its view. A refresh reloads page 1 of the news
 * and the function entries, and load-more sends the last item's searchTime as a cursor. Encrypted
 * responses are decrypted and parsed with Gson, and visibility changes send channel begin and end
 * events.
 */
package com.eldero.cx.activity.module.fragment.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.activity.PersonalCenterActivity;
import com.eldero.cx.activity.module.activity.friend.FriendTopicDetailsActivity;
import com.eldero.cx.activity.module.adapter.HomeRecommendNewsFunctionAdapter;
import com.eldero.cx.activity.module.adapter.NewsNewAdapter;
import com.eldero.cx.activity.module.model.ADBean;
import com.eldero.cx.activity.module.model.ContentTypeData;
import com.eldero.cx.activity.module.model.FriendTopic;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.network.FastNetWorkAES;
import com.eldero.cx.activity.network.system.BaseDataResponse;
import com.eldero.cx.activity.network.system.BasePageResponse;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.network.system.ResponsePageCallBack;
import com.eldero.cx.activity.utils.AppAESUtils;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.GTEvent;
import com.eldero.cx.activity.utils.GTSXEvent;
import com.eldero.cx.activity.utils.NewsClickUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class HomeRecommendNewsFragment extends BaseFragment {

    /**
     * Bundle keys under which newInstance stores the arguments that initView reads back.
     */
    private static final String KEY_NAME = "key_name";
    private static final String KEY_USER_ID = "key_user_id";
    private static final String KEY_EXTRA_SIGN = "key_extra_sign";

    @BindView(R.id.smart_layout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    RecyclerView rcList;
    /**
     * Not bound by ButterKnife; initView takes it from the inflated list header, so it is null
     * until then.
     */
    RecyclerView rlFunction;

    /**
     * Next page to request. It is reset to 1 on refresh and advanced by one after each successful
     * response, so after a refresh succeeds a load-more asks for page 2.
     */
    private int mPageNum = 1;
    private NewsNewAdapter mNewsNewAdapter;
    private HomeRecommendNewsFunctionAdapter mHomeRecommendNewsFunctionAdapter;
    /**
     * Holds the page most recently returned, whether it was parsed from the decrypted payload or
     * taken from the plain result.
     */
    private List<NewsBean> data;
    private String mName;//频道的名称
    private String mUserId;
    /**
     * Only the value 1 makes loadLeader fetch the function entries; initView uses 0 when the
     * argument is absent.
     */
    private int mExtraSign;//是否是附带功能

    /**
     * 是否可以开始加载
     */
    private boolean isVisible = false;
    private boolean isViewCreated = false;
    /**
     * Set when a channel begin event is sent, so a hide after a show sends exactly one end event
     * and a hide with no earlier show sends none.
     */
    private boolean isBeginEvent = false;

    /**
     * Whichever of setUserVisibleHint or initData runs last starts the load. If the page is shown
     * before initView, the early return here skips it, and initData later triggers the refresh.
     * autoRefresh fires the refresh listener, which loads both the news and the function entries.
     */
    private void lazyLoad() {
        if (!isVisible || !isViewCreated) {
            return;
        }

        smartLayout.autoRefresh();
        // Clearing both flags makes this one-shot: isViewCreated is set again only in initView, so
        // later visibility changes do not reload until the view is rebuilt.
        reset();
    }

    private void reset() {
        isViewCreated = false;
        isVisible = false;
    }

    public HomeRecommendNewsFragment() {
        // Required empty public constructor
    }

    //频道功能入口数据
    private List<ADBean> mFunctionList = new ArrayList<>();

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
            //只有发送过开始事件后才发送结束事件
            if (isBeginEvent) {
                isBeginEvent = false;
                GTSXEvent.onEndEventChannel(mName);
            }
        }
    }

    public static HomeRecommendNewsFragment newInstance(String userId, String name, int extraSign) {
        HomeRecommendNewsFragment fragment = new HomeRecommendNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_USER_ID, userId);
        bundle.putString(KEY_NAME, name);
        bundle.putInt(KEY_EXTRA_SIGN, extraSign);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        isViewCreated = true;
        // mName and mUserId stay null until this runs; every request and event that uses them
        // reads these fields.
        mName = getArguments().getString(KEY_NAME);
        mUserId = getArguments().getString(KEY_USER_ID);
        mExtraSign = getArguments().getInt(KEY_EXTRA_SIGN, 0);
        mNewsNewAdapter = new NewsNewAdapter(getActivity(), new ArrayList<>(), true, true);
        rcList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcList.setAdapter(mNewsNewAdapter);
        // The header is inflated without a parent and attached through the adapter, so the
        // function grid sits inside the news list rather than in the fragment layout.
        View headView = getLayoutInflater().inflate(R.layout.layout_fragment_list_header, null);
        rlFunction = headView.findViewById(R.id.rl_function);
        mNewsNewAdapter.setHeaderView(headView);
        // Must run after rlFunction is assigned above, since it configures that view.
        initFunctionView();
    }

    @Override
    public void initData() {
        lazyLoad();
    }

    private void initFunctionView() {
        // The grid has two columns. Its adapter starts empty and is filled only by loadLeader.
        rlFunction.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mHomeRecommendNewsFunctionAdapter = new HomeRecommendNewsFunctionAdapter(getActivity(), new ArrayList<>());
        rlFunction.setAdapter(mHomeRecommendNewsFunctionAdapter);
        mHomeRecommendNewsFunctionAdapter.setOnItemClickListener((view, i) -> {
            // Index i goes straight into mFunctionList, the same list loadLeader gives the
            // adapter, so positions line up. The content type id is passed both as the model id
            // and as the key.
            ADBean adBean = mFunctionList.get(i);
            String title = adBean.getTitle();
            String modelId = adBean.getContentTypeId();
            int modelName = adBean.getContentType();
            String key = adBean.getContentTypeId();
            ContentTypeData value = adBean.getContentTypeData();
            NewsClickUtil.baseJump(getContext(), modelId, title, modelName, key, value, mUserId, mName);
        });
    }

    /**
     * Fetches the channel's function entries only for channels created with extraSign 1; for other
     * channels the grid keeps whatever state it was inflated with.
     */
    private void loadLeader() {
        if (mExtraSign != 1) {
            return;
        }
        FastNetWorkAES.getInstance().getChannelConfig(new ResponseCallBack<BaseResponse<List<ADBean>>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<List<ADBean>>> response) {
                // The response can arrive after the fragment has left its activity; the view
                // updates are then skipped.
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                // When isE is true, the list arrives as an encrypted string. AppAESUtils decrypts
                // it and Gson parses it into ADBean objects; otherwise the result is used as sent.
                if (response.body().isE()) {
                    mFunctionList = new Gson().fromJson(AppAESUtils.getZXCXDecryptAES(response.body().getEncrypt()), new TypeToken<List<ADBean>>() {
                    }.getType());
                } else {
                    mFunctionList = response.body().getResult();
                }
                // An empty list hides the grid so the header takes no space.
                if (mFunctionList.size() > 0) {
                    rlFunction.setVisibility(View.VISIBLE);
                    mHomeRecommendNewsFunctionAdapter.setData(mFunctionList);
                    mHomeRecommendNewsFunctionAdapter.notifyDataSetChanged();
                } else {
                    rlFunction.setVisibility(View.GONE);
                }
            }

            // Failures and network errors leave the grid and its current entries unchanged.
            @Override
            public void onFailed(String msg, int code) {

            }

            @Override
            public void onNetworkError(String msg) {

            }
        });
    }

    @Override
    public void initListener() {
        // A pull to refresh reloads both the first news page and the function entries, while
        // load-more fetches only news.
        smartLayout.setOnRefreshListener(refreshLayout -> {
            loadNewsList(LoadType.REFRESH);
            loadLeader();
        });
        smartLayout.setOnLoadMoreListener(refreshLayout -> loadNewsList(LoadType.LOAD));
        // The adapter reports its load state here, and this forwards the load type and totalPages
        // to finishLoad with the refresh layout.
        mNewsNewAdapter.setLoadListener((loadType, totalPages, index) -> {
            finishLoad(loadType, smartLayout, totalPages);
        });
        mNewsNewAdapter.setOnAdapterClick(new NewsNewAdapter.OnAdapterClick() {
            @Override
            public void onItemClick(NewsBean item, int position) {
                NewsClickUtil.baseJump(getContext(),
                        item.getId(),
                        item.getTitle(),
                        item.getContentType(),
                        item.getContentTypeId(),
                        item.getContentTypeData(),
                        mUserId,
                        mName);
                // The event id prefers the content type id. An item with contentTypeId "x" and id
                // "y" logs "x", and one with an empty contentTypeId logs "y".
                GTEvent.onEventHomeItemClick(!TextUtils.isEmpty(item.getContentTypeId()) ? item.getContentTypeId() : item.getId(), item.getTitle(), mUserId, mName);
            }

            @Override
            public void onPersonalCenterClick(NewsBean item, int position) {
                // Items without a user id have no personal page, so the tap is ignored.
                if (item == null || TextUtils.isEmpty(item.getUserId())) {
                    return;
                }
                PersonalCenterActivity.start(getActivity(), item.getUserId());
            }

            @Override
            public void onFlowLabelClick(NewsBean item, FriendTopic flowLabelBean) {
                FriendTopicDetailsActivity.start(getActivity(), flowLabelBean.getId());
                GTEvent.onEventFriendItemTalk(flowLabelBean.getId(), flowLabelBean.getTitle());
            }
        });
    }

    /**
     * Requests one page of channel news for mUserId. On success it replaces the list for a refresh
     * or appends to it otherwise.
     */
    private void loadNewsList(LoadType loadType) {
        if (loadType == LoadType.REFRESH) {
            // A refresh always restarts from page 1, whatever was loaded before.
            mPageNum = 1;
        }
        // The searchTime of the last shown item is sent as a cursor; on refresh or with no items
        // the argument is null.
        call = FastNetWorkAES.getInstance().getPgcChannelNews(mPageNum, mUserId, loadType == LoadType.LOAD && !CollectionUtils.isEmpty(mNewsNewAdapter.getData()) ? mNewsNewAdapter.getData().get(mNewsNewAdapter.getData().size() - 1).getSearchTime() : null, new ResponsePageCallBack<BasePageResponse<List<NewsBean>>>(getActivity()) {
            @Override
            public void onSucceed(Response<BasePageResponse<List<NewsBean>>> response) {
                if (response.body().isE()) {
                    BaseDataResponse<List<NewsBean>> baseDataResponse = new Gson().fromJson(AppAESUtils.getZXCXDecryptAES(response.body().getEncrypt()), new TypeToken<BaseDataResponse<List<NewsBean>>>() {
                    }.getType());
                    data = baseDataResponse.getData();
                } else {
                    data = response.body().getResult().getData();
                }
                // REFRESH replaces the adapter's data; any other load type appends the page to it.
                if (loadType == LoadType.REFRESH) {
                    mNewsNewAdapter.setData(data);
                } else {
                    mNewsNewAdapter.addData(data);
                }
                mNewsNewAdapter.notifyDataSetChanged();
                // Only a successful response advances the page, so a failed load-more asks for the
                // same page next time.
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

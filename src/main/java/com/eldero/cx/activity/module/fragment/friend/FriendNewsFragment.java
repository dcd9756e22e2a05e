/*
 * Shows a paged list of articles published by one user or organisation, whose id and name come
 * from the arguments set in newInstance. Loading is lazy: setUserVisibleHint records visibility
 * and initView records that the view exists. lazyLoad starts a refresh only when both flags are
 * true, then clears them. Visibility changes also begin and end a channel event named after mName,
 * paired through isBeginEvent. Paging works as in the friend home list, with the user id added to
 * each request.
 */
package com.eldero.cx.activity.module.fragment.friend;

import android.os.Bundle;
import android.text.TextUtils;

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
import com.eldero.cx.activity.module.adapter.NewsNewAdapter;
import com.eldero.cx.activity.module.model.FriendTopic;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.network.FastNetWorkAES;
import com.eldero.cx.activity.network.system.BaseDataResponse;
import com.eldero.cx.activity.network.system.BasePageResponse;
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

/**
 * 个人（组织）文章列表fragment
 * key_user_id为用户的userid
 */
public class FriendNewsFragment extends BaseFragment {
    @BindView(R.id.smart_layout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    RecyclerView rcList;

    private NewsNewAdapter mNewsNewAdapter;
    private List<NewsBean> data;
    private int mPageNum = 1;
    private String mUserId;
    private String mName;
    /**
     * Set only by setUserVisibleHint. Together with isViewCreated it gates lazyLoad, in whichever
     * order the two arrive.
     */
    private boolean isVisible = false;
    private boolean isViewCreated = false;
    /**
     * True between a begin event and its end event, so an end event is sent only after a begin has
     * been sent.
     */
    private boolean isBeginEvent = false;

    /**
     * Example: if the page becomes visible before its view exists, lazyLoad does nothing until
     * initData calls it after initView. If the view exists first, the first visible hint triggers
     * the refresh.
     */
    private void lazyLoad() {
        if (isVisible && isViewCreated) {
            smartLayout.autoRefresh();
            // Clearing both flags means the list loads once per created view. Later visibility
            // hints alone do not refresh it again, since only initView sets isViewCreated.
            reset();
        }
    }

    /**
     * 重置参数
     */
    private void reset() {
        isViewCreated = false;
        isVisible = false;
    }

    /**
     * 滑动翻页监听栏目显示状态
     */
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
     * The ids travel in the fragment's arguments; initView reads both keys back.
     */
    public static FriendNewsFragment newInstance(String userId, String name) {
        FriendNewsFragment mNewsFragment = new FriendNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_user_id", userId);
        bundle.putString("key_name", name);
        mNewsFragment.setArguments(bundle);
        return mNewsFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    public void initView() {
        // Marks the view as ready for lazyLoad. mName and mUserId are read here, before any
        // request or click handler uses them.
        isViewCreated = true;
        mName = getArguments().getString("key_name");
        mUserId = getArguments().getString("key_user_id");


        mNewsNewAdapter = new NewsNewAdapter(getActivity(), new ArrayList<>(), true, false);
        rcList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcList.setAdapter(mNewsNewAdapter);
    }

    @Override
    public void initData() {
        lazyLoad();
    }

    @Override
    public void initListener() {
        smartLayout.setOnRefreshListener(refreshLayout -> loadNewsList(LoadType.REFRESH));
        smartLayout.setOnLoadMoreListener(refreshLayout -> loadNewsList(LoadType.LOAD));
        mNewsNewAdapter.setLoadListener((type, index, count) -> finishLoad(type, smartLayout, index));
        mNewsNewAdapter.setOnAdapterClick(new NewsNewAdapter.OnAdapterClick() {
            @Override
            public void onItemClick(NewsBean item, int postion) {
                //列表点击
                NewsClickUtil.baseJump(getContext(), item.getId(), item.getTitle(), item.getContentType(),
                        item.getContentTypeId(), item.getContentTypeData(), mUserId, mName);
                // Falls back to the article's own id when it has no content type id, and logs the
                // owner's user id and name instead of the home page's fixed values.
                GTEvent.onEventFriendItemClick(TextUtils.isEmpty(item.getContentTypeId()) ? item.getId() : item.getContentTypeId(),
                        item.getTitle(), mUserId, mName);
            }

            @Override
            public void onPersonalCenterClick(NewsBean item, int position) {
                //用户点击
                if (item != null && !TextUtils.isEmpty(item.getUserId())) {
                    PersonalCenterActivity.start(getActivity(), item.getUserId());
                }

            }

            @Override
            public void onFlowLabelClick(NewsBean item, FriendTopic itemData) {
                //话题点击
                FriendTopicDetailsActivity.start(getActivity(), itemData.getId());
                GTEvent.onEventFriendItemTalk(itemData.getId(), itemData.getTitle());
            }
        });
    }

    /************** 个人（组织）已发布文章列表 **************/
    private void loadNewsList(final LoadType loadType) {
        // Same paging as the home list: page 1 on refresh, otherwise the next page plus the last
        // shown item's search time, with mUserId sent along.
        if (loadType == LoadType.REFRESH) {
            mPageNum = 1;
        }
        call = FastNetWorkAES.getInstance().getUgcChannelNews(mPageNum, mUserId,
                loadType == LoadType.LOAD && !CollectionUtils.isEmpty(mNewsNewAdapter.getData()) ? mNewsNewAdapter.getData().get(mNewsNewAdapter.getData().size() - 1).getSearchTime() : null,
                new ResponsePageCallBack<BasePageResponse<List<NewsBean>>>(getActivity()) {
                    @Override
                    public void onSucceed(Response<BasePageResponse<List<NewsBean>>> response) {
                        if (response.body().isE()) {
                            String result = AppAESUtils.getZXCXDecryptAES(response.body().getEncrypt());
                            BaseDataResponse<List<NewsBean>> result1 = (BaseDataResponse<List<NewsBean>>) new Gson()
                                    .fromJson(result, new TypeToken<BaseDataResponse<List<NewsBean>>>() {
                                    }.getType());
                            data = result1.getData();
                        } else {
                            data = response.body().getResult().getData();
                        }
                        // A refresh replaces the items and load-more appends them. mPageNum rises
                        // only here, so after a failure the next request asks for the same page.
                        if (loadType == LoadType.REFRESH) {
                            mNewsNewAdapter.setData(data);
                        } else {
                            mNewsNewAdapter.addData(data);
                        }
                        mNewsNewAdapter.notifyDataSetChanged();
                        mPageNum++;
                    }

                    @Override
                    public void onFailed(String message, int status) {
                        finishLoad(loadType, smartLayout, 0);
                    }

                    @Override
                    public void onNetworkError(String message) {
                        finishLoad(loadType, smartLayout, 0);
                    }
                });
    }

}

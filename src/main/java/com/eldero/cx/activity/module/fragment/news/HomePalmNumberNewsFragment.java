/*
 * Shows a paged news list with pull-to-refresh and load-more, both routed to loadNewsList with a
 * LoadType. The first refresh waits until the view exists and the page is visible. Visibility
 * changes also send begin and end channel events under the name argument, and an end event is sent
 * only after a matching begin. Item, author and topic taps open other screens through the
 * adapter's click callbacks.
 */
package com.eldero.cx.activity.module.fragment.news;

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

public class HomePalmNumberNewsFragment extends BaseFragment {
    @BindView(R.id.smart_layout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    RecyclerView rcList;
    private NewsNewAdapter mNewsNewAdapter;
    private String mName;
    /**
     * Last page received, decrypted or read directly, before it is set on or appended to the
     * adapter.
     */
    private List<NewsBean> data;
    /**
     * Next page to request. A refresh asks for page 1 and leaves 2, and a following load-more asks
     * for 2 and leaves 3.
     */
    private int mPageNum = 1;

    /**
     * lazyLoad needs both isVisible and isViewCreated and clears both after starting a refresh, so
     * the automatic refresh happens once per initView.
     */
    private boolean isVisible = false;
    private boolean isViewCreated = false;
    private boolean isBeginEvent = false;

    private void lazyLoad() {
        if (isVisible && isViewCreated) {
            smartLayout.autoRefresh();
            reset();
        }
    }

    private void reset() {
        isViewCreated = false;
        isVisible = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mName is set only in initView, so a visible hint arriving before the view is created
        // sends the begin event with a null name.
        if (isVisibleToUser) {
            isBeginEvent = true;
            GTSXEvent.onBeginEventChannel(mName);
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
            // isBeginEvent pairs the events, so hiding without a prior begin sends no end event.
            if (isBeginEvent) {
                isBeginEvent = false;
                GTSXEvent.onEndEventChannel(mName);
            }
        }
    }

    public static HomePalmNumberNewsFragment newInstance(String mName) {
        HomePalmNumberNewsFragment fragment = new HomePalmNumberNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_name", mName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    public void initView() {
        // Together with a visible hint, this lets lazyLoad start the first refresh.
        isViewCreated = true;
        mName = getArguments().getString("key_name");
        mNewsNewAdapter = new NewsNewAdapter(getActivity(), new ArrayList<NewsBean>(), true, true);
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
        // Forwards the adapter's load type and item count to finishLoad with this layout.
        mNewsNewAdapter.setLoadListener((type1, size, extra) -> finishLoad(type1, smartLayout, size));
        mNewsNewAdapter.setOnAdapterClick(new NewsNewAdapter.OnAdapterClick() {
            @Override
            public void onItemClick(NewsBean bean, int position) {
                // Navigation runs first, then the click is logged with the same id, title and
                // content type.
                NewsClickUtil.baseJump(getContext(), bean.getId(), bean.getTitle(), bean.getContentType(), bean.getContentTypeId(), bean.getContentTypeData(), null, null);
                GTEvent.onEventHomeNewsNewsClick(bean.getId(), bean.getTitle(), bean.getContentType());
            }

            @Override
            public void onPersonalCenterClick(NewsBean bean, int position) {
                if (bean != null && !TextUtils.isEmpty(bean.getUserId())) {
                    PersonalCenterActivity.start(getActivity(), bean.getUserId());
                }
            }

            @Override
            public void onFlowLabelClick(NewsBean bean, FriendTopic data) {
                // Opens the tapped topic's details by the topic's id, not the news item's.
                FriendTopicDetailsActivity.start(getActivity(), data.getId());
            }
        });
    }

    private void loadNewsList(LoadType type) {
        // Only a refresh resets the page; a load-more keeps the counter left by the last success.
        if (type == LoadType.REFRESH) {
            mPageNum = 1;
        }
        // The last item's searchTime is sent as a cursor with the page number; it is null on
        // refresh or when the list is empty.
        call = FastNetWorkAES.getInstance()
                .getHandNewsList(mPageNum, type == LoadType.LOAD && !CollectionUtils.isEmpty(mNewsNewAdapter.getData()) ? mNewsNewAdapter.getData().get(mNewsNewAdapter.getData().size() - 1).getSearchTime() : null, new ResponsePageCallBack<BasePageResponse<List<NewsBean>>>(getActivity()) {


                    @Override
                    public void onSucceed(Response<BasePageResponse<List<NewsBean>>> response) {
                        // Encrypted replies are decrypted and parsed as BaseDataResponse; plain
                        // ones carry the list inside getResult().
                        if (response.body().isE()) {
                            BaseDataResponse<List<NewsBean>> dataResponse = new Gson().fromJson(AppAESUtils.getZXCXDecryptAES(response.body().getEncrypt()), new TypeToken<BaseDataResponse<List<NewsBean>>>() {
                            }.getType());
                            data = dataResponse.getData();
                        } else {
                            data = response.body().getResult().getData();
                        }
                        // A refresh replaces the adapter's list, and a load-more appends to it.
                        if (type == LoadType.REFRESH) {
                            mNewsNewAdapter.setData(data);

                        } else {
                            mNewsNewAdapter.addData(data);
                        }
                        mNewsNewAdapter.notifyDataSetChanged();
                        // The page advances after every successful reply, even one with no items.
                        mPageNum++;
                    }

                    @Override
                    public void onFailed(String message, int code) {
                        // Failures close the indicator with zero items and leave mPageNum
                        // unchanged, so the next load asks for the same page.
                        finishLoad(type, smartLayout, 0);
                    }

                    @Override
                    public void onNetworkError(String errorMessage) {
                        finishLoad(type, smartLayout, 0);
                    }
                });
    }


}

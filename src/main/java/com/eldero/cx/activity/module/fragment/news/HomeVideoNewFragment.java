/*
 * Shows one video channel as a vertical list of video news, with a header holding a two-column
 * grid of accounts and a horizontal strip of hot videos. The channel id and name come from the
 * arguments set by newInstance, and are passed on to every activity it opens and most click
 * events. Loading waits until the view exists and the fragment is visible; lazyLoad then starts a
 * pull-to-refresh that reloads all three sections. Load-more pages only the main list, tracked by
 * mPageNum.
 */
package com.eldero.cx.activity.module.fragment.news;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.activity.news.HomeVideoColumnDetailActivity;
import com.eldero.cx.activity.module.activity.news.HomeVideoColumnListActivity;
import com.eldero.cx.activity.module.activity.news.HomeVideoHotListActivity;
import com.eldero.cx.activity.module.activity.news.HomeVideoPlayActivity;
import com.eldero.cx.activity.module.adapter.HomeVideoAdapter;
import com.eldero.cx.activity.module.adapter.HomeVideoColumnAdapter;
import com.eldero.cx.activity.module.adapter.HomeVideoHotAdapter;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.module.model.VideoAccount;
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

public class HomeVideoNewFragment extends BaseFragment {

    @BindView(R.id.smart_layout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    RecyclerView rcList;

    private HomeVideoAdapter<NewsBean> mHomeVideoAdapter;
    public HomeVideoColumnAdapter mHomeVideoColumnAdapter;
    public HomeVideoHotAdapter<NewsBean> mHomeVideoHotAdapter;

    /**
     * These header views are looked up by hand in initView because they live in the separately
     * inflated header layout, not in the fragment layout that ButterKnife binds.
     */
    RelativeLayout rlColumn;
    RecyclerView rcvColumn;
    RelativeLayout rlColumnMore;
    RelativeLayout rlHot;
    RecyclerView rcvHot;
    RelativeLayout rlHotMore;

    /**
     * Next page to request for the main list: set to 1 on refresh and raised after each successful
     * response, so a refresh fetches page 1 and the first load-more fetches page 2.
     */
    private int mPageNum = 1;
    private String mId;
    private String name;
    /**
     * Holds the last page received by loadNewsList, which is then either set into or appended to
     * the main adapter.
     */
    private List<NewsBean> data;

    private boolean isVisible = false;//当前Fragment是否可见
    private boolean isViewCreated = false;//当前View是否已创建
    /**
     * Set when a begin-channel event is sent, so an end-channel event is sent only after a
     * matching begin.
     */
    private boolean isBeginEvent = false;

    /**
     * initView reads these two argument keys back, so the fragment is meant to be created through
     * this method.
     */
    public static HomeVideoNewFragment newInstance(String id, String name) {
        HomeVideoNewFragment fragment = new HomeVideoNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_id", id);
        bundle.putString("key_name", name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_video_new;
    }

    @Override
    public void initView() {
        // Marks the view as ready for lazyLoad, which also needs isVisible before it refreshes.
        isViewCreated = true;
        mId = getArguments().getString("key_id");
        name = getArguments().getString("key_name");
        mHomeVideoAdapter = new HomeVideoAdapter(getActivity(), new ArrayList<>());
        rcList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcList.setAdapter(mHomeVideoAdapter);

        // The header is inflated without a parent and given to the main adapter, so the account
        // grid and hot strip scroll together with the news list.
        View headView = getLayoutInflater().inflate(R.layout.layout_fragment_home_video_new, null);
        rlColumn = headView.findViewById(R.id.rl_column);
        rlColumnMore = headView.findViewById(R.id.rl_column_more);
        rcvColumn = headView.findViewById(R.id.rcv_column);
        rlHot = headView.findViewById(R.id.rl_hot);
        rlHotMore = headView.findViewById(R.id.rl_hot_more);
        rcvHot = headView.findViewById(R.id.rcv_hot);
        mHomeVideoAdapter.setHeaderView(headView);

        // The fragment itself is the click listener; doOnClick tells the two "more" rows apart by
        // view id.
        rlColumnMore.setOnClickListener(this);
        rlHotMore.setOnClickListener(this);

        rcvColumn.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mHomeVideoColumnAdapter = new HomeVideoColumnAdapter(getContext(), new ArrayList<>());
        rcvColumn.setAdapter(mHomeVideoColumnAdapter);
        // Opens the account detail with its user id, title, about text and picture list (cast to a
        // raw ArrayList), plus this channel's id and name, then reports the click to GTEvent.
        mHomeVideoColumnAdapter.setOnItemClickListener((view1, position) -> {
            HomeVideoColumnDetailActivity.start(getActivity(),
                    mHomeVideoColumnAdapter.getData().get(position).getUserId(),
                    mHomeVideoColumnAdapter.getData().get(position).getTitle(),
                    mHomeVideoColumnAdapter.getData().get(position).getAbout(),
                    (ArrayList) mHomeVideoColumnAdapter.getData().get(position).getPicList(),
                    mId,
                    name);
            GTEvent.onEventHomeVideoColumnClick(mHomeVideoColumnAdapter.getData().get(position).getUserId(),
                    mHomeVideoColumnAdapter.getData().get(position).getTitle());
        });

        rcvHot.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mHomeVideoHotAdapter = new HomeVideoHotAdapter(getContext(), new ArrayList<>());
        rcvHot.setAdapter(mHomeVideoHotAdapter);
        // A hot item click sends two events before opening the player with the item id and the
        // channel.
        mHomeVideoHotAdapter.setOnItemClickListener((view1, position) -> {
            GTSXEvent.onEventNewsClick(mHomeVideoHotAdapter.getData().get(position).getId(),
                    mHomeVideoHotAdapter.getData().get(position).getTitle(),
                    mId,
                    name);
            GTEvent.onEventHomeVideoHotClick(mHomeVideoHotAdapter.getData().get(position).getId(),
                    mHomeVideoHotAdapter.getData().get(position).getTitle());
            HomeVideoPlayActivity.startWithChannel(getContext(), mHomeVideoHotAdapter.getData().get(position).getId(), mId, name);
        });
    }

    /**
     * setUserVisibleHint and initData can happen in either order, so both call this and only the
     * second, when both flags hold, triggers autoRefresh. reset then clears both flags, so a later
     * visibility change does not refresh again until initView runs for a new view.
     */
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
        // Every time the page becomes visible a begin-channel event is sent; hiding sends the end
        // event only if a begin is still open.
        if (isVisibleToUser) {
            isBeginEvent = true;
            GTSXEvent.onBeginEventChannel(name);
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
            if (isBeginEvent){
                isBeginEvent = false;
                GTSXEvent.onEndEventChannel(name);
            }
        }
    }

    @Override
    public void initData() {
        // Covers the case where the fragment became visible before its view was created.
        lazyLoad();
    }

    @Override
    public void initListener() {
        // A refresh reloads both header sections and restarts the main list at page 1; load-more
        // only fetches the next list page.
        smartLayout.setOnRefreshListener(refreshLayout -> {
            loadColumnData();
            loadHotData();
            loadNewsList(LoadType.REFRESH);
        });
        smartLayout.setOnLoadMoreListener(refreshLayout -> loadNewsList(LoadType.LOAD));
        // Passes the adapter's load result to finishLoad together with the refresh layout and its
        // finish type.
        mHomeVideoAdapter.setLoadListener(
                (loadType, finishType, token) -> finishLoad(loadType, smartLayout, finishType));
        mHomeVideoAdapter.setOnItemClickListener((view, position) -> {
            NewsBean newsBean = mHomeVideoAdapter.getData().get(position);
            GTSXEvent.onEventNewsClick(newsBean.getId(), newsBean.getTitle(), mId, name);
            HomeVideoPlayActivity.startWithChannel(this.getContext(), mHomeVideoAdapter.getData().get(position).getId(), mId, name);
        });
    }

    private void loadColumnData() {
        FastNetWorkAES.getInstance().getVideoAccountList(1, 4, new ResponsePageCallBack<BasePageResponse<List<VideoAccount>>>(getActivity()) {
                    @Override
                    public void onSucceed(Response<BasePageResponse<List<VideoAccount>>> response) {
                        // Drops the result if the fragment has been detached, so no detached views
                        // or adapters are updated.
                        if (getActivity() == null || !isAdded()) return;
                        List<VideoAccount> videoAccountResultList;
                        // When isE() is true the list comes from getEncrypt(), decrypted with
                        // AppAESUtils and parsed by Gson; otherwise it is read directly from
                        // getResult().getData().
                        if (response.body().isE()) {
                            BaseDataResponse dataResponse = new Gson().fromJson(
                                    AppAESUtils.getZXCXDecryptAES(response.body().getEncrypt()),
                                    new TypeToken<BaseDataResponse<List<VideoAccount>>>() {
                                    }.getType());
                            videoAccountResultList = (List<VideoAccount>) dataResponse.getData();
                        } else {
                            videoAccountResultList = response.body().getResult().getData();
                        }
                        // A null or empty list hides the whole column section; otherwise the
                        // section is shown and filled with a copy of the list.
                        if (!CollectionUtils.isEmpty(videoAccountResultList)) {
                            rlColumn.setVisibility(View.VISIBLE);
                            mHomeVideoColumnAdapter.setData(new ArrayList<>(videoAccountResultList));
                            mHomeVideoColumnAdapter.notifyDataSetChanged();
                        } else
                            rlColumn.setVisibility(View.GONE);
                    }

                    // Failures are ignored, so the section keeps whatever it showed before.
                    @Override
                    public void onFailed(String errorMsg, int actionFlag) {

                    }

                    @Override
                    public void onNetworkError(String errorMsg) {

                    }
                });
    }

    private void loadHotData() {
        FastNetWorkAES.getInstance().getHotVideoNewsList(1, 5, new ResponsePageCallBack<BasePageResponse<List<NewsBean>>>(getActivity()) {
                    @Override
                    public void onSucceed(Response<BasePageResponse<List<NewsBean>>> response) {
                        if (getActivity() == null || !isAdded()) return;
                        List<NewsBean> newsHotList;
                        if (response.body().isE()) {
                            BaseDataResponse dataResponse = new Gson().fromJson(
                                    AppAESUtils.getZXCXDecryptAES(response.body().getEncrypt()),
                                    new TypeToken<BaseDataResponse<List<NewsBean>>>() {
                                    }.getType());
                            newsHotList = (List<NewsBean>) dataResponse.getData();
                        } else {
                            newsHotList = response.body().getResult().getData();
                        }
                        // Same rule as the columns: the hot row is hidden when no items came back,
                        // and the received list is given to the adapter without copying it.
                        if (!CollectionUtils.isEmpty(newsHotList)) {
                            rlHot.setVisibility(View.VISIBLE);
                            mHomeVideoHotAdapter.setData(newsHotList);
                            mHomeVideoHotAdapter.notifyDataSetChanged();
                        } else
                            rlHot.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailed(String errorMsg, int actionFlag) {

                    }

                    @Override
                    public void onNetworkError(String errorMsg) {

                    }
                });
    }

    private void loadNewsList(LoadType loadType) {
        // Only a refresh resets the page; a load-more keeps the page that the last success
        // advanced to.
        if (loadType == LoadType.REFRESH) {
            mPageNum = 1;
        }
        // The request is kept in the inherited call field.
        call = FastNetWorkAES.getInstance().getVideoNewsList(mPageNum, new ResponsePageCallBack<BasePageResponse<List<NewsBean>>>(getActivity()) {
            @Override
            public void onSucceed(Response<BasePageResponse<List<NewsBean>>> response) {
                if (response.body().isE()) {
                    BaseDataResponse dataResponse = new Gson().fromJson(
                            AppAESUtils.getZXCXDecryptAES(response.body().getEncrypt()),
                            new TypeToken<BaseDataResponse<List<NewsBean>>>() {
                            }.getType());
                    data = (List<NewsBean>) dataResponse.getData();
                } else {
                    data = response.body().getResult().getData();
                }

                // A refresh replaces the list and hides the RecyclerView when the page is empty or
                // null; a load-more appends the page to what is already shown.
                if (loadType == LoadType.REFRESH) {
                    rcList.setVisibility(CollectionUtils.isEmpty(data) ? View.GONE : View.VISIBLE);
                    mHomeVideoAdapter.setData(data);
                } else {
                    mHomeVideoAdapter.addData(data);
                }
                mHomeVideoAdapter.notifyDataSetChanged();
                // Advanced after every successful response, even one with no items.
                mPageNum++;
            }

            @Override
            public void onFailed(String errorMsg, int actionFlag) {
                // On failure the refresh or load-more is finished with finish type 0 and mPageNum
                // is not advanced, so the next load-more asks for the same page again.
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
        // Each "more" row opens its full-list activity with the channel id and name and sends a
        // matching GTEvent.
        if (view.getId() == R.id.rl_column_more) {
            HomeVideoColumnListActivity.launch(getActivity(),mId,name);
            GTEvent.onEventHomeVideoColumnMore();
        } else if (view.getId() == R.id.rl_hot_more) {
            HomeVideoHotListActivity.launch(getActivity(),mId,name);
            GTEvent.onEventHomeVideoHotMore();
        }
    }

}

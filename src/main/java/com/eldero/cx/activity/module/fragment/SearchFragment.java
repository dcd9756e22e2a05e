/*
 * Shows search results for one key id in a pull-to-refresh list that loads further pages on
 * demand. The key id comes from the arguments written by newInstance. The search text arrives
 * later through a SearchEvent on the main thread, which scrolls to the top and triggers a refresh.
 * Refresh and load-more both go through loadNews, which requests the current page, decrypts the
 * body when it is flagged as encrypted, replaces or appends the adapter's data, and advances
 * pageNum. The adapter and empty-state header are built in initView, which must run before
 * initListener uses them.
 */
package com.eldero.cx.activity.module.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.adapter.SearchNewsAdapter;
import com.eldero.cx.activity.module.model.PgcNewsBean;
import com.eldero.cx.activity.network.system.BaseDataResponse;
import com.eldero.cx.activity.network.system.BasePageResponse;
import com.eldero.cx.activity.weights.RecyclerViewAtViewPager2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.eldero.cx.activity.module.event.SearchEvent;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.PageApiCallback;
import com.eldero.cx.activity.utils.AdJumpUtils;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.DecryptUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class SearchFragment extends BaseFragment {

    /**
     * This is how the fragment gets its key. initView reads "key_id" from the arguments without a
     * null check, so a fragment created without arguments fails there.
     */
    public static SearchFragment newInstance(String keyId){
        SearchFragment fragment = new SearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_id",keyId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerViewAtViewPager2 rcvList;

    /**
     * No-data view placed in the list header; its visibility is set only when a refresh completes.
     */
    private RelativeLayout emptyView;
    private SearchNewsAdapter<PgcNewsBean> adapter;
    private List<PgcNewsBean> newsList;
    /**
     * Next page to request, starting at 1. It is reset on refresh and advanced only after a
     * successful response.
     */
    private int pageNum = 1;
    /**
     * Stays empty until the first SearchEvent, so initData does not start a search with no text.
     */
    private String searchText = "";
    private String keyId;


    @Override
    public void initView() {
        keyId = getArguments().getString("key_id");
        adapter = new SearchNewsAdapter(getContext(),new ArrayList<PgcNewsBean>(),keyId);
        rcvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvList.setAdapter(adapter);

        // Inflated without a parent because the adapter attaches it as a header, so the empty
        // message sits above the result rows.
        View headView = getLayoutInflater().inflate(R.layout.layout_not_data_head,null);
        emptyView = headView.findViewById(R.id.rl_not_data);
        emptyView.setBackgroundColor(getResources().getColor(R.color.white));
        adapter.setHeaderView(headView);


    }

    @Override
    public void initData() {
        if (!TextUtils.isEmpty(searchText)){
            smartLayout.autoRefresh();
        }
    }

    @Override
    public void initListener() {
        smartLayout.setOnRefreshListener(this::onRefresh);
        smartLayout.setOnLoadMoreListener(this::onLoadMore);

        adapter.setLoadListener((type, position, errorState) -> {
            finishLoading(type, position, errorState);
        });
        adapter.setOnItemClickListener((view, position) -> {
            onItemClick(view,position);
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SearchEvent event){
        // Events are dropped if they arrive before the fragment is attached, before initView has
        // built the adapter, or with empty text. The text is not stored in those cases, so a later
        // event with the same text still counts as new.
        if (isAdded() && adapter != null && event != null && !TextUtils.isEmpty(event.getSearchText())){
            // Repeating the current search does nothing: no reload and no scroll reset.
            if (!TextUtils.equals(searchText,event.getSearchText())){
                searchText = event.getSearchText();
                rcvList.scrollToPosition(0);
                smartLayout.autoRefresh();
            }
        }
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        loadNews(LoadType.LOAD);
    }
    private void onRefresh(RefreshLayout refreshLayout) {
        loadNews(LoadType.REFRESH);
    }
    private void finishLoading(LoadType loadType, int position, int errorState) {
        finishLoad(loadType, smartLayout, position);
    }

    private void onItemClick(View view,int position) {
        // position indexes straight into the adapter's data list, and the tapped item's id, title
        // and jump fields are handed to AdJumpUtils.
        PgcNewsBean newsBean = adapter.getData().get(position);
        AdJumpUtils.jump(getContext(), newsBean.getId(), newsBean.getTitle(),newsBean.getJumpType(),
                newsBean.getJumpValue(),newsBean.getJumpData(),null, null);
    }
    private void loadNews(final LoadType loadType) {
        // Only a refresh rewinds to page 1; load-more asks for whatever pageNum the last success
        // left. For example, a refresh fetches page 1 and sets pageNum to 2, so the next load-more
        // fetches page 2.
        if (loadType == LoadType.REFRESH) {
            pageNum = 1;
        }
        this.call = ApiClient.getInstance().searchNews(pageNum, keyId, searchText,
                new PageApiCallback<BasePageResponse<List<PgcNewsBean>>>(getActivity()) {
                    @Override
                    public void onFail(String errorMessage, int errorCode) {
                        // A failure ends the refresh or load-more with position 0 and leaves
                        // pageNum and the list unchanged, so the next load-more retries the same
                        // page.
                        finishLoad(loadType, smartLayout, 0);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        finishLoad(loadType, smartLayout, 0);
                    }

                    @Override
                    public void onSuccess(Response<BasePageResponse<List<PgcNewsBean>>> response) {
                        // The payload may arrive encrypted; decrypt it and parse the JSON
                        if (response.body().isE()){
                            // The TypeToken keeps the generic List<PgcNewsBean> type, so Gson
                            // builds PgcNewsBean items instead of untyped maps.
                            Gson gson = new Gson();
                            String json = DecryptUtils.decrypt(response.body().getEncrypt());
                            BaseDataResponse<List<PgcNewsBean>> dataResponse = gson.fromJson(json, new TypeToken<BaseDataResponse<List<PgcNewsBean>>>() {}.getType());
                            newsList = dataResponse.getData();
                        }else {
                            // A plain response carries the list inside its result wrapper instead.
                            newsList = response.body().getResult().getData();
                        }
                        if (loadType == LoadType.REFRESH) {
                            // The empty view is updated only on refresh, so an empty load-more
                            // page leaves its visibility as it was.
                            emptyView.setVisibility(CollectionUtils.isEmpty(newsList) ? View.VISIBLE : View.GONE);
                            adapter.setData(newsList);
                        } else {
                            adapter.addData(newsList);
                        }
                        adapter.setKeyword(searchText);
                        adapter.notifyDataSetChanged();
                        // Advanced even when the page came back empty, so the next load-more moves
                        // on to the following page number.
                        pageNum++;
                    }
                });
    }


    @Override
    public int getLayoutId() {
        // This layout must contain smart_layout and rcv_list, which the bound fields require.
        return R.layout.fragment_search;
    }
}

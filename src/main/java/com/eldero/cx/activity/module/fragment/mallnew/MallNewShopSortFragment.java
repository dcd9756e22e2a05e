/*
 * Lists shops for one keyId near the lng/lat position, sorted by sortColumn and filtered by
 * keyWords, and opens a shop's detail page on tap. The first load waits until initView has run and
 * the page is visible, then starts an autoRefresh that reaches loadShops. A ShopFilterEvent
 * replaces the sort column and keywords and refreshes again. Arguments from newInstance are read
 * back in initView, and after that the filter fields change only through events.
 */
package com.eldero.cx.activity.module.fragment.mallnew;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.activity.mallnew.MallShopDetailActivity;
import com.eldero.cx.activity.module.adapter.MallNewShopAdapter;
import com.eldero.cx.activity.module.model.MallNewShop;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.eldero.cx.activity.module.event.ShopFilterEvent;
import com.eldero.cx.activity.network.ApiBannerClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class MallNewShopSortFragment extends BaseFragment {

    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerView rcList;

    private MallNewShopAdapter adapter;
    private RelativeLayout emptyLayout;

    private int pageNum = 1;
    private boolean visibleToUser = false;
    private boolean viewCreated = false;
    private String keyId;
    private double lng;
    private double lat;
    private String sortColumn;
    private String keyWords;

    /**
     * Missing doubles read back as 0.0 and missing strings as null, since initView uses the bundle
     * getters without defaults.
     */
    public static MallNewShopSortFragment newInstance(String keyId, double lng, double lat, String sortColumn, String keyWords) {
        MallNewShopSortFragment fragment = new MallNewShopSortFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_id", keyId);
        bundle.putDouble("key_lng", lng);
        bundle.putDouble("key_lat", lat);
        bundle.putString("key_sort_column", sortColumn);
        bundle.putString("key_key_words", keyWords);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mall_new_shop_sort;
    }

    @Override
    public void initView() {
        // Marks the view as ready for loadIfReady; the argument fields are then reloaded from the
        // bundle, so a recreated view starts again from the original filter, not from the last
        // ShopFilterEvent.
        viewCreated = true;
        keyId = getArguments().getString("key_id");
        lng = getArguments().getDouble("key_lng");
        lat = getArguments().getDouble("key_lat");
        sortColumn = getArguments().getString("key_sort_column");
        keyWords = getArguments().getString("key_key_words");

        adapter = new MallNewShopAdapter(getActivity(), new ArrayList<>());
        rcList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcList.setAdapter(adapter);

        // The empty-state view is attached as a permanent list header; loadShops toggles only its
        // rl_not_data part.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_not_data_head_mall_new, null);
        emptyLayout = (RelativeLayout) emptyView.findViewById(R.id.rl_not_data);
        ((ImageView) emptyView.findViewById(R.id.iv_image)).setImageResource(R.drawable.icon_mall_order_empty);
        ((TextView) emptyView.findViewById(R.id.tv_content)).setText("更多店铺正在路上");
        ((TextView) emptyView.findViewById(R.id.tv_content)).setTextColor(getResources().getColor(R.color.core_text_color_secondary));
        emptyView.findViewById(R.id.tv_title).setVisibility(View.GONE);
        emptyView.findViewById(R.id.tv_stroll).setVisibility(View.GONE);
        adapter.setHeaderView(emptyView);
    }

    @Override
    public void initData() {
        // Does nothing until setUserVisibleHint has also marked the page visible.
        loadIfReady();
    }

    @Override
    public void initListener() {
        // Load-more is turned off on this layout before the refresh and load-more handlers are
        // attached.
        smartLayout.setEnableLoadMore(false);
        smartLayout.setOnRefreshListener(this::onRefresh);
        smartLayout.setOnLoadMoreListener(this::onLoadMore);
        adapter.setLoadListener(this::onLoadRequested);
        adapter.setOnItemClickListener(this::onShopClicked);
    }

    // Starts the first refresh only once the view exists and the page is visible.
    private void loadIfReady() {
        if (visibleToUser && viewCreated) {
            smartLayout.autoRefresh();
            // Clearing both flags keeps later visibility changes from reloading; a new automatic
            // load happens only after initView runs again.
            viewCreated = false;
            visibleToUser = false;
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadShops(LoadType.REFRESH);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        loadShops(LoadType.LOAD);
    }

    /**
     * Forwards the adapter's load request to the inherited finishLoad with its start value; limit
     * is not passed on.
     */
    private void onLoadRequested(LoadType loadType, int start, int limit) {
        finishLoad(loadType, smartLayout, start);
    }

    private void loadShops(LoadType loadType) {
        if (loadType == LoadType.REFRESH) {
            pageNum = 1;
        }
        // Sends the current keyId, location and filter values; a refresh replaces the adapter data
        // and a load-more appends to it.
        call = ApiBannerClient.getInstance().getShopList(keyId, lng, lat, sortColumn, keyWords, new ApiCallback<BaseResponse<List<MallNewShop>>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponse<List<MallNewShop>>> response) {
                // Shops are read from getResult(); on a refresh an empty list shows the empty
                // message and any shops hide it, while appended pages leave it unchanged.
                List<MallNewShop> shops = response.body().getResult();
                if (loadType == LoadType.REFRESH) {
                    emptyLayout.setVisibility(CollectionUtils.isEmpty(shops) ? View.VISIBLE : View.GONE);
                    adapter.setData(shops);
                } else {
                    adapter.addData(shops);
                }
                adapter.notifyDataSetChanged();
                pageNum++;
            }

            @Override
            public void onError(String errorMessage, int errorCode) {
                // Errors and failures go to the inherited finishLoad with start 0; the shown list
                // stays as it was.
                finishLoad(loadType, smartLayout, 0);
            }

            @Override
            public void onFailure(String errorMessage) {
                finishLoad(loadType, smartLayout, 0);
            }
        });
    }

    private void onShopClicked(View view, int position) {
        // The tapped position indexes adapter.getData(), and the shop's title and id open its
        // detail page.
        MallNewShop shop = adapter.getData().get(position);
        MallShopDetailActivity.start(getActivity(), shop.getTitle(), shop.getId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopFilterEvent event) {
        // Events that arrive before initView are ignored, because adapter is still null then.
        if (isAdded() && adapter != null) {
            // The filter takes effect on the next request; autoRefresh() starts a refresh that resets
            // pageNum and replaces the data.
            sortColumn = event.getSortColumn();
            keyWords = event.getKeyWords();
            smartLayout.autoRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // May run before the view exists, so it only records visibility and lets loadIfReady wait
        // for initView; hiding the page just clears the flag.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            visibleToUser = true;
            loadIfReady();
        } else {
            visibleToUser = false;
        }
    }
}

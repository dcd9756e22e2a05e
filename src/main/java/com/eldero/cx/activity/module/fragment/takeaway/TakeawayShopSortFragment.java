/*
 * Lists nearby takeaway shops in a vertical list, fetched by page from the store search endpoint
 * using the shop ID, coordinates, sort type and sort name given to newInstance. Load-more is
 * switched off, so the list is normally filled by refresh alone. Each refresh also shows or hides
 * an empty-state view held in the adapter header. The first refresh waits until the fragment has
 * both built its views and become visible, as tracked by two flags. After that, a sort-change
 * event updates the sort fields and triggers a new refresh on the main thread.
 */
package com.eldero.cx.activity.module.fragment.takeaway;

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
import com.eldero.cx.activity.module.adapter.TakeawayShopAdapter;
import com.eldero.cx.activity.module.dialog.TqProgressDialog;
import com.eldero.cx.activity.module.eventbus.EventTakeawaySort;
import com.eldero.cx.activity.module.model.TakeawayShop;
import com.eldero.cx.activity.network.FastNetWorkTakeaway;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * 外卖分类且附近店铺
 */
public class TakeawayShopSortFragment extends BaseFragment {

    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerView rcList;

    //---店铺列表Adapter
    public TakeawayShopAdapter adapter;

    /**
     * Next page to request; set back to 1 on refresh and advanced after each successful response.
     */
    public int page = 1;

    /**
     * Set by setUserVisibleHint; together with isInitialized it gates the first automatic refresh.
     */
    public boolean isVisible = false;
    public boolean isInitialized = false;
    /**
     * Root of the empty-state layout inside the list header; only a refresh changes its
     * visibility.
     */
    public RelativeLayout emptyView;

    public String shopId;//店铺ID
    public String lng;//经度
    public String lat;//纬度
    /**
     * Sort type and sort name start from the arguments and are replaced when an EventTakeawaySort
     * arrives.
     */
    public int selectType;//排序类型
    public String keyWords;//排序条件  用户选择的名称


    /**
     * 创建Fragment
     */
    public static TakeawayShopSortFragment newInstance(String shopId, String lng, String lat
            , int selectType, String keyWords) {
        TakeawayShopSortFragment fragment = new TakeawayShopSortFragment();

        Bundle bundle = new Bundle();
        bundle.putString("key_id", shopId);
        bundle.putString("key_lng", lng);
        bundle.putString("key_lat", lat);
        bundle.putInt("key_select", selectType);
        bundle.putString("key_key_words", keyWords);
        fragment.setArguments(bundle);

        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    public void initData() {
        tryFinishLoading();
    }

    @Override
    public void initView() {
        isInitialized = true;

        shopId = getArguments().getString("key_id");
        lng = getArguments().getString("key_lng");
        lat = getArguments().getString("key_lat");
        // Defaults to 0 when no sort type was passed.
        selectType = getArguments().getInt("key_select", 0);
        keyWords = getArguments().getString("key_key_words");

        adapter = new TakeawayShopAdapter(getContext(), new ArrayList<>());
        rcList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcList.setAdapter(adapter);

        //---空数据头部
        View footer = getLayoutInflater().inflate(R.layout.layout_not_data_head_mall_new, null);
        emptyView = footer.findViewById(R.id.rl_not_data);
        ImageView imageView = footer.findViewById(R.id.iv_image);
        imageView.setImageResource(R.drawable.icon_mall_order_empty);
        TextView tvContent = footer.findViewById(R.id.tv_content);
        tvContent.setText("更多店铺正在路上");
        tvContent.setTextColor(getResources().getColor(R.color.core_text_color_secondary));
        footer.findViewById(R.id.tv_title).setVisibility(View.GONE);
        footer.findViewById(R.id.tv_stroll).setVisibility(View.GONE);
        adapter.setHeaderView(footer);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // 标记为可见
            isVisible = true;
            tryFinishLoading();
        } else {
            isVisible = false;
        }
    }

    @Override
    public void initListener() {
        // With load-more turned off, the normal path is refresh only, so each request starts from
        // page 1 even though page is still incremented on success.
        smartLayout.setEnableLoadMore(false);
        // 下拉刷新
        smartLayout.setOnRefreshListener(refreshLayout -> {
            //刷新数据
            this.loadData(LoadType.REFRESH);
        });
        // 上拉加载
        smartLayout.setOnLoadMoreListener(refreshLayout -> {
            //加载更多
            this.loadData(LoadType.LOAD);
        });
        // Load results are passed from the adapter to finishLoad with the adapter's count.
        adapter.setLoadListener((type, count, position) -> finishLoad(type, smartLayout, count));
        adapter.setOnItemClickListener((view, position) -> {
            TakeawayShop courseBean = adapter.getData().get(position);
        });
    }

    /**
     * 可见且已初始化时触发刷新
     */
    private void tryFinishLoading() {
        // isInitialized comes from initView and isVisible from setUserVisibleHint, in either
        // order. The call that completes the pair, or the later initData call, starts the refresh.
        if (isVisible && isInitialized) {
            smartLayout.autoRefresh();
            // Resetting both flags makes the automatic refresh happen once; later refreshes come
            // from the user or from sort events.
            resetFlags();
        }
    }

    /**
     * 重置标志位
     */
    private void resetFlags() {
        isInitialized = false;
        isVisible = false;
    }

    /**
     * 加载数据
     */
    private void loadData(LoadType loadType) {
        // Refresh restarts at page 1; load-more keeps the stored page.
        if (loadType == LoadType.REFRESH) {
            page = 1;
        }
        TqProgressDialog.showDialog(getContext());
        // The coordinates are passed latitude first, then longitude, which is the reverse of
        // newInstance's parameter order.
        call = FastNetWorkTakeaway.getInstance().searchStorePage(page, false, selectType, lat, lng, keyWords, shopId
                , new ResponseCallBack<BaseResponse<List<TakeawayShop>>>(getActivity()) {
                    @Override
                    public void onSucceed(Response<BaseResponse<List<TakeawayShop>>> response) {
                        List<TakeawayShop> shops = response.body().getData();
                        if (loadType == LoadType.REFRESH) {
                            // Only a refresh decides the empty state. For example, a refresh that
                            // returns an empty list shows the view, a non-empty result hides it,
                            // and load-more results leave it unchanged.
                            emptyView.setVisibility(CollectionUtils.isEmpty(shops) ? View.VISIBLE : View.GONE);
                            adapter.setData(shops);

                        } else {
                            adapter.addData(shops);
                        }
                        adapter.notifyDataSetChanged();
                        page++;
                    }

                    @Override
                    public void onFailed(String msg, int code) {
                        // On failure page is unchanged, and a count of 0 is reported for the
                        // pending load type.
                        finishLoad(loadType, smartLayout, 0);
                    }

                    @Override
                    public void onNetworkError(String message) {
                        finishLoad(loadType, smartLayout, 0);
                    }
                });
    }

    /**
     * 接收排序切换事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventTakeawaySort event) {
        // Events that arrive before initView has created the adapter, or while the fragment is
        // detached, are dropped, and the previous sort fields stay in place.
        if (isAdded() && adapter != null) {
            selectType = event.getSortType();
            keyWords = event.getSortName();
            // autoRefresh goes through the refresh listener, so the next request starts again at
            // page 1 with the new sort type and name.
            smartLayout.autoRefresh();
        }
    }
}

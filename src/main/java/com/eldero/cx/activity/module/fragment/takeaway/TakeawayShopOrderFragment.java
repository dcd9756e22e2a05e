/*
 * Shows a shop's goods in a two-column staggered grid with pull-to-refresh and load-more,
 * requesting 20 items per page from the mall goods endpoint for the shop ID passed to newInstance.
 * Nothing loads until the fragment has both created its views and been marked visible.
 * tryFinishLoading checks the two flags and starts an automatic refresh when both are set, then
 * resets them. The refresh and load-more listeners both call loadData, which tracks the page
 * number and either replaces or appends the adapter's items.
 */
package com.eldero.cx.activity.module.fragment.takeaway;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.activity.mallnew.MallNewDetailActivity;
import com.eldero.cx.activity.module.adapter.MallNewSortSonAdapter;
import com.eldero.cx.activity.module.model.MallNewGoods;
import com.eldero.cx.activity.network.FastNetWorkMallNew;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 外卖店铺订单界面
 */
public class TakeawayShopOrderFragment extends BaseFragment {

    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerView rcList;


    //---商品列表Adapter
    public MallNewSortSonAdapter adapter;

    public String shopId;//店铺ID
    /**
     * Page number for the next request; set back to 1 on refresh and incremented after each
     * successful load.
     */
    public int page = 1;

    /**
     * isVisible comes from the visibility hint and isInitialized from initView; the first refresh
     * needs both.
     */
    public boolean isVisible = false;
    public boolean isInitialized = false;

    /**
     * 创建Fragment
     */
    public static TakeawayShopOrderFragment newInstance(String shopId) {
        TakeawayShopOrderFragment fragment = new TakeawayShopOrderFragment();

        Bundle bundle = new Bundle();
        // The same key is read in initView to restore the shop ID.
        bundle.putString("key_id", shopId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_video_son;
    }

    @Override
    public void initData() {
        tryFinishLoading();
    }

    /**
     * 可见且已初始化时触发刷新
     */
    private void tryFinishLoading() {
        // Both initData and setUserVisibleHint reach this method, so the first refresh happens on
        // whichever call completes the pair of flags. smartLayout is checked because the hint can
        // arrive before the views are bound.
        if (isVisible && isInitialized && smartLayout != null) {
            smartLayout.autoRefresh();
            // After the first refresh, both flags are false and isInitialized is never set again,
            // so later visibility changes do not refresh again.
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

    @Override
    public void initListener() {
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
        // The adapter reports load results here, and they are passed on to finishLoad with the
        // adapter's count.
        adapter.setLoadListener((type, count, position) -> finishLoad(type, smartLayout, count));
        adapter.setOnItemClickListener((view, position) -> {
            // Reads from the adapter's data list as last set or extended by loadData.
            MallNewGoods mallBean = adapter.getData().get(position);
            //---商品详情
            MallNewDetailActivity.start(getActivity(), mallBean.getId(), null, 0, null);
        });
    }

    @Override
    public void initView() {
        isInitialized = true;

        // Requires the arguments bundle that newInstance attaches.
        shopId = getArguments().getString("key_id");

        //---商品列表Adapter初始化
        adapter = new MallNewSortSonAdapter(getActivity(), new ArrayList<>());
        //创建LayoutManager布局管理器：StaggeredGridLayoutManager
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rcList.setLayoutManager(manager);
        rcList.setAdapter(adapter);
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

    /**
     * 加载数据
     */
    private void loadData(LoadType loadType) {
        if (loadType == LoadType.REFRESH) {
            // A pull-down refresh always asks for page 1 again; load-more continues from the
            // stored page.
            page = 1;
        }
        call = FastNetWorkMallNew.getInstance().getGoodsPage(shopId, page, 20
                , new ResponseCallBack<BaseResponse<List<MallNewGoods>>>(getActivity()) {
                    @Override
                    public void onSucceed(Response<BaseResponse<List<MallNewGoods>>> response) {
                        List<MallNewGoods> courseBeans = response.body().getData();
                        // A refresh replaces the items and load-more appends them. For example, a
                        // refresh loads page 1 and leaves page at 2, so the following load-more
                        // requests page 2.
                        if (loadType == LoadType.REFRESH) {
                            adapter.setData(courseBeans);
                        } else {
                            adapter.addData(courseBeans);
                        }
                        adapter.notifyDataSetChanged();
                        page++;
                    }

                    @Override
                    public void onFailed(String msg, int code) {
                        // page is not advanced on failure, so a retry requests the same page, and
                        // a count of 0 is reported for this load type.
                        finishLoad(loadType, smartLayout, 0);
                    }

                    @Override
                    public void onNetworkError(String message) {
                        finishLoad(loadType, smartLayout, 0);
                    }
                });
    }
}

/*
 * Shows a two-column staggered grid of goods for the source id passed to newInstance, loaded 20
 * per page with pull-to-refresh and load-more, and opens the goods detail screen on a click.
 * Loading waits until the view exists and the fragment is visible: initView sets viewCreated,
 * setUserVisibleHint sets visibleToUser, and tryFinishRefresh starts autoRefresh only when both
 * are true. Both flags are then cleared, so a later visibility change alone does not reload, and
 * another automatic load needs initView to run again.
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

public class TakeawayShopCommentFragment extends BaseFragment {

    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerView rcList;

    public String sourceId;
    public MallNewSortSonAdapter adapter;

    //延迟加载
    public boolean visibleToUser = false;// fragment界面对用户可见
    /**
     * Set in initView and cleared once the deferred load has fired.
     */
    public boolean viewCreated = false;// 界面创建后标志
    /**
     * Next page to request: reset to 1 on refresh and increased by one after each successful load.
     */
    public int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_video_son;
    }

    @Override
    public void initListener() {
        //刷新
        smartLayout.setOnRefreshListener(layout -> {
            loadGoods(LoadType.REFRESH);
        });
        //加载更多
        smartLayout.setOnLoadMoreListener(layout -> {
            loadGoods(LoadType.LOAD);
        });
        //初始化数据错误重新刷新
        adapter.setLoadListener((errorRefresh, currentPage, type) -> {
            finishLoad(errorRefresh, smartLayout, currentPage);
        });
        //点击
        adapter.setOnItemClickListener((v, position) -> {
            MallNewGoods goods = adapter.getData().get(position);
            MallNewDetailActivity.start(getActivity(), goods.getId(), null,0,null);
        });
    }

    @Override
    public void initData() {
        // Covers the case where the visibility hint arrived before the view existed; in that case
        // this call is what starts the first load.
        tryFinishRefresh();
    }

    @Override
    public void initView() {
        //延迟加载
        viewCreated = true;

        // getArguments is only set by newInstance, so creating this fragment any other way leaves
        // it null.
        sourceId = getArguments().getString("key_id");
        adapter = new MallNewSortSonAdapter(getActivity(), new ArrayList<>());
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rcList.setLayoutManager(layoutManager);
        rcList.setAdapter(adapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            this.visibleToUser = true;
            tryFinishRefresh();
        } else {
            this.visibleToUser = false;
        }
    }

    private void tryFinishRefresh() {
        // For example, if visibility comes first, the hint sets visibleToUser but nothing loads;
        // the later initView and initData calls complete the pair and fire the refresh.
        if (this.visibleToUser && this.viewCreated && smartLayout != null) {
            smartLayout.autoRefresh();
            resetLoadFlags();
        }
    }

    private void resetLoadFlags() {
        viewCreated = false;
        visibleToUser = false;
    }

    private void loadGoods(LoadType loadType) {
        if (loadType == LoadType.REFRESH) page = 1;
        // Requests 20 goods per page for sourceId.
        call = FastNetWorkMallNew.getInstance().getGoodsPage(sourceId, page,20, new ResponseCallBack<BaseResponse<List<MallNewGoods>>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<List<MallNewGoods>>> response) {
                List<MallNewGoods> mallGoodsList = response.body().getData();
                // A refresh replaces the grid's items; a load-more appends to them. The page
                // advances only on success.
                if (loadType == LoadType.REFRESH) {
                    adapter.setData(mallGoodsList);
                }else {
                    adapter.addData(mallGoodsList);
                }
                adapter.notifyDataSetChanged();
                page++;
            }

            @Override
            public void onFailed(String msg, int code) {
                // On a failure, finishLoad is given page 0 with the same load type.
                finishLoad(loadType, smartLayout, 0);
            }

            @Override
            public void onNetworkError(String res) {
                finishLoad(loadType, smartLayout, 0);
            }
        });
    }

    /**
     * Stores the id under "key_id", the key initView reads back.
     */
    public static TakeawayShopCommentFragment newInstance(String param) {
        TakeawayShopCommentFragment fragment = new TakeawayShopCommentFragment();
        Bundle args = new Bundle();
        args.putString("key_id", param);
        fragment.setArguments(args);
        return fragment;
    }
}

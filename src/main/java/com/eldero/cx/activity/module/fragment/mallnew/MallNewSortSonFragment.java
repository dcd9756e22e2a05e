/*
 * Shows the goods of one second-level mall category in a two-column staggered grid, fetched from
 * the server 20 at a time for the category id given to newInstance. initView reads the id and
 * builds the adapter, and initListener connects pull-to-refresh and load-more to loadGoods. The
 * first load starts only once the page is both set up and visible to the user, by triggering the
 * refresh layout's auto refresh. The page field is shared between calls: a refresh resets it to 1
 * and each successful response moves it forward.
 */
package com.eldero.cx.activity.module.fragment.mallnew;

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
import com.eldero.cx.activity.network.system.BaseResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.eldero.cx.activity.network.ApiBannerClient;
import com.eldero.cx.activity.network.callback.ApiCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 商城二级分类下的列表
 */
public class MallNewSortSonFragment extends BaseFragment{
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerView rcList;
    /**
     * Next page number to request; it starts at 1 and every refresh sets it back to 1.
     */
    private int page = 1;
    private MallNewSortSonAdapter adapter;
    private String keyId;
    /**
     * Set from setUserVisibleHint; together with isPrepared it decides whether loadDataIfNeeded
     * starts the first load.
     */
    private boolean visible = false;
    private boolean isPrepared = false;//页面是否初始化

    /**
     * 分页获取当前分类下的商品
     */
    private void loadGoods(final LoadType type){
        // A refresh goes back to page 1 before the request is built, so it sends 1 rather than the
        // next page.
        if(type == LoadType.REFRESH){
            page = 1;
        }
        // Requests page number page, with a page size of 20, for the category in keyId; the
        // returned call is kept in the inherited call field.
        call = ApiBannerClient.getInstance().getSortGoods(keyId, page, 20, new ApiCallback<BaseResponse<List<MallNewGoods>>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponse<List<MallNewGoods>>> response) {
                List<MallNewGoods> list = response.body().getData();//数据
                // A refresh replaces the list and load-more appends to it, so after pages 1 and 2
                // the adapter holds up to 40 items.
                if(type == LoadType.REFRESH){
                    adapter.setData(list);
                }else {
                    adapter.addData(list);
                }
                adapter.notifyDataSetChanged();
                // Moves forward only on success, so a failed load-more asks for the same page the
                // next time.
                page++;
            }

            @Override
            public void onFail(String message, int code) {
                // On failure the refresh layout's loading state is handed to finishLoad with a
                // page of 0.
                finishLoad(type, smartLayout, 0);
            }

            @Override
            public void onError(String message) {
                finishLoad(type, smartLayout, 0);
            }
        });
    }

    public static MallNewSortSonFragment newInstance(String id) {
        MallNewSortSonFragment fragment = new MallNewSortSonFragment();
        Bundle bundle=new Bundle();
        // Stored under key_id, which initView reads back.
        bundle.putString("key_id",id);
        fragment.setArguments(bundle);
        return fragment;
    }



    @Override
    public void initData() {
        loadDataIfNeeded();
    }

    @Override
    public void initListener() {
        smartLayout.setOnRefreshListener(refreshLayout -> {
            loadGoods(LoadType.REFRESH);
        });

        smartLayout.setOnLoadMoreListener(refreshLayout -> {
            loadGoods(LoadType.LOAD);
        });
        // Calls from the adapter that carry a load type and a page are passed on to finishLoad
        // together with the refresh layout.
        adapter.setLoadListener((type, page, pageSize) -> finishLoad(type, smartLayout, page));
        adapter.setOnItemClickListener((view, position) -> {
            //详情
            MallNewGoods item = adapter.getData().get(position);
            MallNewDetailActivity.start(getActivity(), item.getId(), null, 0, null);
        });
    }

    @Override
    public void initView() {
        isPrepared = true;
        // Needs a Bundle holding key_id, so the fragment has to be created through newInstance;
        // without arguments this line throws.
        keyId = getArguments().getString("key_id");
        adapter = new MallNewSortSonAdapter(getActivity(), new ArrayList<>());
        StaggeredGridLayoutManager mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rcList.setLayoutManager(mStaggeredGridLayoutManager);
        rcList.setAdapter(adapter);
    }


    /**
     * 初始化数据
     */
    private void loadDataIfNeeded(){
        // Called from both initData and setUserVisibleHint, and loads only after both conditions
        // are met, whichever of them comes last.
        if (visible && isPrepared ) {
            if (smartLayout != null) {
                // 自动刷新会触发刷新回调去加载数据
                smartLayout.autoRefresh();
                // Both flags are cleared, so later visibility changes start no further automatic
                // refresh; only initView sets isPrepared again.
                isPrepared = false;
                visible=false;
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            visible=true;
            loadDataIfNeeded();
        } else {
            visible=false;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_video_son;
    }
}

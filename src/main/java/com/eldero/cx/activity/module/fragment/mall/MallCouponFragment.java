/*
 * Lists the user's coupons in a pull-to-refresh list and opens a shopping screen matching a coupon
 * when it is used. The start type from the arguments is passed to both the adapter and each
 * request. initData starts an automatic refresh, whose listener calls loadData. Load-more
 * responses are appended, and a page counter is shared between requests.
 */
package com.eldero.cx.activity.module.fragment.mall;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.activity.mall.MallDetailActivity;
import com.eldero.cx.activity.module.activity.mall.MallGoodsListActivity;
import com.eldero.cx.activity.module.activity.mall.MallMainActivity;
import com.eldero.cx.activity.module.activity.mall.MallSearchActivity;
import com.eldero.cx.activity.module.adapter.MallCouponAdapter;
import com.eldero.cx.activity.module.model.MallCouponBean;
import com.eldero.cx.activity.network.FastNetWorkMall;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.weights.RecyclerViewAtViewPager2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class MallCouponFragment extends BaseFragment {

    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerViewAtViewPager2 rcList;

    public MallCouponAdapter adapter;
    public int startType;
    /**
     * Next page to request. It is reset to 1 on refresh and incremented after each successful
     * response.
     */
    public int page = 1;

    /**
     * Stores startType in the arguments under "key_start". initView reads it back with 0 as the
     * default.
     */
    public static MallCouponFragment newInstance(int startType) {
        MallCouponFragment fragment = new MallCouponFragment();
        Bundle b = new Bundle();
        b.putInt("key_start", startType);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_no_title_bar_list;
    }

    /**
     * Uses adapter, so initView must have created it first.
     */
    @Override
    public void initListener() {
        smartLayout.setOnRefreshListener(refreshLayout -> {
            loadData(LoadType.REFRESH);
        });

        smartLayout.setOnLoadMoreListener(refreshLayout -> {
            loadData(LoadType.LOAD);
        });

        // Refresh and load-more finish through finishLoad when the adapter reports a status and
        // position. Failure paths call finishLoad directly with position 0.
        adapter.setLoadListener((status, pos, tag) -> {
            finishLoad(status, smartLayout, pos);
        });

        adapter.setListener(new MallCouponAdapter.OnAdapterClick() {
            @Override
            public void onCheckDetailClick(MallCouponBean couponBean, int position) {
                // Flips the coupon's select flag and redraws the whole list.
                couponBean.setSelect(!couponBean.isSelect());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onUseClick(MallCouponBean couponBean, int position) {
                // The coupon type picks the target. 0 opens the mall main screen on tab 0, 1 runs
                // a search by category code and name, 2 opens the item detail by item code, and 3
                // opens the goods list for this coupon id. Any other type does nothing.
                if(couponBean.getType()==1){
                    MallSearchActivity.startWithCode(getActivity(),1,couponBean.getCatCode(),couponBean.getCatName());
                }else if(couponBean.getType()==2){
                    MallDetailActivity.startByCode(getActivity(),0,couponBean.getItemCode());
                }else if(couponBean.getType()==0){
                    MallMainActivity.startWithTab(getActivity(),0);
                }else if(couponBean.getType()==3){
                    MallGoodsListActivity.start(getActivity(),"",1,couponBean.getCouponId());
                }
            }

            @Override
            public void onContentClick(MallCouponBean couponBean, int position) {

            }
        });
    }

    @Override
    public void initData() {
        // autoRefresh fires the refresh listener, so the first page arrives through
        // loadData(LoadType.REFRESH).
        smartLayout.autoRefresh();
    }

    @Override
    public void initView() {
        // Requires non-null arguments, which newInstance provides.
        startType = getArguments().getInt("key_start", 0);
        adapter = new MallCouponAdapter(getActivity(), startType, new ArrayList<>());
        rcList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcList.setAdapter(adapter);
    }

    /**
     * Example: a refresh sets page to 1, requests page 1, replaces the data and leaves page at 2.
     * A following load-more requests page 2 and appends.
     */
    private void loadData(LoadType loadType) {
        if (loadType == LoadType.REFRESH) {
            page = 1;
        }
        // The request handle is kept in the inherited call field.
        call = FastNetWorkMall.getInstance().getUserCoupon(page, startType, new ResponseCallBack<BaseResponse<List<MallCouponBean>>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<List<MallCouponBean>>> response) {
                // The list replaces the adapter's data on refresh and is added to it on load-more.
                // Page advances only on success, so a failed load-more asks for the same page
                // again.
                List<MallCouponBean> couponBeans = response.body().getData();
                if (loadType == LoadType.REFRESH) {
                    adapter.setData(couponBeans);
                } else {
                    adapter.addData(couponBeans);
                }
                adapter.notifyDataSetChanged();
                page++;
            }

            @Override
            public void onFailed(String errorMessage, int errorCode) {
                finishLoad(loadType, smartLayout, 0);
            }

            @Override
            public void onNetworkError(String errorMessage) {
                finishLoad(loadType, smartLayout, 0);
            }
        });

    }
}

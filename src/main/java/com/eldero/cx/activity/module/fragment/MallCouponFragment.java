/*
 * Lists coupons in a vertical list with pull-to-refresh and load-more, for the start value given
 * to newInstance. loadData starts an auto refresh straight away; its listener calls loadPage,
 * which requests the current page and start from ApiClient and replaces or appends the adapter's
 * data. A coupon can be toggled selected in place, and its use button opens a mall screen chosen
 * by the coupon's type.
 */
package com.eldero.cx.activity.module.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.activity.MallDetailActivity;
import com.eldero.cx.activity.module.activity.MallGoodsListActivity;
import com.eldero.cx.activity.module.activity.MallMainActivity;
import com.eldero.cx.activity.module.activity.MallSearchActivity;
import com.eldero.cx.activity.module.adapter.MallCouponAdapter;
import com.eldero.cx.activity.module.model.MallCouponBean;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.RecyclerViewAtViewPager2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;


import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.ApiCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class MallCouponFragment extends BaseFragment {
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerViewAtViewPager2 rcList;
    public int start;
    public MallCouponAdapter adapter;
    /**
     * Next page to request: 1 after a refresh, and incremented after each successful response.
     */
    public int page = 1;

    public static MallCouponFragment newInstance(int start) {
        MallCouponFragment fragment = new MallCouponFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_start", start);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_no_title_bar_list;
    }

    @Override
    public void loadData() {
        // Runs on every loadData call with no visibility check, and reloads from page 1 through
        // the refresh listener.
        smartLayout.autoRefresh();
    }

    @Override
    public void setListeners() {
        smartLayout.setOnRefreshListener(refreshLayout -> loadPage(LoadType.REFRESH));
        smartLayout.setOnLoadMoreListener(refreshLayout -> loadPage(LoadType.LOAD));
        // onSuccess does not call finishLoading. This listener forwards the adapter's load result,
        // with its total count, to it, while onFail and onError pass 0.
        adapter.setOnLoadResultListener((loadType, totalNum, newData) -> finishLoading(loadType, smartLayout, totalNum));
        adapter.setOnCouponItemListener(new MallCouponAdapter.OnCouponItemListener() {
            @Override
            public void onSelectClick(MallCouponBean mallCouponBean, int position) {
                // Flips the coupon's select flag and redraws the whole list without any request.
                mallCouponBean.setSelect(!mallCouponBean.isSelect());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemClick(MallCouponBean mallCouponBean, int position) {

            }

            @Override
            public void onUseClick(MallCouponBean mallCouponBean, int position) {
                // Type 1 opens search with the category code and name, 2 opens item detail by item
                // code, 0 opens the mall main screen on tab 0, and 3 opens the goods list for this
                // coupon id. Other types do nothing.
                if (mallCouponBean.getType() == 1) {
                    MallSearchActivity.startWithCode(getActivity(), 1, mallCouponBean.getCatCode(), mallCouponBean.getCatName());

                } else if (mallCouponBean.getType() == 2) {
                    MallDetailActivity.launchWithCode(getActivity(), 0, mallCouponBean.getItemCode());

                } else if (mallCouponBean.getType() == 0) {
                    MallMainActivity.startWithTab(getActivity(), 0);

                } else if (mallCouponBean.getType() == 3) {
                    MallGoodsListActivity.start(getActivity(), "", 1, mallCouponBean.getCouponId());
                }

            }
        });
    }

    @Override
    public void initView() {
        // Defaults to 0 when missing. The value goes both to the adapter and to every getCoupons
        // request. The adapter must exist before setListeners registers its listeners.
        start = getArguments().getInt("key_start",0);
        adapter = new MallCouponAdapter(getActivity(), start, new ArrayList<>());
        rcList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcList.setAdapter(adapter);
    }

    private void loadPage(LoadType loadType) {
        // For example, after page 3 has loaded, a pull-to-refresh resets page to 1. The request
        // asks for page 1, and success replaces the list and leaves page at 2.
        if (loadType == LoadType.REFRESH) {
            page = 1;
        }
        request = ApiClient.getInstance().getCoupons(page, start, new ApiCallback<BaseResponse<List<MallCouponBean>>>(getActivity()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<MallCouponBean>>> response) {
                        List<MallCouponBean> bodyList = response.body().getData();
                        if (loadType == LoadType.REFRESH) {
                            adapter.replaceData(bodyList);
                        } else {
                            adapter.addData(bodyList);
                        }
                        adapter.notifyDataSetChanged();
                        page++;

                    }

                    @Override
                    public void onFail(String errorMsg, int errorCode) {
                        finishLoading(loadType, smartLayout, 0);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        finishLoading(loadType, smartLayout, 0);
                    }
                });
    }
}

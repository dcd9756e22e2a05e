/*
 * Shows the user's exchange records as a paged list with pull-to-refresh and load-more. initData
 * starts a refresh, and the listeners from initListener route refresh and load-more to loadRecords
 * with a LoadType. loadRecords asks for the page held in page: a refresh first resets it to 1 and
 * replaces the list, while load-more appends. Tapping a record opens its detail page with the
 * balance taken from the intent.
 */
package com.eldero.cx.activity.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.adapter.PointsMallExchangeAdapter;
import com.eldero.cx.activity.module.model.PointsMallExchange;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.eldero.cx.activity.network.ApiManager;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 我的兑换记录
 */
public class PointsMallExchangeActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerView rcList;

    /**
     * Next page to request: a successful refresh leaves it at 2, and a following load-more asks
     * for page 2 and then moves it to 3.
     */
    public int page = 1;
    /**
     * Empty-state view placed in the list header; shown only when a refresh returns an empty or
     * null list.
     */
    public RelativeLayout emptyLayout;
    public PointsMallExchangeAdapter adapter;

    /**
     * Balance from "key_num", -1 when absent; only passed on when a record is opened.
     */
    public int num;

    @Override
    public void initView(Bundle savedInstanceState) {
        num = getIntent().getIntExtra("key_num", -1);
        setupTitleBar();
        adapter = new PointsMallExchangeAdapter(this, new ArrayList<>());
        rcList.setLayoutManager(new LinearLayoutManager(this));
        rcList.setAdapter(adapter);
        // The empty-state view is added as an adapter header, so it sits above any rows instead of
        // replacing the list.
        View notDataView = getLayoutInflater().inflate(R.layout.layout_not_data_head, null);
        emptyLayout = notDataView.findViewById(R.id.rl_not_data);
        emptyLayout.setBackgroundColor(getResources().getColor(R.color.white));
        adapter.setHeaderView(notDataView);
    }

    @Override
    public void initData() {
        // Starts a refresh programmatically, which runs the REFRESH listener registered in
        // initListener.
        smartLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        smartLayout.setOnRefreshListener(layout -> loadRecords(LoadType.REFRESH));
        smartLayout.setOnLoadMoreListener(layout -> loadRecords(LoadType.LOAD));
        // The adapter's load callback is forwarded to finishLoad with the refresh layout and the
        // reported position.
        adapter.setOnLoadListener((type, position, viewType) -> finishLoad(type, smartLayout, position));
        adapter.setOnItemClickListener((view, position) -> {
            // The record at the tapped position supplies the id for the detail page.
            PointsExchangeSuccessActivity.start(this, adapter.getData().get(position).getId(), num);
        });
    }

    /**
     * 我的兑换记录
     */
    private void loadRecords(LoadType type) {
        if (type == LoadType.REFRESH) {
            // Only a refresh goes back to page 1; load-more keeps the current page.
            page = 1;
        }
        call = ApiManager.getInstance().getExchangeRecords(page, new ApiCallback<BaseResponse<List<PointsMallExchange>>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<List<PointsMallExchange>>> response) {
                // On refresh the list is replaced and the empty view toggled; on load-more rows
                // are appended. page rises only here, so a failed request retries the same page
                // next time.
                List<PointsMallExchange> list = response.body().getData();
                if (type == LoadType.REFRESH) {
                    emptyLayout.setVisibility(ListUtils.isEmpty(list) ? View.VISIBLE : View.GONE);
                    adapter.setData(list);
                } else {
                    adapter.addData(list);
                }
                adapter.notifyDataSetChanged();
                page++;
            }

            @Override
            public void onFail(String s, int code) {
                // Failure and error both end the refresh or load-more with position 0 and leave
                // page unchanged.
                finishLoad(type, smartLayout, 0);
            }

            @Override
            public void onError(String msg) {
                finishLoad(type, smartLayout, 0);
            }
        });
    }

    /**
     * setup title
     */
    private void setupTitleBar() {
        titleBar.setTitle("兑换记录");
        titleBar.setLeftIcon(R.drawable.icon_back);
        titleBar.setOnLeftClickListener(() -> {
            finish();
        });
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int setParentView() {
        return R.layout.activity_base_list_new;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Opens the record list; the balance is only handed on to the record pages.
     */
    public static void start(Activity activity, int num) {
        Intent intent = new Intent(activity, PointsMallExchangeActivity.class);
        intent.putExtra("key_num", num);
        activity.startActivity(intent);
    }
}

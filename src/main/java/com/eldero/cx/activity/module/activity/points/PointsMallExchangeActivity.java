/*
 * Lists the user's exchange records in pages with pull-to-refresh and load-more. initData starts
 * an automatic refresh, which fires the refresh listener set in initListener; each request loads
 * the page in pageIndex and advances it on success. The balance from the "key_num" extra is passed
 * on unchanged when a record is opened.
 */
package com.eldero.cx.activity.module.activity.points;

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
import com.eldero.cx.activity.network.FastNetWork;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class PointsMallExchangeActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    public TitleBarView                  titleBar;
    @BindView(R.id.rcv_list)
    public RecyclerView                  rcList;
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout            smartLayout;

    /**
     * The next page to request, starting at 1. A refresh resets it to 1 and every successful reply
     * adds 1; for example, refresh loads page 1 and leaves 2, then load-more asks for page 2 and
     * leaves 3.
     */
    public int                   pageIndex = 1;
    public PointsMallExchangeAdapter adapter;
    public RelativeLayout        emptyView;
    /**
     * Not used for any logic here; it is handed to the record detail page.
     */
    public int                   exchangeNum;

    @Override
    public int setParentView()
    {
        return R.layout.activity_base_list_new;
    }

    @Override
    public boolean isImmersionBarEnabled()
    {
        return true;
    }

    @Override
    public void initData()
    {
        // 初始化数据
        smartLayout.autoRefresh();
    }

    @Override
    public void initView(Bundle savedInstanceState)
    {
        exchangeNum = getIntent().getIntExtra("key_num", -1);
        initTitleBar();
        {
            adapter = new PointsMallExchangeAdapter(this, new ArrayList<>());
            rcList.setLayoutManager(new LinearLayoutManager(this));
            rcList.setAdapter(adapter);
            
            // 设置空页面
            View headView = this.getLayoutInflater().inflate(R.layout.layout_not_data_head, null);
            // The empty placeholder sits in the adapter's header, so showing or hiding it does not
            // change the record list.
            emptyView = headView.findViewById(R.id.rl_not_data);
            emptyView.setBackgroundColor(getResources().getColor(R.color.white));
            adapter.setHeaderView(headView);
        }
    }

    private void initTitleBar()
    {
        titleBar.setCentreTitle("兑换记录");
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setLeftClickListener(this::finish);
    }

    @Override
    public void initListener()
    {
        smartLayout.setOnRefreshListener(refreshLayout -> loadExchangeRecords(LoadType.REFRESH));
        smartLayout.setOnLoadMoreListener(refreshLayout -> loadExchangeRecords(LoadType.LOAD));

        // The adapter reports how many items a load returned, and finishLoad uses that size to end
        // the refresh or load-more state.
        adapter.setLoadListener((type, size, position) -> finishLoad(type, smartLayout, size));
        adapter.setOnItemClickListener((view, position) -> PointsExchangeSuccessActivity.start(this,
                                                                          adapter.getData().get(position).getId(),
                                                                          exchangeNum));
    }

    private void loadExchangeRecords(LoadType loadType)
    {
        if (loadType == LoadType.REFRESH)
        {
            pageIndex = 1;
        }

        // The request handle is stored in call, a field this class does not declare.
        call = FastNetWork.getInstance().getExchangeRecordsByUserId(pageIndex,
                                     new ResponseCallBack<BaseResponse<List<PointsMallExchange>>>(this)
        {
            @Override
            public void onSucceed(retrofit2.Response<BaseResponse<List<PointsMallExchange>>> response)
            {
                List<PointsMallExchange> records = response.body().getData();

                if (loadType == LoadType.REFRESH)
                {
                    // Only a refresh decides the empty state; a load-more that returns nothing
                    // leaves the placeholder as it was.
                    emptyView.setVisibility(CollectionUtils.isEmpty(records) ? View.VISIBLE : View.GONE);
                    adapter.setData(records);
                }
                else
                {
                    adapter.addData(records);
                }

                adapter.notifyDataSetChanged();
                // Advanced only on success, so a failed load-more retries the same page.
                pageIndex++;
            }

            @Override
            public void onFailed(String msg, int code)
            {
                // A failure ends the spinner with a size of zero and leaves the list and the page
                // index unchanged.
                finishLoad(loadType, smartLayout, 0);
            }

            @Override
            public void onNetworkError(String msg)
            {
                finishLoad(loadType, smartLayout, 0);
            }
        });
    }

    @Override
    public void onClick(View v)
    {
    }

    public static void start(Activity activity, int exchangeNum)
    {
        Intent intent = new Intent(activity, PointsMallExchangeActivity.class);
        // Read back in initView with a default of -1.
        intent.putExtra("key_num", exchangeNum);
        activity.startActivity(intent);
    }
}

/*
 * Shows a paged list of points records with pull-to-refresh and load-more. initView builds an
 * empty adapter whose header holds the "no records" placeholder. initData starts a refresh, and
 * initListener routes refreshes and load-more requests into loadData. loadData requests the page
 * held in pageIndex, then either replaces or appends the adapter data and advances the page.
 * Failures report a size of 0 to the base class's finishLoad, and the adapter's load listener
 * reports the size it received.
 */
package com.eldero.cx.activity.module.activity.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.adapter.PointsAdapter;
import com.eldero.cx.activity.module.model.PointsBean;
import com.eldero.cx.activity.network.FastNetWorkMall;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 金币记录
 */
public class MallPointsRecordActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerView rcvList;
    public RelativeLayout emptyLayout;
    public PointsAdapter adapter;
    /**
     * Next page to request. Refresh sets it back to 1, and each successful response adds one, so
     * after the first refresh a load-more asks for page 2.
     */
    public int pageIndex = 1;

    /**
     * 填充View
     */
    @Override
    public int setParentView() {
        // Uses the same layout resource as MallRefundActivity. It supplies the title_bar,
        // smart_layout and rcv_list views bound above.
        return R.layout.activity_mall_refund;
    }

    /**
     * 初始化
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar();
        adapter = new PointsAdapter(this, new ArrayList<>(), 1);
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(adapter);
        // The placeholder is added as the adapter's header instead of being placed in the layout.
        // emptyLayout is kept so loadData can show or hide it after each refresh.
        View headView = getLayoutInflater().inflate(R.layout.layout_not_data_head_mall, null);
        emptyLayout = headView.findViewById(R.id.rl_not_data);
        ((ImageView) headView.findViewById(R.id.iv_image)).setImageResource(R.drawable.icon_mall_order_empty);
        ((TextView) headView.findViewById(R.id.tv_title)).setText("暂无记录");
        ((TextView) headView.findViewById(R.id.tv_title)).setTextColor(getResources().getColor(R.color.core_text_color_secondary));
        // The content line and the stroll button are hidden, so the placeholder shows only the
        // image and the "暂无记录" title.
        headView.findViewById(R.id.tv_content).setVisibility(View.GONE);
        headView.findViewById(R.id.tv_stroll).setVisibility(View.GONE);
        adapter.setHeaderView(headView);
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MallPointsRecordActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // The refresh fires the refresh listener set in initListener, and that listener calls
        // loadData(REFRESH) for page 1.
        smartLayout.autoRefresh();

    }

    /**
     * titlebar
     */
    private void initTitleBar() {
        titleBar.setCentreTitle("金币记录");
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setLeftClickListener(this::finish);
    }

    /**
     * 初始化监听
     */
    @Override
    public void initListener() {
        smartLayout.setOnRefreshListener(view -> {
            loadData(LoadType.REFRESH);
        });
        smartLayout.setOnLoadMoreListener(view -> loadData(LoadType.LOAD));
        // Whatever count the adapter reports is handed to the base class's finishLoad, together
        // with the load type and the refresh layout.
        adapter.setLoadListener((type, size, currentPage) -> finishLoad(type, smartLayout, size));
    }


    private void loadData(LoadType loadType) {
        if (loadType == LoadType.REFRESH) {
            pageIndex = 1;
        }
        // The request is stored in the base class's call field.
        call = FastNetWorkMall.getInstance().getPointRecord(pageIndex, new ResponseCallBack<BaseResponse<List<PointsBean>>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<List<PointsBean>>> response) {
                List<PointsBean> pointsBeans = response.body().getData();
                if (loadType == LoadType.REFRESH){
                    // The empty state is only updated on a refresh. A load-more that returns
                    // nothing leaves the placeholder as it was.
                    emptyLayout.setVisibility(CollectionUtils.isEmpty(pointsBeans) ? View.VISIBLE : View.GONE);
                    adapter.setData(pointsBeans);
                }else {
                    adapter.addData(pointsBeans);
                }
                adapter.notifyDataSetChanged();
                // The page advances even when the returned list is empty.
                pageIndex++;
            }

            @Override
            public void onFailed(String message, int errorType) {
                // A size of 0 is passed so finishLoad is told that nothing was loaded for this
                // request.
                finishLoad(loadType, smartLayout, 0);
            }

            @Override
            public void onNetworkError(String message) {
                finishLoad(loadType, smartLayout, 0);
            }
        });
    }
}

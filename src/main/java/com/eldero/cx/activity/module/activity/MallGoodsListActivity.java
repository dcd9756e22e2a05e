/*
 * Shows a paged list of mall goods with pull-to-refresh and load-more, set up from the title, type
 * and coupon id extras that start() puts on the intent. initView reads those extras, builds the
 * title bar and creates the adapter with an empty-state header, and initListener needs that
 * adapter, so initView has to run first. initData calls autoRefresh, which fires the refresh
 * listener, which calls loadData. loadData asks MallApiManager for page pageIndex; on success it
 * replaces or appends the adapter data and moves pageIndex on, and on failure it ends the refresh
 * or load through finishLoad with a size of 0.
 */
package com.eldero.cx.activity.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.eldero.cx.activity.module.adapter.MallGoodsListAdapter;
import com.eldero.cx.activity.module.model.MallSpikeBean;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.eldero.cx.activity.network.MallApiManager;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 商品列表
 */
public class MallGoodsListActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerView rcvList;

    /**
     * Type codes passed to getGoodsList; TYPE_SPECIAL also forces a fixed title in initTitleBar.
     */
    public static final int TYPE_NORMAL = 0;//每日上新
    public static final int TYPE_SPECIAL = 1;//优惠专区

    /**
     * Next page to request: set to 1 on refresh and raised only after a successful response, so a
     * failed load-more asks for the same page again.
     */
    public int pageIndex = 1;
    public int type;
    public String title;
    /**
     * Stays 0 when the intent has no coupon extra, and is passed to the goods request as is.
     */
    public long couponId;

    /**
     * Empty-state block inside the adapter header; loadData toggles its visibility only after a
     * refresh.
     */
    public RelativeLayout emptyLayout;
    public MallGoodsListAdapter adapter;

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int setParentView() {
        // This layout must contain title_bar, smart_layout and rcv_list, because the view binding
        // requires all three ids.
        return R.layout.activity_mall_refund;
    }

    @Override
    public void initData() {
        // Starts the first page load: autoRefresh triggers the refresh listener set in
        // initListener, which calls loadData(REFRESH).
        smartLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        smartLayout.setOnRefreshListener(refreshLayout -> loadData(LoadType.REFRESH));

        smartLayout.setOnLoadMoreListener(loadMoreLayout -> loadData(LoadType.LOAD));

        // The adapter reports how many items a load brought, and that count goes to finishLoad so
        // the refresh or load-more state can end.
        adapter.setOnLoadHelper((loadType, size, pageStart) -> finishLoad(loadType, smartLayout, size));

        // Opens the detail page for the clicked item's id, looked up by position in the adapter
        // data.
        adapter.setOnItemClickListener((view, position) ->
                MallDetailActivity.launchWithCode(MallGoodsListActivity.this, 0, adapter.getData().get(position).getId()));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Without extras, title is null, type is TYPE_NORMAL and couponId is 0.
        title = getIntent().getStringExtra("key_title");
        type = getIntent().getIntExtra("key_type", TYPE_NORMAL);
        couponId = getIntent().getLongExtra("key_coupon_id", 0L);
        initTitleBar();
        // The adapter starts empty; loadData fills it later through setData or addData.
        adapter = new MallGoodsListAdapter(this, new ArrayList<>());
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(adapter);
        // The header is inflated with no parent and added to the adapter below; emptyLayout is
        // kept so loadData can show or hide it.
        View headView = getLayoutInflater().inflate(R.layout.layout_not_data_head_mall, null);
        emptyLayout = headView.findViewById(R.id.rl_not_data);
        ((ImageView) headView.findViewById(R.id.iv_image)).setImageResource(R.drawable.icon_mall_order_empty);
        ((TextView) headView.findViewById(R.id.tv_title)).setText("暂无商品");
        ((TextView) headView.findViewById(R.id.tv_title)).setTextColor(getResources().getColor(R.color.core_text_color_secondary));
        // The content text and the stroll button are hidden so the empty state shows only the icon
        // and the "暂无商品" title.
        headView.findViewById(R.id.tv_content).setVisibility(View.GONE);
        headView.findViewById(R.id.tv_stroll).setVisibility(View.GONE);
        adapter.setHeaderView(headView);
    }

    /**
     * Chooses the title in order: TYPE_SPECIAL always gives "优惠专区"; otherwise a non-empty extra
     * title is used; otherwise "每日上新". For example, type 0 with title "" gives "每日上新".
     */
    private void initTitleBar() {
        // This local shadows the field, so the field is read through
        // MallGoodsListActivity.this.title.
        String title;
        if (type == TYPE_SPECIAL) {
            title = "优惠专区";
        } else if (!TextUtils.isEmpty(MallGoodsListActivity.this.title)) {
            title = MallGoodsListActivity.this.title;
        } else {
            title = "每日上新";
        }
        titleBar.setTitleText(title);
        titleBar.setLeftIcon(R.drawable.icon_back);
        titleBar.setOnBackClickListener(new TitleBarView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                MallGoodsListActivity.this.finish();
            }
        });
    }

    /**
     * 启动
     *
     * @param activity
     */
    public static void start(Activity activity, String title, int type, long couponId) {
        // These extra keys must match the ones read in initView.
        Intent intent = new Intent(activity, MallGoodsListActivity.class);
        intent.putExtra("key_title", title);
        intent.putExtra("key_type", type);
        intent.putExtra("key_coupon_id", couponId);
        activity.startActivity(intent);
    }

    private void loadData(LoadType loadType) {
        if (loadType == LoadType.REFRESH) {
            // A refresh always starts again from page 1.
            pageIndex = 1;
        }
        // The request handle is kept in the inherited call field.
        call = MallApiManager.getInstance().getGoodsList(type, couponId, pageIndex, new ApiCallback<BaseResponse<List<MallSpikeBean>>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<List<MallSpikeBean>>> response) {
                List<MallSpikeBean> data = response.body().getData();
                if (loadType == LoadType.REFRESH) {
                    // The empty state is decided only on refresh, so a load-more that returns
                    // nothing leaves it hidden.
                    emptyLayout.setVisibility(ListUtils.isEmpty(data) ? View.VISIBLE : View.GONE);
                    adapter.setData(data);
                } else {
                    adapter.addData(data);
                }
                // One full redraw covers both the replaced list and the appended one.
                adapter.notifyDataSetChanged();
                // For example, a refresh loads page 1 and sets pageIndex to 2, so the next
                // load-more asks for page 2.
                pageIndex++;
            }

            @Override
            public void onFail(String message, int code) {
                // Fail and error paths both end the load with size 0 and leave pageIndex as it
                // was.
                finishLoad(loadType, smartLayout, 0);
            }

            @Override
            public void onError(String message) {
                finishLoad(loadType, smartLayout, 0);
            }
        });
    }
}

/*
 * Shows a paged, pull-to-refresh list of mall products for one listing type, opened through start
 * with a title, a type and an optional coupon id. initView reads those extras, sets the title bar,
 * attaches the adapter and installs a header that serves as the empty-state placeholder. initData
 * calls autoRefresh, and the refresh listener registered in initListener then runs the first
 * loadData. Each loadData call sends the type, couponId and pageIndex to FastNetWorkMall. On
 * success, a refresh replaces the list and a load-more appends to it.
 */
package com.eldero.cx.activity.module.activity.mall;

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
import com.eldero.cx.activity.network.FastNetWorkMall;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class MallGoodsListActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerView rcvList;

    /**
     * These type values are passed unchanged to loadProducts. TYPE_NEW_ARRIVAL is also the
     * fallback when the intent has no key_type extra.
     */
    public static final int TYPE_NEW_ARRIVAL = 0;
    public static final int TYPE_SPECIAL_OFFER = 1; // 优惠专区
    public String title;
    public int type;
    /**
     * This is the page number for the next request. It starts at 1 and advances only after a
     * successful response.
     */
    public int pageIndex = 1;
    public String couponId;

    /**
     * The extra keys written here must match the keys initView reads back. couponId may be null,
     * and it is forwarded as-is to loadProducts.
     */
    public static void start(Activity activity, String title, int type, String couponId) {
        Intent intent = new Intent(activity, MallGoodsListActivity.class);
        intent.putExtra("key_title", title);
        intent.putExtra("key_type", type);
        intent.putExtra("key_coupon_id", couponId);
        activity.startActivity(intent);
    }

    @Override
    public int setParentView() {
        return R.layout.activity_mall_refund;
    }

    private void initTitleBar() {
        // TYPE_SPECIAL_OFFER always gets its fixed title and ignores the passed title. Any other
        // type uses the passed title, or the default text when that title is null or empty.
        titleBar.setCentreTitle(type == TYPE_SPECIAL_OFFER ? "优惠专区" : (TextUtils.isEmpty(title) ? "每日上新" : title));
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setLeftClickListener(() -> finish());
    }

    @Override
    public void initData() {
        // autoRefresh only starts the refresh state, and the listener set in initListener performs
        // the actual loadData(REFRESH). That listener must be registered before the refresh fires.
        smartLayout.autoRefresh();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title=getIntent().getStringExtra("key_title");
        type=getIntent().getIntExtra("key_type",TYPE_NEW_ARRIVAL);
        couponId=getIntent().getStringExtra("key_coupon_id");
        initTitleBar();
        adapter = new MallGoodsListAdapter(this, new ArrayList<>());
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(adapter);


        // The header stays attached even when there is data. Its rl_not_data container is kept as
        // emptyView so loadData can show or hide only that part.
        View headView = getLayoutInflater().inflate(R.layout.layout_not_data_head_mall, null);
        emptyView = headView.findViewById(R.id.rl_not_data);
        ImageView iv_image = headView.findViewById(R.id.iv_image);
        TextView tv_title = headView.findViewById(R.id.tv_title);
        headView.findViewById(R.id.tv_content).setVisibility(View.GONE);
        headView.findViewById(R.id.tv_stroll).setVisibility(View.GONE);
        iv_image.setImageResource(R.drawable.icon_mall_order_empty);
        tv_title.setText("暂无商品");
        tv_title.setTextColor(getResources().getColor(R.color.core_text_color_secondary));
        adapter.setHeaderView(headView);
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    public RelativeLayout emptyView;
    public MallGoodsListAdapter adapter;

    @Override
    public void initListener() {
        smartLayout.setOnRefreshListener(layout -> {
            loadData(LoadType.REFRESH);
        });
        smartLayout.setOnLoadMoreListener(layout -> {
            loadData(LoadType.LOAD);
        });

        // Ends the refresh or load-more animation using the type and count that the adapter
        // reports.
        adapter.setLoadListener((type, mallOrder, pos) -> finishLoad(type, smartLayout, mallOrder));

        adapter.setOnItemClickListener((itemView, pos) -> {
            // pos indexes the adapter's data list directly. The id of the tapped product then
            // opens the detail page in normal mode.
            MallDetailActivity.startById(this, MallDetailActivity.TYPE_NORMAL, adapter.getData().get(pos).getId());
        });
    }

    private void loadData(LoadType loadType) {
        // A refresh restarts paging from 1, so the next successful response replaces the list
        // rather than appending to it.
        if (loadType == LoadType.REFRESH) {
            pageIndex = 1;
        }
        call = FastNetWorkMall.getInstance().loadProducts(type, couponId, pageIndex, new ResponseCallBack<BaseResponse<List<MallSpikeBean>>>(MallGoodsListActivity.this) {
            @Override
            public void onSucceed(Response<BaseResponse<List<MallSpikeBean>>> response) {
                List<MallSpikeBean> mallSpikeList = response.body().getData();
                if (loadType == LoadType.REFRESH) {
                    // The empty placeholder is updated only on refresh. A load-more that returns
                    // nothing leaves it hidden.
                    emptyView.setVisibility(CollectionUtils.isEmpty(mallSpikeList)?View.VISIBLE:View.GONE);
                    adapter.setData(mallSpikeList);
                } else {
                    adapter.addData(mallSpikeList);
                }
                adapter.notifyDataSetChanged();
                // For example, a refresh fetches page 1 and leaves pageIndex at 2, and the next
                // load-more fetches page 2. A failed call does not increment, so a retry requests
                // the same page again.
                pageIndex++;
            }

            @Override
            public void onFailed(String message, int code) {
                // A count of 0 is reported so the refresh or load-more indicator stops even though
                // nothing was loaded.
                finishLoad(loadType, smartLayout, 0);
            }

            @Override
            public void onNetworkError(String message) {
                finishLoad(loadType, smartLayout, 0);
            }
        });
    }

}

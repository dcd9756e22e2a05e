/*
 * Searches takeaway shops by keyword near a location passed in by launch, and shows the results in
 * a paged, pull-to-refresh list. Tapping the search icon stores the keyword and starts an
 * automatic refresh; the refresh and load-more listeners both call loadShops, which requests one
 * page and either replaces or appends the adapter's data. The page counter, keyword and
 * coordinates are shared fields, so load-more keeps using the last searched keyword even if the
 * text box has changed since.
 */
package com.eldero.cx.activity.module.activity.takeaway;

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
import com.eldero.cx.activity.module.adapter.TakeawayShopAdapter;
import com.eldero.cx.activity.module.dialog.TqProgressDialog;
import com.eldero.cx.activity.module.model.TakeawayShop;
import com.eldero.cx.activity.network.FastNetWorkTakeaway;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.weights.EditTextWithDel;
import com.eldero.cx.activity.weights.TitleBarView;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 外卖搜索
 */
public class  TakeawaySearchActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.et_search)
    public EditTextWithDel etSearch;
    @BindView(R.id.iv_search)
    public ImageView ivSearch;
    @BindView(R.id.smart_layout_shop)
    public SmartRefreshLayout smartLayoutShop;
    @BindView(R.id.rcv_list_shop)
    public RecyclerView rcvListShop;
    @BindView(R.id.rl_not_search)
    public RelativeLayout rlNotSearch;
    public TakeawayShopAdapter shopAdapter;
    /**
     * Not-found layout inside the list header; only a refresh toggles it, showing it when no shops
     * come back.
     */
    public RelativeLayout emptyView;
    /**
     * 页码
     */
    public int page = 1;
    /**
     * Read from the "key_lat" extra, null if the activity was started without it; passed to every
     * search request unchanged.
     */
    public String latitude;
    public String longitude;
    /**
     * Set only by search(), at the moment the icon is tapped.
     */
    public String keyword;

    @Override
    public int setParentView() {
        return  R.layout.activity_takeaway_search;
    }

    private void initTitleBar() {
        titleBar.setCentreTitle("店铺搜索");
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setLeftClickListener(() -> {
            finish();
        });
    }

    private void search() {
        keyword = etSearch.getText().toString();
        // An empty box shows a hint and the not-searched panel in place of the list, and sends no
        // request.
        if (TextUtils.isEmpty(keyword)) {
            toastIfResumed("请输入关键词进行搜索");
            rlNotSearch.setVisibility(View.VISIBLE);
            smartLayoutShop.setVisibility(View.GONE);
            return;
        }
        rlNotSearch.setVisibility(View.GONE);
        smartLayoutShop.setVisibility(View.VISIBLE);
        // autoRefresh fires the refresh listener set in initListener, which loads page 1 for the
        // stored keyword.
        smartLayoutShop.autoRefresh();

    }

    @Override
    public void doOnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                search();
                break;
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Pull-down starts over from page 1; pull-up asks for the next page.
        smartLayoutShop.setOnRefreshListener(refreshLayout -> {
            loadShops(LoadType.REFRESH);
        });
        smartLayoutShop.setOnLoadMoreListener(refreshLayout -> {
            loadShops(LoadType.LOAD);
        });

        // shopAdapter is created in initView, so this requires initView to have run first; the
        // adapter reports each load's type and item count, which are passed on to finishLoad with
        // the refresh layout.
        shopAdapter.setLoadListener((loadType, size, isAll) -> {
            finishLoad(loadType, smartLayoutShop, size);
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        latitude = getIntent().getStringExtra("key_lat");
        longitude = getIntent().getStringExtra("key_lon");
        initTitleBar();
        ivSearch.setOnClickListener(this);
        // Starts empty; shops only arrive through loadShops.
        shopAdapter = new TakeawayShopAdapter(this, new ArrayList<>());
        rcvListShop.setLayoutManager(new LinearLayoutManager(this));
        rcvListShop.setAdapter(shopAdapter);
        // 添加空布局
        View headerView = getLayoutInflater().inflate(R.layout.layout_not_data_head_mall_new, null);
        emptyView = headerView.findViewById(R.id.rl_not_data);
        ImageView imageView = (ImageView) headerView.findViewById(R.id.iv_image);
        imageView.setImageResource(R.drawable.icon_mall_order_empty);
        TextView tvContent_ = (TextView) headerView.findViewById(R.id.tv_content);
        tvContent_.setText("未搜到相关店铺");
        tvContent_.setTextColor(getResources().getColor(R.color.core_text_color_secondary));
        // The shared not-found header has a title and a stroll button that this screen hides,
        // leaving only the icon and message.
        headerView.findViewById(R.id.tv_title).setVisibility(View.GONE);
        headerView.findViewById(R.id.tv_stroll).setVisibility(View.GONE);
        // The not-found message is added as the adapter's header, so it sits inside the list
        // instead of replacing it.
        shopAdapter.setHeaderView(headerView);
    }
    @Override
    public boolean isImmersionBarEnabled() {
       return true;
    }
    public static void launch(Activity activity, String latitude, String longitude) {
        Intent intent = new Intent(activity, TakeawaySearchActivity.class);
        intent.putExtra("key_lat", latitude);
        intent.putExtra("key_lon", longitude);
        activity.startActivity(intent);
    }
    /**
     * 获取外卖店铺
     */
    private void loadShops(final LoadType loadType) {
        if (loadType == LoadType.REFRESH) {
            // Example: a refresh sets page to 1, loads it and leaves page at 2; the next load-more
            // asks for page 2 and leaves 3.
            page = 1;
        }
        TqProgressDialog.showDialog(this);
        // Only page, coordinates and keyword vary between calls; the other arguments are always
        // false, 0 and null.
        call = FastNetWorkTakeaway.getInstance().searchStorePage(page, false,0, latitude, longitude,keyword,null, new ResponseCallBack<BaseResponse<List<TakeawayShop>>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<List<TakeawayShop>>> response) {
                List<TakeawayShop> storeList = response.body().getData();
                if (loadType == LoadType.REFRESH) {
                    // Only refreshes decide the empty view, so a load-more that returns nothing
                    // leaves it as it was.
                    emptyView.setVisibility(CollectionUtils.isEmpty(storeList) ? View.VISIBLE : View.GONE);
                    shopAdapter.setData(storeList);
                } else {
                    shopAdapter.addData(storeList);
                }
                shopAdapter.notifyDataSetChanged();
                // The counter only advances on success, so after a failed load-more the next
                // attempt requests the same page again.
                page++;
            }
            @Override
            public void onFailed(String msg, int code) {
                // Both failure paths report 0 items to finishLoad for the same load type.
                finishLoad(loadType, smartLayoutShop, 0);
            }

            @Override
            public void onNetworkError(String errorMsg) {
                finishLoad(loadType, smartLayoutShop, 0);
            }
        });
    }
}

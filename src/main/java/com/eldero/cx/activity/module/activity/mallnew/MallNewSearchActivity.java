/*
 * Searches the mall by keyword for either goods or shops and shows paged results in one of two
 * pull-to-refresh lists. Startup, the search icon and a filter choice all go through doSearch,
 * which reads the keyword and auto-refreshes the list for the current type. The refresh and
 * load-more listeners then call requestData, which calls the matching search API and fills that
 * list's adapter. Both lists share the page counter and the keyword field, and searchType picks
 * which list, API and adapter are used. On failure the load is finished through finishLoad; on
 * success the data is replaced or appended and the page advances.
 */
package com.eldero.cx.activity.module.activity.mallnew;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.adapter.MallNewShopAdapter;
import com.eldero.cx.activity.module.adapter.MallNewSortSonAdapter;
import com.eldero.cx.activity.module.model.MallNewGoods;
import com.eldero.cx.activity.module.model.MallNewShop;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.EditTextWithDel;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.eldero.cx.activity.module.dialog.LoadingHelper;
import com.eldero.cx.activity.network.ApiBannerClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.weights.PopWindowSelectorUtils;
import com.eldero.cx.activity.weights.SelectorPopupWindow;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class MallNewSearchActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;

    @BindView(R.id.et_search)
    public EditTextWithDel etSearch;

    @BindView(R.id.iv_search)
    public ImageView ivSearch;

    @BindView(R.id.tv_multiple)
    public TextView tvMultiple;

    @BindView(R.id.view_transparent)
    public View viewTransparent;

    @BindView(R.id.rcv_list_goods)
    public RecyclerView rcvListGoods;

    @BindView(R.id.rcv_list_shop)
    public RecyclerView rcvListShop;

    @BindView(R.id.smart_layout_goods)
    public SmartRefreshLayout smartLayoutGoods;

    @BindView(R.id.smart_layout_shop)
    public SmartRefreshLayout smartLayoutShop;

    @BindView(R.id.rl_not_search)
    public RelativeLayout rlNotSearch;

    // 分页
    private int page = 1;

    // 分类搜索 0商品 1店铺
    private int searchType = 0;
    /**
     * Goods results go to goodsAdapter and shop results to shopAdapter; each keeps its own data
     * and header view, while the page counter is shared.
     */
    private MallNewSortSonAdapter goodsAdapter;
    private MallNewShopAdapter shopAdapter;

    /**
     * Replaced each time the filter label is clicked, so the item and dismiss handlers always act
     * on the popup shown last.
     */
    private SelectorPopupWindow filterPopup;

    /**
     * requestData shows the empty view after a refresh that returns no items and hides it
     * otherwise; load-more leaves it as it is.
     */
    private RelativeLayout goodsEmptyView;
    private RelativeLayout shopEmptyView;

    /**
     * Set only by doSearch, so load-more keeps using the last searched keyword even if the text
     * field has been edited since then.
     */
    private String keyword;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, MallNewSearchActivity.class));
    }

    @Override
    public int setParentView() {
        return R.layout.activity_mall_new_search;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(false);
        initTitleBar();
        tvMultiple.setOnClickListener(this);
        ivSearch.setOnClickListener(this);

        // 搜到的商品列表
        goodsAdapter = new MallNewSortSonAdapter(this, new ArrayList<>());
        StaggeredGridLayoutManager goodsMnager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rcvListGoods.setLayoutManager(goodsMnager);
        rcvListGoods.setAdapter(goodsAdapter);

        // Inflated without a parent so it can be given to the adapter as a header; the goods
        // version shows its message in tv_title and hides tv_content and tv_stroll.
        View not_head_layout = getLayoutInflater().inflate(R.layout.layout_not_data_head_mall_new, null);
        goodsEmptyView = not_head_layout.findViewById(R.id.rl_not_data);
        ImageView iv_image = ((ImageView) not_head_layout.findViewById(R.id.iv_image));
        iv_image.setImageResource(R.drawable.icon_mall_order_empty);
        ((TextView) not_head_layout.findViewById(R.id.tv_title)).setText("未搜到相关商品");
        ((TextView) not_head_layout.findViewById(R.id.tv_title)).setTextColor(getResources().getColor(R.color.core_text_color_secondary));
        not_head_layout.findViewById(R.id.tv_content).setVisibility(View.GONE);
        not_head_layout.findViewById(R.id.tv_stroll).setVisibility(View.GONE);
        goodsAdapter.setHeaderView(not_head_layout);

        // 搜到的店铺列表
        shopAdapter = new MallNewShopAdapter(this, new ArrayList<>());
        rcvListShop.setLayoutManager(new LinearLayoutManager(this));
        rcvListShop.setAdapter(shopAdapter);

        // Inflated a second time, so each adapter gets its own header instance; the shop version
        // shows its message in tv_content and hides tv_title instead.
        not_head_layout = getLayoutInflater().inflate(R.layout.layout_not_data_head_mall_new, null);
        shopEmptyView = not_head_layout.findViewById(R.id.rl_not_data);
        iv_image = ((ImageView) not_head_layout.findViewById(R.id.iv_image));
        iv_image.setImageResource(R.drawable.icon_mall_order_empty);
        ((TextView) not_head_layout.findViewById(R.id.tv_content)).setText("未搜到相关店铺");
        ((TextView) not_head_layout.findViewById(R.id.tv_content)).setTextColor(getResources().getColor(R.color.core_text_color_secondary));
        not_head_layout.findViewById(R.id.tv_title).setVisibility(View.GONE);
        not_head_layout.findViewById(R.id.tv_stroll).setVisibility(View.GONE);
        shopAdapter.setHeaderView(not_head_layout);
    }

    @Override
    public void initListener() {
        // 商品
        smartLayoutGoods.setOnRefreshListener(this::onGoodsRefresh);
        // Refresh and load-more from both layouts lead to requestData, which picks its API by
        // searchType at that moment, not by which layout fired.
        smartLayoutGoods.setOnLoadMoreListener(this::onGoodsLoadMore);
        // The adapters' load-status callbacks are the other route to finishLoad, and they pass
        // their own hasMore value instead of the 0 used on failure.
        goodsAdapter.setLoadListener(this::onGoodsLoadStatus);
        goodsAdapter.setOnItemClickListener(this::onGoodsItemClick);

        // 店铺
        smartLayoutShop.setOnRefreshListener(this::onShopRefresh);
        smartLayoutShop.setOnLoadMoreListener(this::onShopLoadMore);
        shopAdapter.setLoadListener(this::onShopLoadStatus);
        shopAdapter.setOnItemClickListener(this::onShopItemClick);
    }

    @Override
    public void initData() {
        // Runs with whatever text the search field holds at startup; an empty field only shows the
        // no-search placeholder and sends no request.
        doSearch();
    }

    @Override
    public void doOnClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_search) {
            doSearch();
        } else if (id == R.id.tv_multiple) {
            // The overlay and the up arrow are switched on before the popup opens, and
            // onFilterDismiss switches them back.
            updateFilterArrow(true);
            filterPopup = PopWindowSelectorUtils.popMallNewSearchSelector(this,v, searchType, view -> {
                onFilterItemClick(view);
            });
            filterPopup.setOnDismissListener(() -> {
                onFilterDismiss();
            });
        }
    }


    private void onFilterDismiss() {
        updateFilterArrow(false);
        filterPopup.dismiss();
    }

    private void onFilterItemClick(View view) {
        // Any view other than rl_goods or rl_shop leaves searchType unchanged, but the title is
        // still reset and a new search still runs.
        if (view.getId() == R.id.rl_goods) {
            tvMultiple.setText("商品");
            searchType = 0;
        } else if (view.getId() == R.id.rl_shop) {
            tvMultiple.setText("商家");
            searchType = 1;
        }
        titleBar.setCentreTitle(searchType == 0 ? "商品搜索" : "店铺搜索");
        // Changing type reruns the search, which refreshes the newly shown list and so resets page
        // to 1 for it.
        doSearch();
        filterPopup.dismiss();
    }

    // 搜索逻辑
    private void doSearch() {
        // The keyword is trimmed, so text made only of spaces counts as empty.
        keyword = etSearch.getText().toString().trim();
        // With no keyword both lists are hidden and no request goes out; earlier results stay in
        // the adapters, just out of sight.
        if (TextUtils.isEmpty(keyword)) {
            rlNotSearch.setVisibility(View.VISIBLE);
            smartLayoutGoods.setVisibility(View.GONE);
            smartLayoutShop.setVisibility(View.GONE);
            return;
        }

        rlNotSearch.setVisibility(View.GONE);
        // Only the list for the current type is shown and refreshed; autoRefresh fires that
        // layout's refresh listener, which calls requestData(REFRESH).
        if (searchType == 0) {
            smartLayoutShop.setVisibility(View.GONE);
            smartLayoutGoods.setVisibility(View.VISIBLE);
            smartLayoutGoods.autoRefresh();
        } else {
            smartLayoutShop.setVisibility(View.VISIBLE);
            smartLayoutGoods.setVisibility(View.GONE);
            smartLayoutShop.autoRefresh();
        }
    }

    private void requestData(LoadType loadType) {
        // Refresh restarts at page 1, and load-more asks for the page the last success moved to.
        // Example: a refresh requests page 1 and sets page to 2 on success, and the next load-more
        // requests page 2 and moves it to 3. A failed load-more leaves page unchanged, so a retry
        // asks for the same page.
        if (loadType == LoadType.REFRESH) {
            page = 1;
        }

        LoadingHelper.show(this);
        // The branch is chosen when the request starts, and each callback writes only to its own
        // adapter, even if the filter changes before the reply arrives.
        if (searchType == 0) {
            // 搜索商品接口
            call = ApiBannerClient.getInstance().searchGoods(page, keyword, new ApiCallback<BaseResponse<List<MallNewGoods>>>(this) {
                @Override
                public void onFail(String message, int code) {
                    // On failure, finishLoad gets 0 as hasMore, and neither the adapter nor page
                    // is touched.
                    finishLoad(loadType, smartLayoutGoods, 0);
                }

                @Override
                public void onError(String msg) {
                    finishLoad(loadType, smartLayoutGoods, 0);
                }

                @Override
                public void onSuccess(Response<BaseResponse<List<MallNewGoods>>> response) {
                    List<MallNewGoods> goodsList = response.body().getData();

                    if (loadType == LoadType.REFRESH) {
                        goodsEmptyView.setVisibility(CollectionUtils.isEmpty(goodsList) ? View.VISIBLE : View.GONE);
                        goodsAdapter.setData(goodsList);
                    } else {
                        goodsAdapter.addData(goodsList);
                    }

                    goodsAdapter.notifyDataSetChanged();
                    // Page advances on every success, even when the returned list is empty.
                    page++;
                }
            });
        } else {
            // 搜索店铺接口
            call = ApiBannerClient.getInstance().searchShops(page, keyword, new ApiCallback<BaseResponse<List<MallNewShop>>>(this) {
                @Override
                public void onFail(String message, int code) {
                    finishLoad(loadType, smartLayoutShop, 0);
                }

                @Override
                public void onError(String msg) {
                    finishLoad(loadType, smartLayoutShop, 0);
                }

                @Override
                public void onSuccess(Response<BaseResponse<List<MallNewShop>>> response) {
                    // This list holds shop results; the branch mirrors the goods one, using
                    // shopAdapter and shopEmptyView.
                    List<MallNewShop> goodsList = response.body().getData();

                    if (loadType == LoadType.REFRESH) {
                        shopEmptyView.setVisibility(CollectionUtils.isEmpty(goodsList) ? View.VISIBLE : View.GONE);
                        shopAdapter.setData(goodsList);
                    } else {
                        shopAdapter.addData(goodsList);
                    }

                    shopAdapter.notifyDataSetChanged();
                    page++;
                }
            });
        }
    }

    /**
     * true shows the transparent overlay, the up arrow and the highlight colour; false restores
     * the down arrow and the primary text colour.
     */
    private void updateFilterArrow(boolean hideShow) {
        viewTransparent.setVisibility(hideShow ? View.VISIBLE : View.GONE);
        Drawable drawable = getResources().getDrawable(hideShow ? R.drawable.icon_mall_coupon_up : R.drawable.icon_mall_coupon_down_n);
        // setCompoundDrawables draws with the drawable's own bounds, so without this line the
        // arrow would have zero size and not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvMultiple.setCompoundDrawables(null, null, drawable, null);
        tvMultiple.setTextColor(getResources().getColor(hideShow ? R.color.mall_start_color : R.color.core_text_color_primary));
    }

    // 初始化标题栏
    private void initTitleBar() {
        // searchType starts at 0, so the goods title shows first; onFilterItemClick sets the title
        // again on each change.
        titleBar.setCentreTitle(searchType == 0 ? "商品搜索" : "店铺搜索");
        titleBar.setLeftImg(R.drawable.icon_app_title_back);
        titleBar.setLeftClickListener(this::closePage);
    }

    private void closePage() {
        finish();
    }

    private void onGoodsRefresh(RefreshLayout refreshLayout) {
        requestData(LoadType.REFRESH);
    }

    private void onGoodsLoadMore(RefreshLayout refreshLayout) {
        requestData(LoadType.LOAD);
    }

    /**
     * Passes the adapter's hasMore on to finishLoad for the goods layout; totalPage is not used.
     */
    private void onGoodsLoadStatus(LoadType loadType, int hasMore, int totalPage) {
        finishLoad(loadType, smartLayoutGoods, hasMore);
    }

    /**
     * position is used directly as an index into the adapter's data list, and the item's id opens
     * the detail screen.
     */
    private void onGoodsItemClick(View v, int position) {
        MallNewGoods goods = goodsAdapter.getData().get(position);
        MallNewDetailActivity.start(this, goods.getId(), null, 0, null);
    }

    private void onShopRefresh(RefreshLayout refreshLayout) {
        requestData(LoadType.REFRESH);
    }

    private void onShopLoadMore(RefreshLayout refreshLayout) {
        requestData(LoadType.LOAD);
    }

    private void onShopLoadStatus(LoadType loadType, int hasMore, int totalPage) {
        finishLoad(loadType, smartLayoutShop, hasMore);
    }

    private void onShopItemClick(View v, int position) {
        MallNewShop shop = shopAdapter.getData().get(position);
        MallShopDetailActivity.start(this, shop.getTitle(), shop.getId());
    }

}

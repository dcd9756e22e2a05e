/*
 * Lists mall goods from the searchGoods API in one of two modes, chosen by the key_type extra.
 * Mode 0 waits for a keyword typed into the title-bar search box. Mode 1 loads the category given
 * by key_code at once and uses key_code_name as the page title. Both modes share one loadData
 * path, driven by the search button, pull-to-refresh, load-more and the sort controls; the fields
 * page, sortType, keyword and code together make up each request. A refresh resets paging and
 * replaces the adapter data, a load-more appends to it, and an empty refresh shows the header's
 * no-goods view and hides the sort bar.
 */
package com.eldero.cx.activity.module.activity;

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

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.adapter.MallGoodsListAdapter;
import com.eldero.cx.activity.module.model.MallSpikeBean;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.eldero.cx.activity.module.dialog.LoadingDialog;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.ListUtils;
import com.eldero.cx.activity.weights.PopupHelper;
import com.eldero.cx.activity.weights.SortPopup;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * desc   :商城搜索页面和分类加载页面
 */

public class MallSearchActivity extends BaseActivity {
    
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.view_transparent)
    View viewTransparent;
    @BindView(R.id.rl_term)
    RelativeLayout rlTerm;
    @BindView(R.id.rl_multiple)
    RelativeLayout rlMultiple;
    @BindView(R.id.tv_multiple)
    TextView tvMultiple;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.smart_layout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    RecyclerView rcvList;

    
    /**
     * Empty-state block inside the list header; it is shown at start and again after any refresh
     * that returns no goods.
     */
    private RelativeLayout emptyLayout;

    /**
     * Sort codes are sent as they are to searchGoods: codes 0 to 2 are picked from the popup
     * behind rl_multiple, and codes 3 and 4 from the sales and comment tabs.
     */
    private static final int SORT_DEFAULT = 0;
    private static final int SORT_PRICE_UP = 1;
    private static final int SORT_PRICE_DOWN = 2;
    private static final int SORT_SALES = 3;
    private static final int SORT_COMMENT = 4;

    private int type;//0表示搜索页面，1表示分类页面
    private SortPopup sortPopup;
    private MallGoodsListAdapter adapter;
    private String code,codeName,keyword;
    /**
     * page is the next page to request. It is reset to 1 on refresh and raised by one only on
     * success, so a failed load-more asks for the same page again. Example: a refresh asks for
     * page 1 and leaves 2; a load-more then asks for 2 and leaves 3.
     */
    private int page=1,sortType=SORT_DEFAULT;

    @Override
    public void initView(Bundle savedInstanceState) {
        // type must be read before initTitleBar, which uses it to choose between a title and a
        // search box; code and codeName stay null when the page was opened through start().
        type=getIntent().getIntExtra("key_type",0);
        code=getIntent().getStringExtra("key_code");
        codeName=getIntent().getStringExtra("key_code_name");
        //设置titleBar
        initTitleBar();

        // All three go to onClick, which tells them apart by view id.
        rlMultiple.setOnClickListener(this);
        tvSales.setOnClickListener(this);
        tvComment.setOnClickListener(this);

        adapter=new MallGoodsListAdapter(this,new ArrayList<>());
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(adapter);

        // The header is inflated without a parent and attached through the adapter, so the empty
        // state scrolls with the list; its image and text are set here, and the content and stroll
        // lines are hidden.
        View  headView = getLayoutInflater().inflate(R.layout.layout_not_data_head_mall, null);
        emptyLayout=headView.findViewById(R.id.rl_not_data);
        ((ImageView)headView.findViewById(R.id.iv_image)).setImageResource(R.drawable.icon_mall_order_empty);
        ((TextView)headView.findViewById(R.id.tv_title)).setText("暂无商品");
        ((TextView)headView.findViewById(R.id.tv_title))
                .setTextColor(getResources().getColor(R.color.core_text_color_secondary));
        headView.findViewById(R.id.tv_content).setVisibility(View.GONE);
        headView.findViewById(R.id.tv_stroll).setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        adapter.setHeaderView(headView);
    }

    private void  initTitleBar(){
        titleBar.setLeftImage(R.drawable.icon_back);
        titleBar.setOnLeftClickListener(() -> finish());
        titleBar.setRightImage(R.drawable.icon_search_btn);
        // Category mode shows a fixed title; search mode shows an edit box whose text becomes
        // keyword.
        if (type==1){
            titleBar.setCentreTitle(codeName);
        }else{
            titleBar.showCentreSearch();
        }
        titleBar.setOnRightClickListener(() -> {
            // In category mode the search button opens a new search page of type 0 rather than
            // searching inside the category.
            if (type == 1) {
                //分类为1时，跳转到搜索页面
                start(this,0);
            } else {
                //搜索页面会创建一个编辑框
                keyword = titleBar.getCentreSearchEdit().getText().toString().trim();
                // Blank or whitespace-only input is refused with a toast and no request is made,
                // though keyword is still overwritten with the trimmed empty string.
                if (TextUtils.isEmpty(keyword)) {
                    toastIfResumed("请输入内容进行搜索哦");
                } else {
                    loadData(LoadType.REFRESH);
                }
            }
        });
    }
    
    @Override
    public void initData() {
        // Only category mode loads on entry; search mode stays on the empty view until a keyword
        // is entered.
        if (type==1) loadData(LoadType.REFRESH);
    }

    @Override
    public void initListener() {
        // Pull-to-refresh and load-more reuse loadData with the current keyword, sort and code.
        // onSuccess does not call finishLoad itself; the adapter's load-finish listener below
        // passes type and page on to finishLoad.
        smartLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> loadData(LoadType.REFRESH));
        smartLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> loadData(LoadType.LOAD));
        adapter.setOnLoadFinishListener((type,page,total) -> finishLoad(type,smartLayout,page));
        adapter.setOnItemClickListener((view, position) -> MallDetailActivity.launch(this, 0,adapter.getData().get(position).getId()));
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }
    
    @Override
    public int setParentView() {
        return R.layout.activity_mall_search;
    }
    
    /**
     * Opens search mode when type is 0; no code or code name is passed.
     */
    public static void start(Activity activity,int type) {
        Intent intent=new Intent(activity, MallSearchActivity.class);
        intent.putExtra("key_type",type);
        activity.startActivity(intent);
    }

    /**
     * 分类加载页面
     * @param activity
     * @param code
     */
    public static void startWithCode(Activity activity,int type,String code,String codeName) {
        Intent intent=new Intent(activity, MallSearchActivity.class);
        intent.putExtra("key_type",type);
        intent.putExtra("key_code", code);
        intent.putExtra("key_code_name", codeName);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        Drawable drawable;
        switch (v.getId()) {
            case R.id.rl_multiple:
                viewTransparent.setVisibility(View.VISIBLE);
                // Opening the popup switches the composite tab's arrow to its up form, using the
                // _n variant while sales or comment sorting is active.
                drawable = getResources().getDrawable(sortType == SORT_SALES || sortType == SORT_COMMENT ?
                        R.drawable.icon_mall_coupon_up_n : R.drawable.icon_mall_coupon_up);
                // setCompoundDrawables draws nothing without bounds, so the drawable's minimum
                // size is set first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvMultiple.setCompoundDrawables(null, null, drawable, null);
                // Choosing an option updates the tab label and sortType, restyles the tabs,
                // reloads from page 1 and closes the popup. Any id outside the three options
                // leaves sortType unchanged but still restyles and reloads.
                sortPopup = PopupHelper.showSortPopup(this, v, sortType, popupView -> {
                    if (popupView.getId() == R.id.rl_multiple) {
                        tvMultiple.setText(getString(R.string.mall_search_multiple));
                        sortType = SORT_DEFAULT;
                    } else if (popupView.getId() == R.id.rl_price_up) {
                        tvMultiple.setText(getString(R.string.mall_search_price_up));
                        sortType = SORT_PRICE_UP;
                    } else if (popupView.getId() == R.id.rl_price_down) {
                        tvMultiple.setText(getString(R.string.mall_search_price_down));
                        sortType = SORT_PRICE_DOWN;
                    }
                    updateSortStyle(sortType);
                    loadData(LoadType.REFRESH);
                    sortPopup.dismiss();
                });
                // Closing the popup by any route hides the transparent overlay and restores the
                // down arrow through updateSortStyle.
                sortPopup.setOnDismissListener(() -> {
                    viewTransparent.setVisibility(View.GONE);
                    updateSortStyle(sortType);
                    sortPopup.dismiss();
                });
                break;
            case R.id.tv_sales:
                // Sales and comment sorts apply at once without a popup, and each restarts from
                // page 1.
                sortType = SORT_SALES;
                updateSortStyle(sortType);
                loadData(LoadType.REFRESH);
                break;
            case R.id.tv_comment:
                sortType = SORT_COMMENT;
                updateSortStyle(sortType);
                loadData(LoadType.REFRESH);
                break;
        }
    }

    /**
     * 更新排序样式
     */
    private void updateSortStyle(int sortType) {
        // Exactly one of the three tabs gets mall_start_color: the composite tab for codes 0 to 2,
        // tvSales for 3 and tvComment for 4. Example: code 3 gives tvMultiple the _n down arrow
        // and primary text, tvSales the start colour and tvComment primary text.
        Drawable drawable = getResources().getDrawable(sortType == SORT_SALES || sortType == SORT_COMMENT ?
                R.drawable.icon_mall_coupon_down_n : R.drawable.icon_mall_coupon_down);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvMultiple.setCompoundDrawables(null, null, drawable, null);
        tvMultiple.setTextColor(sortType == SORT_SALES || sortType == SORT_COMMENT ? getResources().getColor(R.color.core_text_color_primary) : getResources().getColor(R.color.mall_start_color));
        tvSales.setTextColor(sortType == SORT_SALES ? getResources().getColor(R.color.mall_start_color) : getResources().getColor(R.color.core_text_color_primary));
        tvComment.setTextColor(sortType == SORT_COMMENT ? getResources().getColor(R.color.mall_start_color) : getResources().getColor(R.color.core_text_color_primary));
    }

    private void loadData(LoadType loadType) {
        // Only a refresh resets paging; a load-more keeps the page left by the last success.
        if (loadType == LoadType.REFRESH) page = 1;
        LoadingDialog.show(MallSearchActivity.this);
        // The request is stored in the inherited call field. keyword is null in category mode, and
        // code is null in a search page opened through start().
        call= ApiClient.getInstance().searchGoods(page, keyword,sortType,type,code,new ApiCallback<BaseResponse<List<MallSpikeBean>>>(MallSearchActivity.this) {
            @Override
            public void onSuccess(Response<BaseResponse<List<MallSpikeBean>>> response) {
                List<MallSpikeBean> list = response.body().getData();
                if (loadType == LoadType.REFRESH) {
                    // The empty view and sort bar are switched only on refresh; an empty load-more
                    // page leaves them as they are.
                    emptyLayout.setVisibility(ListUtils.isEmpty(list)? View.VISIBLE : View.GONE);
                    rlTerm.setVisibility(ListUtils.isEmpty(list) ? View.GONE : View.VISIBLE);
                    adapter.setData(list);
                } else {
                    adapter.addData(list);
                }
                adapter.notifyDataSetChanged();
                // page is advanced after the data is applied, so the next load-more asks for the
                // following page.
                page++;
            }

            @Override
            public void onFail(String errorCode, int emptyTip) {
                // A failure ends the refresh or load-more with page 0 and leaves page, the list
                // and the empty view untouched.
                finishLoad(loadType, smartLayout, 0);
            }

            @Override
            public void onError(String message) {
                finishLoad(loadType, smartLayout,0);
            }
        });
    }
}

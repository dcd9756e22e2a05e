/*
 * Runs a product search screen for the mall in two modes chosen by the "key_type" extra: mode 1
 * searches by a code passed in by the caller and loads at once, while any other value waits for a
 * keyword typed in the title bar. initView reads the extras and builds the title bar, the list
 * adapter and the empty-state header. initListener uses that adapter, so it needs initView to have
 * run first, and wires pull-to-refresh, load-more and item taps. Sort choices from the popup or
 * from the sales and comment tabs update sortType, restyle the tabs through updateSortStyle and
 * reload page 1. loadData keeps page in step with the list by resetting it to 1 on refresh and
 * advancing it after each successful response.
 */
package com.eldero.cx.activity.module.activity.mall;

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
import com.eldero.cx.activity.module.dialog.TqProgressDialog;
import com.eldero.cx.activity.module.model.MallSpikeBean;
import com.eldero.cx.activity.network.FastNetWorkMall;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.weights.PopWindowSelectorUtils;
import com.eldero.cx.activity.weights.SelectorPopupWindow;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class MallSearchActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.view_transparent)
    public View viewTransparent;
    @BindView(R.id.rl_term)
    public RelativeLayout rlTerm;
    @BindView(R.id.rl_multiple)
    public RelativeLayout rlMultiple;
    @BindView(R.id.tv_multiple)
    public TextView tvMultiple;
    @BindView(R.id.tv_sales)
    public TextView tvSales;
    @BindView(R.id.tv_comment)
    public TextView tvComment;

    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerView rcvList;

    /**
     * Recreated on every tap of the combined sort tab, so the selection and dismiss callbacks
     * refer to the latest instance.
     */
    public SelectorPopupWindow sortPopup;
    public MallGoodsListAdapter adapter;
    /**
     * Empty-state block inside the adapter's header view, shown while a refresh returns no items.
     */
    public RelativeLayout notDataView;
    /**
     * Next page to request: 1 after a refresh, then one higher after every successful response.
     */
    public int page = 1;
    /**
     * Current sort code sent with each search, one of the SORT_ constants below; starts at
     * SORT_MULTIPLE.
     */
    public int sortType = SORT_MULTIPLE;

    public static final int SORT_MULTIPLE = 0;
    public static final int SORT_PRICE_UP = 1;
    public static final int SORT_PRICE_DOWN = 2;
    public static final int SORT_SALES = 3;
    public static final int SORT_COMMENT = 4;
    public String keyword;
    public String searchCode;
    public String searchCodeName;
    /**
     * 1 means search by searchCode with searchCodeName as the title; any other value means keyword
     * search. Defaults to 0 when the extra is absent.
     */
    public int searchType;

    @Override
    public int setParentView() {
        return R.layout.activity_mall_search;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Opens the screen with a mode and no code or name, so searchCode and searchCodeName arrive as
     * null.
     */
    public static void start(Activity activity,int fromType) {
        Intent intent = new Intent(activity, MallSearchActivity.class);
        intent.putExtra("key_type", fromType);
        activity.startActivity(intent);
    }

    /**
     * Opens the screen with a code and a display name; with fromType 1 the code drives the search
     * and the name becomes the title.
     */
    public static void startWithCode(Activity activity,int fromType,String code,String codeName) {
        Intent intent = new Intent(activity, MallSearchActivity.class);
        intent.putExtra("key_type", fromType);
        intent.putExtra("key_code", code);
        intent.putExtra("key_code_name", codeName);
        activity.startActivity(intent);
    }
    private void setupTitleBar() {
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setLeftClickListener(() -> finish());
        titleBar.setRightImg(R.drawable.icon_search_btn);
        // Code mode shows a fixed title, while keyword mode shows an editable search field
        // instead.
        if (searchType == 1){
            titleBar.setCentreTitle(searchCodeName);
        }else {
            titleBar.showCentreEdit();
        }
        titleBar.setRightImgClickListener(v -> {
            // In code mode the search button does not search here; it opens a fresh keyword-mode
            // instance of this screen on top.
            if (searchType == 1){
                start(MallSearchActivity.this,0);
            }else {
                // The text is trimmed, so input of only spaces counts as empty and just shows a
                // prompt without loading.
                keyword = titleBar.getCentreSearchEdit().getText().toString().trim();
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
        // Keyword mode has nothing to search for yet, so only code mode loads on start.
        if (searchType == 1){
            loadData(LoadType.REFRESH);
        }
    }

    @Override
    public void initListener() {
        smartLayout.setOnRefreshListener(refreshLayout -> {
            loadData(LoadType.REFRESH);
        });
        smartLayout.setOnLoadMoreListener(refreshLayout -> {
            loadData(LoadType.LOAD);
        });
        // The adapter reports load progress here, and the type and position are handed to the base
        // class finishLoad to end the refresh or load-more state.
        adapter.setLoadListener((type, position, state) -> {
            finishLoad(type, smartLayout, position);
        });
        adapter.setOnItemClickListener((view, position) -> {
            // Opens the product detail for the tapped row, looked up by its id.
            MallDetailActivity.startById(this, MallDetailActivity.TYPE_NORMAL,adapter.getData().get(position).getId());
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The extras are read before setupTitleBar because it branches on searchType and uses
        // searchCodeName.
        searchType = getIntent().getIntExtra("key_type", 0);
        searchCode = getIntent().getStringExtra("key_code");
        searchCodeName = getIntent().getStringExtra("key_code_name");
        setupTitleBar();
        rlMultiple.setOnClickListener(this);
        tvSales.setOnClickListener(this);
        tvComment.setOnClickListener(this);
        adapter = new MallGoodsListAdapter(this, new ArrayList<>());
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(adapter);

        // Inflated without a parent and set as the adapter header, so the placeholder scrolls with
        // the list; its image and text are set here and the secondary lines hidden.
        View view = getLayoutInflater().inflate(R.layout.layout_not_data_head_mall, null);
        notDataView = view.findViewById(R.id.rl_not_data);
        ((ImageView)view.findViewById(R.id.iv_image)).setImageResource(R.drawable.icon_mall_order_empty);
        ((TextView)view.findViewById(R.id.tv_title)).setText("暂无商品");
        ((TextView)view.findViewById(R.id.tv_title)).setTextColor(
                getResources().getColor(R.color.core_text_color_secondary));
        view.findViewById(R.id.tv_content).setVisibility(View.GONE);
        view.findViewById(R.id.tv_stroll).setVisibility(View.GONE);
        // Visible from the start, so an empty list shows the placeholder until a refresh returns
        // items.
        notDataView.setVisibility(View.VISIBLE);
        adapter.setHeaderView(view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_multiple:
                // Dims the screen behind the popup; the dismiss listener below hides it again.
                viewTransparent.setVisibility(View.VISIBLE);
                // Swaps the arrow to its up form while the popup is open; the _n variant is used
                // when sales or comment is the active sort, which matches the down icons chosen in
                // updateSortStyle.
                Drawable drawable = getResources().getDrawable(sortType == SORT_SALES || sortType == SORT_COMMENT ? R.drawable.icon_mall_coupon_up_n : R.drawable.icon_mall_coupon_up);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvMultiple.setCompoundDrawables(null, null, drawable, null);
                sortPopup = PopWindowSelectorUtils.showSortPopup(this, v, sortType, v1 -> {
                    // A tap on any other view leaves sortType as it was, but the list is still
                    // restyled and reloaded.
                    if (v1.getId() == R.id.rl_multiple) {
                        tvMultiple.setText(getString(R.string.mall_search_multiple));
                        sortType = SORT_MULTIPLE;
                    } else if (v1.getId() == R.id.rl_price_up) {
                        tvMultiple.setText(getString(R.string.mall_search_price_up));
                        sortType = SORT_PRICE_UP;
                    } else if (v1.getId() == R.id.rl_price_down) {
                        tvMultiple.setText(getString(R.string.mall_search_price_down));
                        sortType = SORT_PRICE_DOWN;
                    }
                    updateSortStyle(sortType);
                    loadData(LoadType.REFRESH);
                    sortPopup.dismiss();
                });
                // Runs on any dismissal, including a tap outside, and restores the down arrow and
                // the tab colours.
                sortPopup.setOnDismissListener(() -> {
                    viewTransparent.setVisibility(View.GONE);
                    updateSortStyle(sortType);
                    sortPopup.dismiss();
                });
                break;
            case R.id.tv_sales:
                // The sales and comment tabs set sortType directly and leave tvMultiple's label
                // alone, so the label can still read a price option while sales is active.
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
     * Fetches one page of results with the current keyword, sort, mode and code. Example: a
     * refresh requests page 1 and, on success, replaces the list and sets page to 2; a following
     * load-more requests page 2, appends the results and sets page to 3.
     */
    private void loadData(LoadType loadType) {
        if (loadType == LoadType.REFRESH) {
            page = 1;
        }
        TqProgressDialog.showDialog(this);
        call = FastNetWorkMall.getInstance().searchProducts(page,keyword,sortType,searchType,searchCode,new ResponseCallBack<BaseResponse<List<MallSpikeBean>>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<List<MallSpikeBean>>> response) {
                List<MallSpikeBean> orderList = response.body().getData();
                // Only a refresh toggles the empty state. With no items the placeholder shows and
                // the sort bar rlTerm hides; with items it is the reverse. Load-more just appends.
                if (loadType == LoadType.REFRESH) {
                    notDataView.setVisibility(CollectionUtils.isEmpty(orderList) ? View.VISIBLE : View.GONE);
                    rlTerm.setVisibility(CollectionUtils.isEmpty(orderList) ? View.GONE : View.VISIBLE);
                    adapter.setData(orderList);
                } else {
                    adapter.addData(orderList);
                }
                adapter.notifyDataSetChanged();
                page++;
            }

            @Override
            public void onFailed(String state, int position) {
                // Both failure paths end the refresh or load-more state with position 0 and leave
                // page unchanged.
                finishLoad(loadType, smartLayout, 0);
            }

            @Override
            public void onNetworkError(String errData) {
                finishLoad(loadType, smartLayout, 0);
            }
        });
    }


    /**
     * The parameter shadows the field, and callers pass the field. Example: for SORT_SALES the
     * combined tab gets the down_n arrow and primary text, the sales tab gets mall_start_color and
     * the comment tab gets primary. For SORT_PRICE_UP the combined tab gets the plain down arrow
     * and mall_start_color, and both other tabs get primary.
     */
    private void updateSortStyle(int sortType) {
        Drawable drawable = getResources().getDrawable(sortType == SORT_SALES || sortType == SORT_COMMENT ? R.drawable.icon_mall_coupon_down_n : R.drawable.icon_mall_coupon_down);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvMultiple.setCompoundDrawables(null, null, drawable, null);
        tvMultiple.setTextColor(sortType == SORT_SALES || sortType == SORT_COMMENT ? getResources().getColor(R.color.core_text_color_primary) : getResources().getColor(R.color.mall_start_color));
        tvSales.setTextColor(sortType == SORT_SALES ? getResources().getColor(R.color.mall_start_color) : getResources().getColor(R.color.core_text_color_primary));
        tvComment.setTextColor(sortType == SORT_COMMENT ? getResources().getColor(R.color.mall_start_color) : getResources().getColor(R.color.core_text_color_primary));
    }
}

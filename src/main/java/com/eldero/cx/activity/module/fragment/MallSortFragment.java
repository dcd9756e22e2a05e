/*
 * Shows a two-pane mall category browser, with top-level categories in a left list and a grid of
 * subcategories under a banner header on the right. initData requests the categories for code "0".
 * On success the first one is marked selected, and its subcategories and banners are then fetched.
 * Tapping a left entry repeats that same pair of requests for its code. Tapping a grid cell or a
 * banner opens a search, detail or browser screen. A failed request, or an empty top-level result,
 * swaps in the no-data layout, whose tvStroll button runs the first request again.
 */
package com.eldero.cx.activity.module.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.module.activity.MallDetailActivity;
import com.eldero.cx.activity.module.activity.MallSearchActivity;
import com.eldero.cx.activity.module.activity.SimpleBrowserActivity;
import com.eldero.cx.activity.module.adapter.MallSortAdapter;
import com.eldero.cx.activity.module.adapter.MallSortGoodsAdapter;
import com.eldero.cx.activity.module.model.MallBannerBean;
import com.eldero.cx.activity.module.model.MallCategoryBean;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.TitleBarView;
import com.stx.xhb.androidx.XBanner;

import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.ListUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class MallSortFragment extends BaseFragment {

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.ll_mall_sort_search)
    public LinearLayout llMallSortSearch;
    @BindView(R.id.rl_data)
    public RelativeLayout rlData;
    @BindView(R.id.rcv_sort_left)
    public RecyclerView rcvSortLeft;
    @BindView(R.id.rcv_sort_right)
    public RecyclerView rcvSortRight;
    @BindView(R.id.rl_not_data)
    public RelativeLayout rlNotData;
    @BindView(R.id.tv_stroll)
    public TextView tvStroll;

    /**
     * Backs the left list; setData replaces its contents after each top-level load, and its
     * getData() is what the click handler reads.
     */
    public MallSortAdapter categoryAdapter;
    public MallSortGoodsAdapter goodsAdapter;
    /**
     * Replaced wholesale by each banner response; the banner callbacks index into whatever list
     * this field holds when they run.
     */
    public List<MallBannerBean> bannerList = new ArrayList<>();

    public List<MallCategoryBean> categoryList = new ArrayList<>();
    public List<MallCategoryBean> goodsList = new ArrayList<>();
    /**
     * Found in the grid's header view inside initGoodsList, so it is null until initView has run;
     * the lifecycle methods check for that.
     */
    public XBanner banner;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mall_sort;
    }

    @Override
    public void initData() {
        // Type 0 with code "0" fetches the top-level list, which then triggers the subcategory and
        // banner loads for its first entry.
        loadCategories(0, "0");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        initTitleBar();
        initCategoryList();
        initGoodsList();
        llMallSortSearch.setOnClickListener(this);
        tvStroll.setOnClickListener(this);
    }

    private void initTitleBar(){
        titleBar.setLeftIcon(R.drawable.icon_back);
        titleBar.setOnLeftClickListener(
                () -> getActivity().finish()
        );
        titleBar.setTitle(getString(R.string.app_mall_sort));
    }

    private void initCategoryList(){
        categoryAdapter = new MallSortAdapter(getActivity(), categoryList);
        rcvSortLeft.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvSortLeft.setAdapter(categoryAdapter);
        // Selection is matched by name, not by position, so every entry sharing the tapped name
        // gets isSelect 1 and all others get 0.
        categoryAdapter.setOnItemClickListener((view, position) -> {
            MallCategoryBean categoryBean = categoryAdapter.getData().get(position);
            for (MallCategoryBean category : categoryAdapter.getData()) {
                if (TextUtils.equals(category.getName(), categoryBean.getName())) {
                    category.setIsSelect(1);
                } else {
                    category.setIsSelect(0);
                }
            }
            categoryAdapter.notifyDataSetChanged();
            // Type 1 sends the result to the grid instead of the left list.
            loadCategories(1, categoryBean.getCode());
            loadBanners(categoryBean.getCode());
        });
    }

    private void initGoodsList(){
        goodsAdapter = new MallSortGoodsAdapter(getActivity(), goodsList);
        // Three columns; the span lookup below widens only the first cell.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        rcvSortRight.setLayoutManager(gridLayoutManager);
        rcvSortRight.setAdapter(goodsAdapter);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 takes all 3 spans so the header row is full width; every other cell
                // takes 1 of 3, giving three subcategories per row.
                return position == 0 ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        // Opens search in mode 1 with the tapped subcategory's code and name.
        goodsAdapter.setOnItemClickListener((view, position) -> MallSearchActivity.startWithCode(getActivity(), 1,
                goodsAdapter.getData().get(position).getCode(), goodsAdapter.getData().get(position).getName()));
        // Inflated with no parent, so the layout params are set by hand to fill the width and wrap
        // the height.
        View header = getLayoutInflater().inflate(R.layout.layout_mall_sort_head, null);
        header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        banner = header.findViewById(R.id.xb_banner_sort);
        goodsAdapter.setHeaderView(header);
    }

    /**
     * Runs after every successful banner load; it hands the new list to the banner and attaches
     * the loader and click listener again.
     */
    private void initBanners() {
        banner.setBannerData(bannerList);
        banner.loadImage(
                (banner, model, view, position) -> {
                    // Draws each slide from the current bannerList with corner radius 20 and a
                    // default goods image as placeholder.
                    ImageLoader.loadRoundImage(getActivity(), bannerList.get(position).getImageUrl(),
                            (ImageView) view, 20, R.drawable.icon_mall_goods_default);
                });
        banner.setOnItemClickListener((xBanner, model, view, position) -> {
            // Action 1 opens item detail, 2 opens search for a category id and name, and 3 opens
            // the URL in the browser; any other value does nothing.
            if (bannerList.get(position).getAction() == 1) {
                MallDetailActivity.launch(getActivity(), 0, bannerList.get(position).getActionItemId());
            } else if (bannerList.get(position).getAction() == 2) {
                MallSearchActivity.startWithCode(getActivity(), 1, bannerList.get(position).getActionCatId(),
                        bannerList.get(position).getActionCatName());
            } else if (bannerList.get(position).getAction() == 3) {
                SimpleBrowserActivity.startWithFlag(getActivity(), true, "", bannerList.get(position).getActionUrl(), 1);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // banner is null if the view was never set up, so auto-play is toggled only once it
        // exists.
        if (null != banner) {
            banner.stopAutoPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != banner) {
            banner.startAutoPlay();
        }
    }

    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.ll_mall_sort_search){
            MallSearchActivity.start(getActivity(), 0);
        } else if (view.getId() ==  R.id.tv_stroll){
            // Retry from the no-data layout restarts the whole chain from the top-level
            // categories.
            loadCategories(0, "0");
        }
    }

    /**
     * Type 0 fills the left list and chains the subcategory and banner loads; any other type just
     * replaces the grid's data.
     */
    private void loadCategories(int type, String code){
        ApiClient.getInstance().getCategoryList(code, new ApiCallback<BaseResponse<List<MallCategoryBean>>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponse<List<MallCategoryBean>>> response) {
                // The fragment is detached, so nothing is touched; setNoDataVisible itself returns
                // early in that state.
                if (getActivity() == null || !isAdded()){
                    setNoDataVisible(true);
                    return;
                }
                if (response.body().getResult() ==  null ){
                    setNoDataVisible(true);
                    return;
                }
                // The data layout is shown first; an empty top-level list switches back to
                // no-data, while an empty subcategory list leaves an empty grid visible.
                setNoDataVisible(false);
                List<MallCategoryBean> list = response.body().getResult();
                if (type == 0){
                    if (ListUtils.isEmpty(list)){
                        setNoDataVisible(true);
                    } else {
                        // Pre-selects the first entry so the highlighted category matches the
                        // subcategories and banners requested next.
                        list.get(0).setIsSelect(1);
                        categoryAdapter.setData(list);
                        categoryAdapter.notifyDataSetChanged();
                        loadCategories(1, list.get(0).getCode());
                        loadBanners(list.get(0).getCode());
                    }
                } else {
                    goodsAdapter.setData(list);
                    goodsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String error, int code) {
                // Either kind of failure shows a fixed message and the no-data layout, whatever
                // the type.
                showMessage("获取分类信息失败");
                setNoDataVisible(true);
            }

            @Override
            public void onError(String error) {
                showMessage("获取分类信息失败");
                setNoDataVisible(true);
            }


        });
    }

    /**
     * Reads getData() rather than getResult(); a null data field returns early and keeps the
     * banners already shown.
     */
    private void loadBanners(String code){
        ApiClient.getInstance().getBannerList(code, new ApiCallback<BaseResponse<List<MallBannerBean>>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponse<List<MallBannerBean>>> response) {
                if(getActivity() == null || !isAdded()){
                    return;
                }

                if (response.body().getData() == null){
                    return;
                }
                // Empties the old list before the field is pointed at the new response list.
                bannerList.clear();
                bannerList = response.body().getData();
                initBanners();
            }

            @Override
            public void onFail(String error, int code) {
                showMessage(error == null ? "获取轮播图信息失败" : error);
            }

            @Override
            public void onError(String error) {
                showMessage(error == null ? "获取轮播图信息失败" : error);
            }
        });
    }

    /**
     * Shows exactly one of the two layouts; skipped once detached, since the views may be gone.
     */
    private void setNoDataVisible(boolean isVisible){
        if (getActivity() == null || !isAdded()){
            return;
        }
        rlData.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        rlNotData.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}

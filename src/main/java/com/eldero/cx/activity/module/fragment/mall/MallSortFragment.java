/*
 * Shows a two-pane mall category browser: a vertical list of top-level categories on the left, and
 * a three-column grid of the selected category's subcategories on the right under a carousel
 * header. Loading starts from parent code "0". The first successful root response selects its
 * first entry and chains a subcategory request and a banner request for that entry's code. Tapping
 * a left entry repeats that chain. Network callbacks write into the shared adapters and the
 * banners list, and switch between the data and no-data layouts.
 */
package com.eldero.cx.activity.module.fragment.mall;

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
import com.eldero.cx.activity.module.activity.SimpleBrowserActivity;
import com.eldero.cx.activity.module.activity.mall.MallDetailActivity;
import com.eldero.cx.activity.module.activity.mall.MallSearchActivity;
import com.eldero.cx.activity.module.adapter.MallSortAdapter;
import com.eldero.cx.activity.module.adapter.MallSortGoodsAdapter;
import com.eldero.cx.activity.module.model.MallBannerBean;
import com.eldero.cx.activity.module.model.MallCategoryBean;
import com.eldero.cx.activity.network.FastNetWorkMall;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.TitleBarView;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class MallSortFragment extends BaseFragment {
    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.ll_mall_sort_search)
    public LinearLayout llMallSortSearch;
    @BindView(R.id.rcv_sort_left)
    public RecyclerView rcvSortLeft;
    @BindView(R.id.rcv_sort_right)
    public RecyclerView rcvSortRight;
    @BindView(R.id.rl_data)
    public RelativeLayout rlData;
    @BindView(R.id.rl_not_data)
    public RelativeLayout rlNotData;
    @BindView(R.id.tv_stroll)
    public TextView tvStroll;

    /**
     * Not injected with the other views; it is taken from the grid's header view in
     * setupGoodsList, so it stays null until initView has run, which is why onResume and onPause
     * check it.
     */
    public XBanner banner;

    public MallSortAdapter sortAdapter;
    public MallSortGoodsAdapter goodsAdapter;
    /**
     * Replaced wholesale by each successful banner response; the carousel's image loader and click
     * handler look up whatever list this field holds when they run.
     */
    public List<MallBannerBean> banners = new ArrayList<>();
    /**
     * These start as the empty lists handed to the two adapters; later responses reach the
     * adapters through setData instead.
     */
    public List<MallCategoryBean> categories = new ArrayList<>();
    public List<MallCategoryBean> goods = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mall_sort;
    }

    @Override
    public void initData() {
        // Type 0 with parent code "0" asks for the root categories, which in turn triggers the
        // subcategory and banner requests for the first root entry.
        loadCategories(0, "0");
    }

    @Override
    public void initView() {
        setupTitleBar();
        setupCategoryList();
        setupGoodsList();
        // Both clicks are routed through this fragment and handled in doOnClick.
        llMallSortSearch.setOnClickListener(this);
        tvStroll.setOnClickListener(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (banner != null) banner.startAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (banner != null) banner.stopAutoPlay();
    }


    @Override
    public void doOnClick(View view) {
        if (view.getId() == R.id.ll_mall_sort_search) {
            MallSearchActivity.start(getActivity(), 0);
        } else if (view.getId() == R.id.tv_stroll) {
            // The retry text restarts the whole chain from the root, exactly as initData does.
            loadCategories(0, "0");
        }
    }

    private void setupTitleBar() {
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setLeftClickListener(() -> getActivity().finish());
        titleBar.setCentreTitle(getString(R.string.app_mall_sort));
    }

    private void setupCategoryList() {
        sortAdapter = new MallSortAdapter(getActivity(), categories);
        rcvSortLeft.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvSortLeft.setAdapter(sortAdapter);
        // Selection is matched by name, not position, so if two entries share a name both get
        // isSelect 1; every other entry is reset to 0 before the redraw. The grid and the carousel
        // are then reloaded for the clicked code as two independent requests whose responses may
        // arrive in either order.
        sortAdapter.setOnItemClickListener((view, position) -> {
            MallCategoryBean categoryBean = sortAdapter.getData().get(position);
            for (MallCategoryBean bean : sortAdapter.getData()) {
                if (TextUtils.equals(bean.getName(), categoryBean.getName())) {
                    bean.setIsSelect(1);
                } else {
                    bean.setIsSelect(0);
                }
            }
            sortAdapter.notifyDataSetChanged();
            loadCategories(1, categoryBean.getCode());
            loadBanners(categoryBean.getCode());
        });
    }

    private void setupGoodsList() {
        goodsAdapter = new MallSortGoodsAdapter(getActivity(), goods);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        rcvSortRight.setLayoutManager(layoutManager);
        rcvSortRight.setAdapter(goodsAdapter);
        // The header (banner) spans the whole row
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Each non-header cell takes one span, so 7 subcategories fill rows of 3, 3 and 1
                // below the full-width header.
                if (position == 0) {
                    return layoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
        // A grid tap opens search in mode 1, filtered by the tapped subcategory's code and name.
        goodsAdapter.setOnItemClickListener((view, position) -> MallSearchActivity.startWithCode(getActivity(), 1, goodsAdapter.getData().get(position).getCode(), goodsAdapter.getData().get(position).getName()));
        // Inflated without a parent, so width and height are set explicitly to make the header
        // fill the row.
        View headerView = getLayoutInflater().inflate(R.layout.layout_mall_sort_head, null);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        banner = headerView.findViewById(R.id.xb_banner_sort);
        goodsAdapter.setHeaderView(headerView);
    }


    private void setEmptyState(boolean isEmpty) {
        // Network callbacks can arrive after the fragment is detached; the visibility change is
        // skipped then.
        if (getActivity() != null && isAdded()) {
            rlData.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            rlNotData.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Runs after every successful banner response, re-binding data, image loading and clicks to
     * the current list.
     */
    private void setupBanner() {
        banner.setBannerData(banners);
        banner.loadImage((banner, model, view, position) -> ImageLoader.loadRoundImage(getActivity(), banners.get(position).getImageUrl(), ((ImageView) view), 20, R.drawable.icon_mall_goods_default));
        banner.setOnItemClickListener((banner1, model, view, position) -> {
            // Action 1 opens an item by id, 2 opens search for a category, 3 opens the URL in the
            // browser; any other action value does nothing.
            if (banners.get(position).getAction() == 1) {
                MallDetailActivity.startById(getActivity(), 0, banners.get(position).getActionItemId());
            } else if (banners.get(position).getAction() == 2) {
                MallSearchActivity.startWithCode(getActivity(), 1, banners.get(position).getActionCatId(), banners.get(position).getActionCatName());
            } else if (banners.get(position).getAction() == 3) {
                SimpleBrowserActivity.start(getActivity(), "", banners.get(position).getActionUrl(), SimpleBrowserActivity.JUMP_TYPE_SHARE);
            }
        });
    }

    private void loadBanners(String catCode) {
        FastNetWorkMall.getInstance().getCatCarousel(catCode, new ResponseCallBack<BaseResponse<List<MallBannerBean>>>(getActivity()) {
            @Override
            public void onFailed(String msg, int errorCode) {
                showToast(msg == null ? "获取轮播图信息失败" : msg);
            }

            @Override
            public void onSucceed(Response<BaseResponse<List<MallBannerBean>>> response) {
                if (getActivity() != null && isAdded()) {
                    // With no data the previous carousel contents stay on screen.
                    if (response.body().getData() == null) {
                        return;
                    }
                    banners.clear();
                    banners = response.body().getData();
                    setupBanner();
                }
            }

            @Override
            public void onNetworkError(String msg) {
                showToast(msg == null ? "获取轮播图信息失败" : msg);
            }
        });
    }

    /**
     * The type argument decides where the result goes: 0 fills the left category list, any other
     * value fills the right grid; pcd is the parent code sent to the server.
     */
    private void loadCategories(int type, String pcd) {
        FastNetWorkMall.getInstance().getCategoryByFatherCode(pcd, new ResponseCallBack<BaseResponse<List<MallCategoryBean>>>(getActivity()) {
            @Override
            public void onFailed(String msg, int errorCode) {
                // Whatever the type, a failure hides the whole data layout, so a failed
                // subcategory request also hides the left list.
                showToast("获取分类信息失败");
                setEmptyState(true);
            }

            @Override
            public void onSucceed(Response<BaseResponse<List<MallCategoryBean>>> response) {
                if (getActivity() != null && isAdded()) {
                    // Categories are read from getResult, while banners come from getData.
                    if (response.body().getResult() == null) {
                        setEmptyState(true);
                        return;
                    }
                    setEmptyState(false);
                    List<MallCategoryBean> categoryList = response.body().getResult();
                    // Only a non-empty root list is shown; its first entry is preselected and its
                    // children and banners are requested, mirroring a manual tap.
                    if (type == 0) {
                        if (!CollectionUtils.isEmpty(categoryList)) {
                            categoryList.get(0).setIsSelect(1);
                            sortAdapter.setData(categoryList);
                            sortAdapter.notifyDataSetChanged();
                            loadCategories(1, categoryList.get(0).getCode());
                            loadBanners(categoryList.get(0).getCode());
                        } else {
                            setEmptyState(true);
                        }
                    } else {
                        // Any subcategory list, even an empty one, goes straight into the grid
                        // without switching to the no-data layout.
                        goodsAdapter.setData(categoryList);
                        goodsAdapter.notifyDataSetChanged();
                    }
                } else {
                    setEmptyState(true);
                }
            }

            @Override
            public void onNetworkError(String msg) {
                showToast("获取分类信息失败");
                setEmptyState(true);
            }
        });
    }
}

/*
 * Shows the mall home screen as a two-column grid of recommended goods whose first row is a header
 * holding a banner carousel, a discount strip, a new-goods strip and a daily title. A pull to
 * refresh, which loadData also starts, resets paging and fires five independent requests, one for
 * the grid and one per header part; load-more only fetches the next goods page. The header success
 * callbacks first check that the fragment is still attached, then replace the list or text they
 * back. The header views come from an inflated layout rather than the view binding, so
 * initGoodsGrid must run before initDiscountList and initNewList, which use those views.
 */
package com.eldero.cx.activity.module.fragment;

import android.text.TextUtils;
import android.view.View;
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
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.activity.MallDetailActivity;
import com.eldero.cx.activity.module.activity.MallGoodsListActivity;
import com.eldero.cx.activity.module.activity.MallPurchaseActivity;
import com.eldero.cx.activity.module.activity.MallSearchActivity;
import com.eldero.cx.activity.module.activity.SimpleBrowserActivity;
import com.eldero.cx.activity.module.activity.zxing.ZxingActivity;
import com.eldero.cx.activity.module.adapter.MallFunctionAdapter;
import com.eldero.cx.activity.module.adapter.MallGoodsAdapter;
import com.eldero.cx.activity.module.model.MallBannerBean;
import com.eldero.cx.activity.module.model.MallSpikeBean;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.RoundedImageView;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;

import com.blankj.utilcode.util.SizeUtils;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.DateUtils;
import com.eldero.cx.activity.utils.ListUtils;
import com.eldero.cx.activity.utils.PriceFormatter;
import com.eldero.cx.activity.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 商城首页
 */
public class MallHomeFragment extends BaseFragment {
    /**
     * Backs the banner carousel; each successful banner load replaces it, and bindBanners reads it
     * by position for both images and clicks.
     */
    public List<MallBannerBean> banners = new ArrayList<>();
    /**
     * Backs discountAdapter and holds at most five items after a load.
     */
    public List<MallSpikeBean> discountItems = new ArrayList<>();
    public List<MallSpikeBean> newItems = new ArrayList<>();
    /**
     * Shown over the new-goods strip and passed to the goods list screen; stays null until a
     * non-empty title arrives.
     */
    public String dailyTitle;
    /**
     * Next goods page to request: reset to 1 on refresh and advanced only after a successful
     * response.
     */
    public int page = 1;

    @BindView(R.id.view_top_bg)
    public View viewTopBg;

    @BindView(R.id.iv_image_bg)
    public RoundedImageView ivImageBg;

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;

    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;

    @BindView(R.id.rcv_news)
    public RecyclerView rcvNews;

    /**
     * These header views are looked up in initGoodsGrid from the inflated header layout, not by
     * the view binding, so they are null until initView has run.
     */
    public XBanner banner;
    public RelativeLayout discountTopLayout, newTopLayout;
    public TextView discountMore, newTopLabel, newMore;
    public RelativeLayout discountLayout, newLayout;
    public RecyclerView discountRecycler, newRecycler;
    public View discountDivider, newDivider;

    public MallFunctionAdapter discountAdapter;
    public MallFunctionAdapter newAdapter;
    public MallGoodsAdapter goodsAdapter;
    public List<MallSpikeBean> goodsItems = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mall_home;
    }

    @Override
    public void initView() {
        // Order matters: initGoodsGrid assigns discountRecycler and newRecycler, which
        // initDiscountList and initNewList then configure.
        initTitleBar();
        initGoodsGrid();
        initDiscountList();
        initNewList();
    }

    @Override
    public void setListeners() {
        // The five requests run independently, so one failing leaves the other sections to load or
        // hide on their own.
        smartLayout.setOnRefreshListener(refreshLayout -> {
            loadPage(LoadType.REFRESH);
            loadBanners();
            loadDiscounts();
            loadNewItems();
            loadDailyTitle();
        });
        smartLayout.setOnLoadMoreListener(refreshLayout -> loadPage(LoadType.LOAD));
        // The adapter's load callback hands its type and count to finishLoading together with
        // smartLayout.
        goodsAdapter.setOnLoadListener((type, i, errorId) -> finishLoading(type, smartLayout, i));
        // Grid taps pass 0 and getId, as new-goods taps do; discount taps pass 1 and getItemId
        // instead.
        goodsAdapter.setOnGoodsClickListener((bean, i) -> MallDetailActivity.launch(getActivity(), 0, bean.getId()));
    }

    @Override
    public void loadData() {
        // autoRefresh invokes the refresh listener above, so first display runs the same five
        // loads as a manual pull.
        smartLayout.autoRefresh();
    }

    /**
     * Heading, strip and divider switch together, so no lone divider stays behind when the section
     * is empty or fails.
     */
    private void setDiscountVisible(boolean visible) {
        discountTopLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        discountLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        discountDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setNewVisible(boolean visible) {
        newTopLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        newLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        newDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Example: a refresh sets page to 1, requests page 1, and on success replaces the grid items
     * and moves page to 2; a later load-more requests page 2 and appends. A failed request leaves
     * page unchanged, so the next load-more asks for the same page again.
     */
    private void loadPage(LoadType loadType) {
        if (loadType == LoadType.REFRESH) {
            page = 1;
        }
        call = ApiClient.getInstance().getMallRecommendGoods(page, new ApiCallback<BaseResponse<List<MallSpikeBean>>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponse<List<MallSpikeBean>>> response) {
                List<MallSpikeBean> list = response.body().getData();
                if (loadType == LoadType.REFRESH) {
                    goodsAdapter.setItems(list);
                } else {
                    goodsAdapter.addItems(list);
                }
                goodsAdapter.notifyDataSetChanged();
                page++;
            }

            @Override
            public void onFailure(String msg, int code) {
                // Failure and error both end the refresh or load-more state with a count of 0 and
                // show no toast.
                finishLoading(loadType, smartLayout, 0);
            }

            @Override
            public void onError(String msg) {
                finishLoading(loadType, smartLayout, 0);
            }
        });
    }

    private void initTitleBar() {
        // Only the last of the four corner arguments is nonzero, so a single corner is rounded.
        ivImageBg.setCornerRadius(0, 0, 0, 30);
        // DateUtils.isSpikeStarted() picks between the plain top background and the image
        // background; the header's two recommend rows use the same switch.
        viewTopBg.setVisibility(DateUtils.isSpikeStarted() ? View.GONE : View.VISIBLE);
        ivImageBg.setVisibility(DateUtils.isSpikeStarted() ? View.VISIBLE : View.GONE);
        titleBar.setSearchHint("请输入您想要搜索的商品");
        titleBar.setLeftImage(R.drawable.icon_back);
        titleBar.setOnLeftClickListener(() -> getActivity().finish());
        // The cast requires the left icon's parent to be a LinearLayout; the 6dp right margin is
        // set on its existing params, which are then reapplied so the layout updates.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleBar.getLeftImg().getLayoutParams();
        layoutParams.rightMargin = SizeUtils.dp2px(6.0F);
        titleBar.getLeftImg().setLayoutParams(layoutParams);
        titleBar.setRightImage(R.drawable.icon_scan);
        titleBar.setOnRightClickListener(() -> ZxingActivity.start(getActivity()));
        titleBar.setOnSearchClickListener(() -> MallSearchActivity.start(getActivity(), 0));
    }

    private void initGoodsGrid() {
        goodsAdapter = new MallGoodsAdapter(getActivity(), goodsItems);
        // Two columns, so goods after the header sit two per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        rcvNews.setLayoutManager(layoutManager);
        rcvNews.setAdapter(goodsAdapter);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // the header takes the whole row
                return position == 0 ? layoutManager.getSpanCount() : 1;
            }
        });
        // Inflated with a null parent, so the header root's layout params are not resolved against
        // a container.
        View headerView = getLayoutInflater().inflate(R.layout.layout_mall_home_head, null);
        banner = headerView.findViewById(R.id.xb_banner);
        discountTopLayout = headerView.findViewById(R.id.rl_discount_top);
        discountMore = headerView.findViewById(R.id.tv_discount_more);
        discountLayout = headerView.findViewById(R.id.rl_discount);
        discountRecycler = headerView.findViewById(R.id.rcv_discount);
        discountDivider = headerView.findViewById(R.id.view_divider_discount);
        newTopLayout = headerView.findViewById(R.id.rl_new_top);
        newTopLabel = headerView.findViewById(R.id.tv_new_top);
        newMore = headerView.findViewById(R.id.tv_new_more);
        newLayout = headerView.findViewById(R.id.rl_new);
        newRecycler = headerView.findViewById(R.id.rcv_new);
        newDivider = headerView.findViewById(R.id.view_divider_new);
        headerView.findViewById(R.id.tv_recommend).setVisibility(DateUtils.isSpikeStarted() ? View.GONE : View.VISIBLE);
        headerView.findViewById(R.id.rl_recommend_new_year).setVisibility(DateUtils.isSpikeStarted() ? View.VISIBLE : View.GONE);
        // Both links use this fragment as their listener; onViewClick tells them apart by view id.
        discountMore.setOnClickListener(this);
        newMore.setOnClickListener(this);
        goodsAdapter.setHeaderView(headerView);
    }

    private void loadBanners() {
        ApiClient.getInstance().getMallBanners(new ApiCallback<BaseResponse<List<MallBannerBean>>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponse<List<MallBannerBean>>> response) {
                if (getActivity() == null || !isAdded()) {
                    return;
                }

                // A null result returns early and keeps the previous banners on screen, without a
                // toast.
                if (response.body().getResult() == null) {
                    return;
                }

                banners.clear();
                // The field now points at the response list, which bindBanners reads by position,
                // so later clicks resolve against the newest banners.
                banners = response.body().getResult();
                bindBanners();
            }

            @Override
            public void onFailure(String msg, int code) {
                showToast(msg == null ? "获取轮播图信息失败" : msg);
            }

            @Override
            public void onError(String msg) {
                showToast(msg == null ? "获取轮播图信息失败" : msg);
            }
        });
    }

    private void bindBanners() {
        banner.setBannerData(banners);
        banner.loadImage((banner, model, view, position) -> {
            ImageLoader.loadRoundedImage(getActivity(), banners.get(position).getImageUrl(), (ImageView) view, 20, R.drawable.icon_mall_goods_default);
        });
        banner.setOnItemClickListener((banner1, model, view, position) -> {
            // Action 1 opens goods detail by item id, 2 opens search for the category id and name,
            // 3 opens the formatted URL in the browser; any other value does nothing.
            if (banners.get(position).getAction() == 1) {
                MallDetailActivity.launchWithCode(getActivity(), 0, banners.get(position).getActionItemId());
            } else if (banners.get(position).getAction() == 2) {
                MallSearchActivity.startWithCode(getActivity(), 1, banners.get(position).getActionCatId(), banners.get(position).getActionCatName());
            } else if (banners.get(position).getAction() == 3) {
                SimpleBrowserActivity.start(getActivity(), true, "", PriceFormatter.formatUrl(banners.get(position).getActionUrl()), 1);
            }
        });
    }

    private void loadDiscounts() {
        ApiClient.getInstance().getMallSpikeGoods(new ApiCallback<BaseResponse<List<MallSpikeBean>>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponse<List<MallSpikeBean>>> response) {
                // When the fragment is detached, only the section is hidden and no other state
                // changes.
                if (getActivity() == null || !isAdded()) {
                    setDiscountVisible(false);
                    return;
                }

                // An empty result hides the whole discount section rather than leaving an empty
                // strip.
                if (ListUtils.isEmpty(response.body().getResult())) {
                    setDiscountVisible(false);
                    return;
                }

                setDiscountVisible(true);

                discountItems.clear();
                // Caps the strip at five: an 8-item result shows its first 5, a 3-item result
                // shows all 3. subList returns a view of the response list, not a copy.
                discountItems = response.body().getResult().size() > 5 ? response.body().getResult().subList(0, 5) : response.body().getResult();
                discountAdapter.setNewData(discountItems);
            }

            @Override
            public void onFailure(String msg, int code) {
                // Failure and error hide the section and show a toast, using a default message
                // when msg is null.
                setDiscountVisible(false);
                showToast(msg == null ? "获取限时秒杀信息失败" : msg);
            }

            @Override
            public void onError(String msg) {
                setDiscountVisible(false);
                showToast(msg == null ? "获取限时秒杀信息失败" : msg);
            }
        });
    }

    private void initDiscountList() {
        discountRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        discountAdapter = new MallFunctionAdapter(getActivity(), 1, R.layout.item_mall_function, discountItems);
        discountRecycler.setAdapter(discountAdapter);
        discountAdapter.setOnGoodsClickListener(bean -> MallDetailActivity.launch(getActivity(), 1, bean.getItemId()));
    }

    private void initNewList() {
        newRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        newAdapter = new MallFunctionAdapter(getActivity(), 2, R.layout.item_mall_function, newItems);
        newRecycler.setAdapter(newAdapter);
        newAdapter.setOnGoodsClickListener(bean -> MallDetailActivity.launch(getActivity(), 0, bean.getId()));
    }

    private void loadNewItems() {
        // Fetches with the fixed arguments 0, 0L and 1, and reads getData as the grid does, while
        // the banner, discount and title loads read getResult.
        ApiClient.getInstance().getMallGoodsList(0, 0L, 1, new ApiCallback<BaseResponse<List<MallSpikeBean>>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponse<List<MallSpikeBean>>> response) {
                if (getActivity() == null || !isAdded()) {
                    setNewVisible(false);
                    return;
                }

                if (ListUtils.isEmpty(response.body().getData())) {
                    setNewVisible(false);
                    return;
                }

                setNewVisible(true);

                newItems.clear();
                // Same cap as the discount strip: at most the first five items are shown.
                newItems = response.body().getData().size() > 5 ? response.body().getData().subList(0, 5) : response.body().getData();
                newAdapter.setNewData(newItems);
            }

            @Override
            public void onFailure(String msg, int code) {
                setNewVisible(false);
                showToast(msg == null ? "获取每日上新信息失败" : msg);
            }

            @Override
            public void onError(String msg) {
                setNewVisible(false);
                showToast(msg == null ? "获取每日上新信息失败" : msg);
            }
        });
    }

    /**
     * Changes only the label and dailyTitle; an empty title keeps the previous text, and failures
     * and errors are ignored without a toast.
     */
    private void loadDailyTitle() {
        ApiClient.getInstance().getMallDailyTitle(new ApiCallback<BaseResponse<String>>(getActivity()) {

            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                if (getActivity() == null || !isAdded()) {
                    return;
                }

                if (TextUtils.isEmpty(response.body().getResult())) {
                    return;
                }
                dailyTitle = response.body().getResult();
                newTopLabel.setText(dailyTitle);
            }

            @Override
            public void onFailure(String msg, int code) {
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.tv_discount_more) {
            MallPurchaseActivity.start(getActivity());
        } else if (view.getId() == R.id.tv_new_more) {
            // dailyTitle is still null here if no title has loaded yet.
            MallGoodsListActivity.start(getActivity(), dailyTitle, 0, 0L);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Autoplay stops while paused and restarts on resume; banner is only assigned in
        // initGoodsGrid, so the null checks cover calls made before that.
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (banner != null) {
            banner.startAutoPlay();
        }
    }
}

/*
 * Builds the mall home screen: a two-column grid of recommended goods whose first row is an
 * inflated header holding a banner carousel and two horizontal strips for flash-sale and daily-new
 * items. A refresh resets recommendation paging to page 1 and starts separate requests for
 * banners, flash-sale items, daily-new items and the daily-new title, while load-more fetches the
 * next recommendation page. Each strip hides its title row, list and divider together when its
 * request fails or returns nothing. initGoodsView must run before initDiscountList and
 * initNewList, because it finds the header's RecyclerViews that those two bind adapters to, and
 * initView keeps that order.
 */
package com.eldero.cx.activity.module.fragment.mall;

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

import com.blankj.utilcode.util.SizeUtils;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.activity.SimpleBrowserActivity;
import com.eldero.cx.activity.module.activity.mall.MallDetailActivity;
import com.eldero.cx.activity.module.activity.mall.MallGoodsListActivity;
import com.eldero.cx.activity.module.activity.mall.MallPurchaseActivity;
import com.eldero.cx.activity.module.activity.mall.MallSearchActivity;
import com.eldero.cx.activity.module.activity.zxing.ZxingActivity;
import com.eldero.cx.activity.module.adapter.MallFunctionAdapter;
import com.eldero.cx.activity.module.adapter.MallGoodsAdapter;
import com.eldero.cx.activity.module.model.MallBannerBean;
import com.eldero.cx.activity.module.model.MallSpikeBean;
import com.eldero.cx.activity.network.FastNetWorkMall;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.StringUtils;
import com.eldero.cx.activity.utils.TimeUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.RoundedImageView;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class MallHomeFragment extends BaseFragment {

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

    public XBanner banner;
    public RelativeLayout discountTopLayout;
    public TextView discountMoreText;
    public RelativeLayout discountLayout;
    public RecyclerView discountRecycler;
    public View discountDivider;

    public RelativeLayout newTopLayout;
    public TextView newTopText;
    public TextView newMoreText;
    public RelativeLayout newLayout;
    public RecyclerView newRecycler;
    public View newDivider;

    //轮播图
    public List<MallBannerBean> banners = new ArrayList<>();
    //限时秒杀
    public List<MallSpikeBean> discountItems = new ArrayList<>();
    //每日上新商品列表
    public List<MallSpikeBean> newItems = new ArrayList<>();
    /**
     * The next recommendation page to request: a refresh resets it to 1, and each successful page
     * adds one.
     */
    public int pageIndex = 1;
    public List<MallSpikeBean> goodsItems = new ArrayList<>();
    public MallGoodsAdapter goodsAdapter;
    public MallFunctionAdapter discountAdapter;
    public MallFunctionAdapter newAdapter;
    /**
     * Stays null until loadNewTitle receives non-empty text, and is passed as the list title when
     * the daily-new "more" label opens the goods list.
     */
    public String newTopTitle;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mall_home;
    }

    @Override
    public void initData() {
        // autoRefresh fires the refresh listener set in initListener, so the first load of every
        // section follows the same path as a manual pull.
        smartLayout.autoRefresh();
    }

    @Override
    public void initView() {
        initTitleBar();

        initGoodsView();
        initDiscountList();
        initNewList();
    }

    @Override
    public void initListener() {
        // The five requests run independently, so their callbacks can finish in any order.
        smartLayout.setOnRefreshListener(layout -> {
            loadNewGoods(LoadType.REFRESH);
            loadBanners();
            loadDiscount();
            loadNewItems();
            loadNewTitle();
        });
        smartLayout.setOnLoadMoreListener(layout -> loadNewGoods(LoadType.LOAD));
        // The adapter's load callback passes the load type and position, together with
        // smartLayout, on to finishLoad.
        goodsAdapter.setLoadListener((type, position, extra) -> finishLoad(type, smartLayout, position));
        // Recommended goods open the detail screen with mode 0 and getId, as daily-new items and
        // banner action 1 do. Flash-sale items use mode 1 with getItemId instead.
        goodsAdapter.setListener((bean, position) -> MallDetailActivity.startById(getActivity(), 0, bean.getId()));
    }

    @Override
    public void doOnClick(View v) {
        // Only the two "more" labels in the header register this fragment as their click listener.
        if (v.getId() == R.id.tv_discount_more) {
            MallPurchaseActivity.start(getActivity());
        } else if (v.getId() == R.id.tv_new_more) {
            MallGoodsListActivity.start(getActivity(), newTopTitle, 0, null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // banner stays null until initGoodsView inflates the header. Stopping autoplay here and
        // restarting it in onResume keeps the carousel from cycling while the screen is paused.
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

    /**
     * 标题栏
     */
    private void initTitleBar() {
        // Only one corner of the new-year background image is rounded, with radius 30.
        ivImageBg.setCornerRadii(0, 0, 0, 30);
        // During the new-year period the festive image replaces the plain top background, so these
        // two views always have opposite visibility.
        viewTopBg.setVisibility((TimeUtils.isNewYearPeriod()) ? View.GONE : View.VISIBLE);
        ivImageBg.setVisibility((TimeUtils.isNewYearPeriod()) ? View.VISIBLE : View.GONE);
        titleBar.showCentreSearch("请输入您想要搜索的商品");
        titleBar.getLLTitleCentreSearch().setBackgroundResource(R.drawable.shape_bg_solid_white_radius);
        titleBar.getIVTitleCentreSearch().setImageResource(R.drawable.icon_search);
        titleBar.getTitleCentreSearchHint().setTextColor(getResources().getColor(R.color.core_text_color_third));
        titleBar.getLooperTheme().setTextColor(getResources().getColor(R.color.core_text_color_third));
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setLeftClickListener(() -> getActivity().finish());
        // Adds a 6dp gap to the right of the back icon. The cast works only if the icon's parent
        // is a LinearLayout.
        LinearLayout.LayoutParams msgLayoutParams = (LinearLayout.LayoutParams) titleBar.getLeftImg().getLayoutParams();
        msgLayoutParams.rightMargin = SizeUtils.dp2px(6f);
        titleBar.getLeftImg().setLayoutParams(msgLayoutParams);

        titleBar.setRightImg(R.drawable.icon_scan);
        titleBar.setRightImgClickListener(view -> ZxingActivity.start(getActivity()));
        titleBar.setCentreSearchClickListener(() -> MallSearchActivity.start(getActivity(), 0));
    }

    private void initGoodsView() {
        //商品列表
        goodsAdapter = new MallGoodsAdapter(getActivity(), goodsItems);
        // Two columns. The span lookup below gives position 0 both columns, so the header spans
        // the full width while each product takes one cell.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        rcvNews.setLayoutManager(gridLayoutManager);
        rcvNews.setAdapter(goodsAdapter);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 0 ? gridLayoutManager.getSpanCount() : 1;
            }
        });

        // With a null parent, the layout_ attributes on the header's root are not applied at
        // inflation time.
        View headerView = getLayoutInflater().inflate(R.layout.layout_mall_home_head, null);
        banner = headerView.findViewById(R.id.xb_banner);
        discountTopLayout = headerView.findViewById(R.id.rl_discount_top);
        discountMoreText = headerView.findViewById(R.id.tv_discount_more);
        discountLayout = headerView.findViewById(R.id.rl_discount);
        discountRecycler = headerView.findViewById(R.id.rcv_discount);
        discountDivider = headerView.findViewById(R.id.view_divider_discount);
        newTopLayout = headerView.findViewById(R.id.rl_new_top);
        newTopText = headerView.findViewById(R.id.tv_new_top);
        newMoreText = headerView.findViewById(R.id.tv_new_more);
        newLayout = headerView.findViewById(R.id.rl_new);
        newRecycler = headerView.findViewById(R.id.rcv_new);
        newDivider = headerView.findViewById(R.id.view_divider_new);
        // The same new-year switch as in the title bar, applied here to the recommendation
        // heading.
        headerView.findViewById(R.id.tv_recommend).setVisibility((TimeUtils.isNewYearPeriod()) ? View.GONE : View.VISIBLE);
        headerView.findViewById(R.id.rl_recommend_new_year).setVisibility((TimeUtils.isNewYearPeriod()) ? View.VISIBLE : View.GONE);
        discountMoreText.setOnClickListener(this);
        newMoreText.setOnClickListener(this);
        // The span lookup above treats position 0 as this header.
        goodsAdapter.setHeaderView(headerView);
    }

    /**
     * 限时秒杀活动列表
     */
    private void initDiscountList() {
        discountRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // Shares its item layout with the daily-new strip. It differs only in the int argument and
        // in the click target, which uses detail mode 1 with getItemId.
        discountAdapter = new MallFunctionAdapter(getActivity(), 1, R.layout.item_mall_function, discountItems);
        discountRecycler.setAdapter(discountAdapter);
        discountAdapter.setListener(bean -> MallDetailActivity.startById(getActivity(), 1, bean.getItemId()));
    }

    /**
     * 每日上新列表
     */
    private void initNewList() {
        newRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        newAdapter = new MallFunctionAdapter(getActivity(), 2, R.layout.item_mall_function, newItems);
        newRecycler.setAdapter(newAdapter);
        newAdapter.setListener(bean -> MallDetailActivity.startById(getActivity(), 0, bean.getId()));
    }

    /**
     * 获取轮播图
     */
    private void loadBanners() {
        FastNetWorkMall.getInstance().getHomeCarousel(new ResponseCallBack<BaseResponse<List<MallBannerBean>>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<List<MallBannerBean>>> response) {
                // Returns when the fragment is detached or the result is null, which leaves the
                // current carousel as it is. An empty list still replaces it.
                if (getActivity() == null || !isAdded()  || response.body().getResult() == null)
                    return;
                banners.clear();
                // The field now points at the response list, which bindBanner's image and click
                // callbacks index by position.
                banners = response.body().getResult();
                bindBanner();
            }

            @Override
            public void onFailed(String message, int code) {
                // A null message falls back to a fixed error text, as in the other loaders.
                showToast(message == null ? "获取轮播图信息失败" : message);
            }

            @Override
            public void onNetworkError(String message) {
                showToast(message == null ? "获取轮播图信息失败" : message);
            }
        });
    }

    private void bindBanner() {
        banner.setBannerData(banners);
        // Each page reads its image URL from banners by position and loads it with corner radius
        // 20 and a default placeholder.
        banner.loadImage((banner, model, view, position) -> {
            ImageLoader.loadRoundedImage(getActivity(), banners.get(position).getImageUrl(), (ImageView) view, 20, R.drawable.icon_mall_goods_default);
        });
        // Action 1 opens a product detail, action 2 a category search by id and name, and action 3
        // a web page at the formatted URL. Any other action does nothing.
        banner.setOnItemClickListener((banner, model, view, position) -> {
            if (banners.get(position).getAction() == 1) {
                MallDetailActivity.startById(getActivity(), 0, banners.get(position).getActionItemId());
            } else if (banners.get(position).getAction() == 2) {
                MallSearchActivity.startWithCode(getActivity(), 1, banners.get(position).getActionCatId(), banners.get(position).getActionCatName());
            } else if (banners.get(position).getAction() == 3) {
                SimpleBrowserActivity.start(getActivity(), "", StringUtils.formatUrl(banners.get(position).getActionUrl()), SimpleBrowserActivity.JUMP_TYPE_SHARE);
            }
        });
    }

    /**
     * 获取限时特惠
     */
    private void loadDiscount() {
        FastNetWorkMall.getInstance().getCurSpikeItem(new ResponseCallBack<BaseResponse<List<MallSpikeBean>>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<List<MallSpikeBean>>> response) {
                // A detached fragment and an empty or null result are handled alike: the whole
                // strip is hidden.
                if (getActivity() == null || !isAdded() || CollectionUtils.isEmpty(response.body().getResult())) {
                    setDiscountVisible(false);
                    return;
                }
                setDiscountVisible(true);
                discountItems.clear();
                // Caps the strip at five items. For example, 8 results show indexes 0–4, while 3
                // results are shown unchanged. subList returns a view backed by the response list.
                discountItems = (response.body().getResult().size() > 5) ? response.body().getResult().subList(0, 5) : response.body().getResult();
                discountAdapter.setNewData(discountItems);
            }

            @Override
            public void onFailed(String message, int code) {
                setDiscountVisible(false);
                showToast(message == null ? "获取限时秒杀信息失败" : message);
            }

            @Override
            public void onNetworkError(String message) {
                setDiscountVisible(false);
                showToast(message == null ? "获取限时秒杀信息失败" : message);
            }
        });
    }

    /**
     * 获取每日上新标题
     */
    private void loadNewTitle() {
        FastNetWorkMall.getInstance().getMallActivity(new ResponseCallBack<BaseResponse<String>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<String>> response) {
                // Empty text keeps the previous title and newTopTitle. Failures below are ignored,
                // so the title simply stays as it was.
                if (getActivity() == null || !isAdded() || TextUtils.isEmpty(response.body().getResult()))
                    return;

                newTopTitle = response.body().getResult();
                newTopText.setText(newTopTitle);
            }

            @Override
            public void onFailed(String message, int code) {}

            @Override
            public void onNetworkError(String message) {}
        });
    }


    /**
     * 获取每日上新
     */
    private void loadNewItems() {
        FastNetWorkMall.getInstance().loadProducts(0, null, 1, new ResponseCallBack<BaseResponse<List<MallSpikeBean>>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<List<MallSpikeBean>>> response) {
                // This endpoint's list comes from getData, unlike the flash-sale call, which reads
                // getResult.
                if (getActivity() == null || !isAdded() || CollectionUtils.isEmpty(response.body().getData())) {
                    setNewVisible(false);
                    return;
                }

                setNewVisible(true);
                newItems.clear();
                // Applies the same five-item cap as the flash-sale strip.
                newItems = response.body().getData().size() > 5 ? response.body().getData().subList(0, 5) : response.body().getData();
                newAdapter.setNewData(newItems);
            }

            @Override
            public void onFailed(String message, int code) {
                setNewVisible(false);
                showToast(message == null ? "获取每日上新信息失败" : message);
            }

            @Override
            public void onNetworkError(String message) {
                setNewVisible(false);
                showToast(message == null ? "获取每日上新信息失败" : message);
            }
        });
    }

    /**
     * 设置限时秒杀的显示与隐藏
     */
    private void setDiscountVisible(boolean visible) {
        // All three views switch together, so the header never shows a section title without its
        // list.
        discountTopLayout.setVisibility((visible) ? View.VISIBLE : View.GONE);
        discountLayout.setVisibility((visible) ? View.VISIBLE : View.GONE);
        discountDivider.setVisibility((visible) ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置每日上新的显示与隐藏
     */
    private void setNewVisible(boolean visible) {
        newTopLayout.setVisibility((visible) ? View.VISIBLE : View.GONE);
        newLayout.setVisibility((visible) ? View.VISIBLE : View.GONE);
        newDivider.setVisibility((visible) ? View.VISIBLE : View.GONE);
    }


    /**
     * 加载推荐商品
     */
    private void loadNewGoods(LoadType loadType) {
        // Only a refresh resets paging. Load-more continues from the current pageIndex.
        if (loadType == LoadType.REFRESH) {
            pageIndex = 1;
        }
        // The request is stored in the inherited call field.
        call = FastNetWorkMall.getInstance().getRecommendProduct(pageIndex, new ResponseCallBack<BaseResponse<List<MallSpikeBean>>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<List<MallSpikeBean>>> response) {
                List<MallSpikeBean> goodsBeans = response.body().getData();
                // A refresh replaces the list and load-more appends to it. For example, after
                // pages 1 and 2 pageIndex is 3; a refresh then requests page 1 and leaves
                // pageIndex at 2.
                if (loadType == LoadType.REFRESH) {
                    goodsAdapter.setData(goodsBeans);
                } else {
                    goodsAdapter.addData(goodsBeans);
                }
                goodsAdapter.notifyDataSetChanged();
                pageIndex++;
            }

            @Override
            public void onFailed(String message, int code) {
                // On failure pageIndex is not advanced, so the next load-more asks for the same
                // page again; finishLoad receives position 0.
                finishLoad(loadType, smartLayout, 0);
            }

            @Override
            public void onNetworkError(String message) {
                finishLoad(loadType, smartLayout, 0);
            }
        });
    }
}

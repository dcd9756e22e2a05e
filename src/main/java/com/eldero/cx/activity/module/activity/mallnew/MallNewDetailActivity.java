/*
 * Shows one mall product's detail page: a header with the gallery, price, store and flash-sale
 * block, followed by a scrolling list of comments, intro and purchase rules, plus a bottom bar for
 * cart, buy or flash-sale actions. initView wires the views and the list adapter. initData then
 * calls loadDetail, whose success path binds the gallery and header and only after that fetches
 * comments, because bindCommentList reads the loaded detail. The number of comments shown decides
 * where each section sits in the list, so scroll targets and tab highlighting both branch on
 * commentCount. Buying goes through a spec dialog whose result either adds to the cart or opens
 * settlement.
 */
package com.eldero.cx.activity.module.activity.mallnew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.activity.BaseShareActivity;
import com.eldero.cx.activity.module.adapter.MallNewDetailAdapter;
import com.eldero.cx.activity.module.model.MallDetailBean;
import com.eldero.cx.activity.module.model.MallDetailComment;
import com.eldero.cx.activity.module.model.MallNewBannerBean;
import com.eldero.cx.activity.module.model.MallSpecs;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.ninegrid.BaseNineGridViewClickAdapter;
import com.eldero.cx.activity.ninegrid.ImageInfo;
import com.eldero.cx.activity.ninegrid.NineGridView;
import com.eldero.cx.activity.weights.SnapUpCountDownTimerBackgroundView;
import com.eldero.cx.activity.weights.StickyTopLinearLayoutManager;
import com.eldero.cx.activity.weights.TitleBarView;
import com.stx.xhb.androidx.XBanner;

import com.eldero.cx.activity.module.dialog.MallNewSelectSPUDialog;
import com.eldero.cx.activity.module.dialog.LoadingHelper;
import com.eldero.cx.activity.module.event.CartAddedEvent;
import com.eldero.cx.activity.network.ApiBannerClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.PriceUtils;
import com.eldero.cx.activity.utils.CountDownUtils;
import com.eldero.cx.activity.utils.ToastUtils2;
import com.eldero.cx.activity.utils.UserManager;
import com.eldero.cx.activity.utils.LayoutUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.utils.AdJumpUtils;
import com.eldero.cx.activity.utils.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class MallNewDetailActivity extends BaseActivity {

    /**
     * Request parameters read from the launch intent. The same four values are sent again on every
     * reload, so a flash-sale page keeps its promotion context after a countdown refresh.
     */
    private String goodsId;
    private String promotionId;
    private int promotionType;
    private String skuId;
    /**
     * Stays null until the first successful detail response. Click handlers and sharing check for
     * null so that they do nothing before data arrives.
     */
    private MallDetailBean detailBean;
    /**
     * Holds the full size of the fetched comment page, not the at most two comments shown. Any
     * value above 1 means two comment rows are in the list, which moves the later sections down by
     * one position.
     */
    private int commentCount;
    /**
     * Reused list backing the adapter. bindCommentList clears and rebuilds it on every load.
     */
    private List<MallDetailComment> commentList = new ArrayList<>();
    private MallNewDetailAdapter detailAdapter;
    /**
     * Replaced by a new dialog each time showSpecsDialog passes its checks.
     */
    private MallNewSelectSPUDialog specsDialog;
    @BindView(R.id.ll_operation)
    public LinearLayout llOperation;
    @BindView(R.id.rcv_list)
    public RecyclerView rcvList;
    @BindView(R.id.rl_notes)
    public RelativeLayout rlNotes;
    @BindView(R.id.tv_notes)
    public TextView tvNotes;
    @BindView(R.id.view_notes)
    public View viewNotes;
    @BindView(R.id.rl_evaluate)
    public RelativeLayout rlEvaluate;
    @BindView(R.id.tv_evaluate)
    public TextView tvEvaluate;
    @BindView(R.id.view_evaluate)
    public View viewEvaluate;
    @BindView(R.id.rl_detail)
    public RelativeLayout rlDetail;
    @BindView(R.id.tv_detail)
    public TextView tvDetail;
    @BindView(R.id.view_detail)
    public View viewDetail;
    @BindView(R.id.rl_shop)
    public RelativeLayout rlShop;
    @BindView(R.id.rl_service)
    public RelativeLayout rlService;
    @BindView(R.id.rl_shopping_cart)
    public RelativeLayout rlShoppingCart;
    @BindView(R.id.tv_shopping)
    public TextView tvShopping;
    @BindView(R.id.tv_purchase)
    public TextView tvPurchase;
    @BindView(R.id.tv_seckill)
    public TextView tvSeckill;
    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    /**
     * Header views below are looked up from the inflated head layout in initView, not bound by
     * annotation, because that layout is attached to the adapter as its header and is not part of
     * the activity content.
     */
    private XBanner bannerGoods;
    private RelativeLayout seckillLayout;
    private TextView seckillPriceNum;
    private TextView seckillRemarks;
    private TextView seckillTime;
    private SnapUpCountDownTimerBackgroundView seckillCountDown;
    private TextView contentPrice;
    private TextView contentName;
    private TextView shopName;
    private TextView shopBtn;
    private TextView soldNum;
    private NineGridView moreImagesGrid;
    private RelativeLayout bannerContentLayout;
    private XBanner contentBanner;

    // 启用沉浸式状态栏
    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int setParentView() {
        return R.layout.activity_mall_new_detail;
    }

    /**
     * Builds the intent through createIntent, so both entry points use the same extra keys that
     * initView reads.
     */
    public static void start(Activity activity, String goodsId, String promotionId, int promotionType, String skuId) {
        activity.startActivity(createIntent(activity, goodsId, promotionId, promotionType, skuId));
    }

    public static Intent createIntent(Context context, String goodsId, String promotionId, int promotionType, String skuId) {
        Intent intent = new Intent(context, MallNewDetailActivity.class);
        intent.putExtra("key_goods_id", goodsId);
        intent.putExtra("key_promotion_id", promotionId);
        intent.putExtra("key_promotion_type", promotionType);
        intent.putExtra("key_sku_id", skuId);
        return intent;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarHelper.with(this).setDarkFont(false);
        // A missing promotion type falls back to 1. The string extras may be null, and initData
        // and the flash-sale checks handle that through TextUtils.isEmpty.
        goodsId = getIntent().getStringExtra("key_goods_id");
        promotionId = getIntent().getStringExtra("key_promotion_id");
        promotionType = getIntent().getIntExtra("key_promotion_type", 1);
        skuId = getIntent().getStringExtra("key_sku_id");
        initTitleBar();
        rlNotes.setOnClickListener(this);
        rlDetail.setOnClickListener(this);
        rlEvaluate.setOnClickListener(this);
        rlShop.setOnClickListener(this);
        rlService.setOnClickListener(this);
        rlShoppingCart.setOnClickListener(this);
        tvShopping.setOnClickListener(this);
        tvPurchase.setOnClickListener(this);
        tvSeckill.setOnClickListener(this);
        // The adapter starts empty and only gets rows from bindCommentList once the comment
        // request finishes, whether it succeeds or fails.
        detailAdapter = new MallNewDetailAdapter(this, getSupportFragmentManager(), new ArrayList<>());
        StickyTopLinearLayoutManager layoutManager = new StickyTopLinearLayoutManager(this);
        rcvList.setLayoutManager(layoutManager);
        rcvList.setAdapter(detailAdapter);
        addScrollListener();
        View headView = getLayoutInflater().inflate(R.layout.layout_mall_new_detail_head, null);
        bannerGoods = headView.findViewById(R.id.xb_banner);
        seckillLayout = headView.findViewById(R.id.rl_seckill);
        seckillPriceNum = headView.findViewById(R.id.tv_seckill_price_num);
        seckillRemarks = headView.findViewById(R.id.tv_seckill_remarks);
        seckillTime = headView.findViewById(R.id.tv_seckill_time);
        seckillCountDown = headView.findViewById(R.id.sucdtbv_time);
        contentPrice = headView.findViewById(R.id.tv_content_price);
        contentName = headView.findViewById(R.id.tv_content_name);
        shopName = headView.findViewById(R.id.tv_shop_name);
        shopBtn = headView.findViewById(R.id.tv_shop_btn);
        soldNum = headView.findViewById(R.id.tv_sold_num);
        moreImagesGrid = headView.findViewById(R.id.ngv_more);
        bannerContentLayout = headView.findViewById(R.id.rl_banner_content);
        contentBanner = headView.findViewById(R.id.xb_banner_content);
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // The banners are sized from the screen width minus 60 pixels. The gallery is a square,
        // and the content banner keeps a 1120:246 ratio using integer math. For example, a width
        // of 1020 gives a height of 1020*246/1120 = 224.
        int width = outMetrics.widthPixels - 60;
        // Resizing is skipped on a screen narrower than 60 pixels, so the layout's own sizes stay
        // in place and no negative size is ever set.
        if (width > 0) {
            RelativeLayout.LayoutParams imageBannerLP = new RelativeLayout.LayoutParams(width, width);
            bannerGoods.setLayoutParams(imageBannerLP);

            int height = width * 246 / 1120;
            RelativeLayout.LayoutParams otherLP = new RelativeLayout.LayoutParams(width, height);
            contentBanner.setLayoutParams(otherLP);
        }
        detailAdapter.setHeaderView(headView);
        detailAdapter.setListener(new MallNewDetailAdapter.OnDetailActionListener() {
            @Override
            public void onMoreClick() {
                MallCommentListActivity.start(MallNewDetailActivity.this, goodsId);
            }

            @Override
            public void onDetailSelectClick(int type) {
                // Adapter-driven scrolling uses the same position rule as the bottom tab clicks in
                // doOnClick, but it branches on the type the adapter passes in rather than on
                // commentCount.
                rcvList.smoothScrollToPosition(type > 1 ? 4 : 3);
            }

            @Override
            public void onDetailNotesClick(int type) {
                rcvList.smoothScrollToPosition(type > 1 ? 5 : 4);
            }

            @Override
            public void onEvaluateClick() {
                rcvList.smoothScrollToPosition(2);
            }
        });
    }

    private void initTitleBar() {
        // An empty or null promotion id selects the normal title. Any promotion id selects the
        // flash-sale title.
        titleBar.setCentreTitle(TextUtils.isEmpty(promotionId) ? "商品详情" : "秒杀商品详情");
        titleBar.setLeftImg(R.drawable.icon_app_title_back);
        titleBar.setLeftClickListener(this::finishActivity);
        titleBar.setRightImg(R.drawable.icon_app_title_more);
        titleBar.setRightImgClickListener(this::shareGoods);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // A missing goods id closes the page before any request is made, so loadDetail never runs
        // with a null id.
        if (TextUtils.isEmpty(goodsId)) {
            ToastUtils2.show("此商品不存在");
            finish();
            return;
        }
        loadDetail();
    }

    @Override
    public void doOnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_notes: {
                // The targets come from the layout bindCommentList builds: a header entry, then
                // two comments or one comment or placeholder row, then the type 2 and type 3
                // entries. The intro entry sits at list index 3 when more than one comment is
                // shown, and at index 2 otherwise. Each target here is one greater than that
                // index.
                rcvList.smoothScrollToPosition(commentCount > 1 ? 4 : 3);
                break;
            }
            case R.id.rl_detail: {
                rcvList.smoothScrollToPosition(commentCount > 1 ? 5 : 4);
                break;
            }
            case R.id.rl_evaluate: {
                rcvList.smoothScrollToPosition(2);
                break;
            }
            case R.id.rl_shop: {
                if (detailBean != null) {
                    // Opening the store needs no login, but it waits for the detail to load
                    // because the store name and id come from it.
                    MallShopDetailActivity.start(this, detailBean.getGoodsSkuShowVo().getStoreName(), detailBean.getGoodsSkuShowVo().getStoreId());
                }
                break;
            }
            case R.id.rl_service: {
                // When the login check fails, the method returns at once and nothing opens. The
                // same early return guards the cart and all three purchase buttons.
                if (!UserManager.checkLogin(this)) {
                    return;
                }
                if (detailBean != null) {
                    MallCustomerServiceNewActivity.start(this, detailBean, 1);
                }
                break;
            }
            case R.id.rl_shopping_cart: {
                if (!UserManager.checkLogin(this)) {
                    return;
                }
                MallShoppingBaseActivity.start(this);
                break;
            }
            case R.id.tv_shopping: {
                if (!UserManager.checkLogin(this)) {
                    return;
                }
                // The value passed in tells the spec dialog which button opened it: 1 for the cart
                // button, 2 for buy now and 3 for the flash-sale button.
                showSpecsDialog(1);
                break;
            }
            case R.id.tv_purchase: {
                if (!UserManager.checkLogin(this)) {
                    return;
                }
                showSpecsDialog(2);
                break;
            }
            case R.id.tv_seckill: {
                if (!UserManager.checkLogin(this)) {
                    return;
                }
                showSpecsDialog(3);
                break;
            }
            default:
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-play is stopped while the page is hidden and restarted in onResume. The null checks
        // cover callbacks that run before initView has looked up the banners.
        if (bannerGoods != null) {
            bannerGoods.stopAutoPlay();
        }
        if (contentBanner != null) {
            contentBanner.stopAutoPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerGoods != null) {
            bannerGoods.startAutoPlay();
        }
        if (contentBanner != null) {
            contentBanner.startAutoPlay();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (seckillCountDown != null){
            // Stops the flash-sale countdown so its timer does not keep running after the page is
            // gone.
            seckillCountDown.stopTimer();
        }
    }

    private void addScrollListener() {
        rcvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
                // Position 0 is the first list row. While it is still the first visible row, the
                // sticky operation bar stays hidden. Past it, the bar appears and the tab matching
                // the current section is highlighted.
                if (firstVisibleItemPosition < 1) {
                    llOperation.setVisibility(View.GONE);
                } else {
                    llOperation.setVisibility(View.VISIBLE);
                    updateTabState(firstVisibleItemPosition);
                }
            }
        });
    }

    /**
     * 更新tab状态
     */
    private void updateTabState(int position) {
        // Exactly one tab is active for any position past the header. With commentCount of 2 or
        // more, positions up to 3 highlight the evaluate tab, 4 highlights notes, and 5 or more
        // highlight detail. With fewer comments, each threshold drops by one: 2, 3 and 4.
        // Highlighting means primary color, 16sp text and a visible underline; the other tabs get
        // secondary color, 13sp and no underline.
        tvEvaluate.setTextColor(position <= (commentCount > 1 ? 3 : 2) ? getResources().getColor(R.color.core_text_color_primary) : getResources().getColor(R.color.core_text_color_secondary));
        tvEvaluate.setTextSize(TypedValue.COMPLEX_UNIT_SP, position <= (commentCount > 1 ? 3 : 2) ? 16 : 13);
        viewEvaluate.setVisibility(position <= (commentCount > 1 ? 3 : 2) ? View.VISIBLE : View.GONE);
        tvNotes.setTextColor(position == (commentCount > 1 ? 4 : 3) ? getResources().getColor(R.color.core_text_color_primary) : getResources().getColor(R.color.core_text_color_secondary));
        tvNotes.setTextSize(TypedValue.COMPLEX_UNIT_SP, position == (commentCount > 1 ? 4 : 3) ? 16 : 13);
        viewNotes.setVisibility(position == (commentCount > 1 ? 4 : 3) ? View.VISIBLE : View.GONE);
        tvDetail.setTextColor(position >= (commentCount > 1 ? 5 : 4) ? getResources().getColor(R.color.core_text_color_primary) : getResources().getColor(R.color.core_text_color_secondary));
        tvDetail.setTextSize(TypedValue.COMPLEX_UNIT_SP, position < (commentCount > 1 ? 5 : 4) ? 13 : 16);
        viewDetail.setVisibility(position < (commentCount > 1 ? 5 : 4) ? View.GONE : View.VISIBLE);
    }

    /**
     * Does nothing until details are loaded. In promotion mode the name and share link come from
     * the promotion entity when the detail carries one. The first gallery image is used when one
     * exists, otherwise null.
     */
    private void shareGoods(View view) {
        if (detailBean != null) {
            BaseShareActivity.startShare(this, 4,
                    detailBean.getGoodsSkuShowVo().getGoodsId(),
                    TextUtils.isEmpty(promotionId) || detailBean.getPromotionBaseEntity() == null ? detailBean.getGoodsSkuShowVo().getGoodsName() : detailBean.getPromotionBaseEntity().getGoodsName(),
                    "云端集市",
                    CollectionUtils.isEmpty(detailBean.getGoodsSkuShowVo().getGoodsGalleryList()) ? null : detailBean.getGoodsSkuShowVo().getGoodsGalleryList().get(0),
                    TextUtils.isEmpty(promotionId) || detailBean.getPromotionBaseEntity() == null ? detailBean.getGoodsSkuShowVo().getShareUrl() : detailBean.getPromotionBaseEntity().getShareUrl());
        }
    }

    private void loadDetail() {
        // The same method also runs when a flash-sale countdown ends. Each call re-fetches with
        // the original intent parameters and rebinds the whole page.
        LoadingHelper.show(this);
        ApiBannerClient.getInstance().requestGoodsDetail(goodsId, promotionId, promotionType, skuId, new ApiCallback<BaseResponse<MallDetailBean>>(this) {
            @Override
            public void onFailed(String errorMsg, int errorCode) {
                ToastUtils2.show(errorMsg == null ? "获取信息失败" : errorMsg);
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils2.show(errorMsg == null ? "获取信息失败" : errorMsg);
            }

            @Override
            public void onSuccess(Response<BaseResponse<MallDetailBean>> response) {
                // An error toast is shown only on the failure callbacks. A successful response
                // without a result leaves the page as it was.
                if (response.body().getResult() != null) {
                    // The order matters: the detail must be stored before binding, and comments
                    // are requested last because bindCommentList reads the intro and purchase
                    // rules from this object.
                    detailBean = response.body().getResult();
                    bindGalleryBanner();
                    bindDetailViews();
                    requestComments();
                }
            }
        });
    }

    private void bindGalleryBanner() {
        List<MallNewBannerBean> banners = new ArrayList<>();
        // Each gallery URL is wrapped as a banner item. The image loader reads from this local
        // list, so a later reload that builds a new list does not change what an
        // already-registered loader shows.
        for (String bannerUrl : detailBean.getGoodsSkuShowVo().getGoodsGalleryList()) {
            MallNewBannerBean bannerBean = new MallNewBannerBean();
            bannerBean.setPicUrl(bannerUrl);
            banners.add(bannerBean);
        }
        bannerGoods.setBannerData(banners);
        bannerGoods.loadImage((banner, model, view, position) -> {
            String url = banners.get(position).getPicUrl();
            ImageView imageView = (ImageView) view;
            ImageLoader.loadRoundImage(MallNewDetailActivity.this, url, imageView, 20, R.drawable.icon_mall_goods_default);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        });
    }

    private void bindDetailViews() {
        // The flash-sale block is shown whenever a promotion id was passed, even if the response
        // has no promotion entity. In that case its fields are left unfilled.
        seckillLayout.setVisibility(TextUtils.isEmpty(promotionId) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(promotionId) && detailBean.getPromotionBaseEntity() != null) {
            seckillPriceNum.setText(PriceUtils.formatPrice(String.valueOf(detailBean.getPromotionBaseEntity().getPrice())));
            // The saving shown is the original price minus the promotion price, formatted the same
            // way as the price. For example, an original price of 99 and a price of 59 give 40.
            seckillRemarks.setText("已优惠" + PriceUtils.formatPrice(String.valueOf(LayoutUtils.subtract(detailBean.getPromotionBaseEntity().getOriginalPrice(),
                    detailBean.getPromotionBaseEntity().getPrice()))) + "元，剩余" + detailBean.getPromotionBaseEntity().getQuantity() + "件");
            // The server status picks the button label and the countdown target. An upcoming sale
            // counts down from the server's current time to the start, and an ongoing sale counts
            // down to the end. Any other status stops the timer.
            if (TextUtils.equals("OVER", detailBean.getPromotionBaseEntity().getStatus())) {
                tvSeckill.setText("已结束");
                seckillTime.setText("已结束");
                seckillCountDown.stopTimer();
            } else if (TextUtils.equals("UPCOMING", detailBean.getPromotionBaseEntity().getStatus())) {
                tvSeckill.setText("即将开始");
                seckillTime.setText("距开始还剩");
                seckillCountDown.setTime(CountDownUtils.getHours(detailBean.getPromotionBaseEntity().getNow(), detailBean.getPromotionBaseEntity().getStartTime()),
                        CountDownUtils.getMinutes(detailBean.getPromotionBaseEntity().getNow(), detailBean.getPromotionBaseEntity().getStartTime()),
                        CountDownUtils.getSeconds(detailBean.getPromotionBaseEntity().getNow(), detailBean.getPromotionBaseEntity().getStartTime()));
                seckillCountDown.startTimer();
                // The refresh listener reloads the detail when the countdown view calls it, so a
                // sale that starts or ends is shown with its new status and the right buttons.
                seckillCountDown.setRefreshListener(()->{
                    refreshOnSeckillStart();
                });
            } else if (TextUtils.equals("UNDERWAY", detailBean.getPromotionBaseEntity().getStatus())) {
                tvSeckill.setText("立即秒杀");
                seckillTime.setText("距结束还剩");
                seckillCountDown.setTime(CountDownUtils.getHours(detailBean.getPromotionBaseEntity().getNow(), detailBean.getPromotionBaseEntity().getEndTime()),
                        CountDownUtils.getMinutes(detailBean.getPromotionBaseEntity().getNow(), detailBean.getPromotionBaseEntity().getEndTime()),
                        CountDownUtils.getSeconds(detailBean.getPromotionBaseEntity().getNow(), detailBean.getPromotionBaseEntity().getEndTime()));
                seckillCountDown.startTimer();
                seckillCountDown.setRefreshListener(()->{
                    refreshOnSeckillEnd();
                });
            } else {
                seckillCountDown.stopTimer();
            }
        }

        // With a promotion entity present, price, name, store and sales count come from the
        // promotion. Otherwise they come from the SKU, which uses its buy count as the sold
        // number.
        if (!TextUtils.isEmpty(promotionId) && detailBean.getPromotionBaseEntity() != null) {
            contentPrice.setText("¥ " + PriceUtils.formatPrice(String.valueOf(detailBean.getPromotionBaseEntity().getPrice())));
            contentName.setText(detailBean.getPromotionBaseEntity().getGoodsName());
            shopName.setText(detailBean.getPromotionBaseEntity().getStoreName());
            soldNum.setText("已售" + detailBean.getPromotionBaseEntity().getSalesNum() + "件");
        } else {
            contentPrice.setText("¥ " + PriceUtils.formatPrice(String.valueOf(detailBean.getGoodsSkuShowVo().getPrice())));
            contentName.setText(detailBean.getGoodsSkuShowVo().getGoodsName());
            shopName.setText(detailBean.getGoodsSkuShowVo().getStoreName());
            soldNum.setText("已售" + detailBean.getGoodsSkuShowVo().getBuyCount() + "件");
        }

        List<String> images = new ArrayList<>();
        // At most one image can enter this list, the configured outer picture. So the grid shows
        // either that single picture or nothing.
        if (detailBean.getModularConfigDTO() != null && !TextUtils.isEmpty(detailBean.getModularConfigDTO().getOutPic())) {
            images.add(detailBean.getModularConfigDTO().getOutPic());
        }
        if (CollectionUtils.isEmpty(images)) {
            moreImagesGrid.setVisibility(View.GONE);
        } else {
            moreImagesGrid.setVisibility(View.VISIBLE);
            ArrayList<ImageInfo> picList = new ArrayList<>();
            for (int i = 0; i < images.size(); i++) {
                ImageInfo display = new ImageInfo();
                display.setThumbnailImgUrl(images.get(i));
                // The grid entry uses the outer picture as its thumbnail and the top picture as
                // its full image, so tapping it can open a different image than the one displayed.
                String url = detailBean.getModularConfigDTO().getTopPic();
                display.setPhysicsFullFileName(url);
                picList.add(display);
            }
            BaseNineGridViewClickAdapter baseAdapter = new BaseNineGridViewClickAdapter(this, picList, true);
            moreImagesGrid.setAdapter(baseAdapter);
        }

        if (!CollectionUtils.isEmpty(detailBean.getBannerList())) {
            bannerContentLayout.setVisibility(View.VISIBLE);
            bindContentBanner();
        } else {
            bannerContentLayout.setVisibility(View.GONE);
        }

        // Goods type 1 and 2 get their own fulfilment labels, and every other value falls back to
        // the delivery label.
        if (detailBean.getGoodsSkuShowVo().getGoodsType() == 1) {
            shopBtn.setText("到店使用");
        } else if (detailBean.getGoodsSkuShowVo().getGoodsType() == 2) {
            shopBtn.setText("自提");
        } else {
            shopBtn.setText("快递");
        }

        // This runs after the status branch above, so an off-shelf product always shows the
        // off-shelf label, even during a flash sale.
        if (!detailBean.isMarketEnable()) {
            tvSeckill.setText("商品已下架");
        }
        tvSeckill.setBackgroundResource(!detailBean.isMarketEnable() ? R.drawable.shape_bg_solid_grey_btn_radius :
                R.drawable.shape_bg_solid_mall_detail_seckill_radius);

        // 非秒杀且商品在架则显示加入购物车/立即购买
        if (TextUtils.isEmpty(promotionId) && detailBean.isMarketEnable()) {
            // The cart and buy-now buttons appear only for a normal product that is on sale. Every
            // other case shows the single flash-sale button, which then carries either a status
            // label or the off-shelf label.
            tvShopping.setVisibility(View.VISIBLE);
            tvPurchase.setVisibility(View.VISIBLE);
            tvSeckill.setVisibility(View.GONE);
        } else {
            tvShopping.setVisibility(View.GONE);
            tvPurchase.setVisibility(View.GONE);
            tvSeckill.setVisibility(View.VISIBLE);
        }
    }

    private void bindContentBanner() {
        final List<MallNewBannerBean> list = detailBean.getBannerList();
        contentBanner.setBannerData(list);
        // Both callbacks look up the item by position in detailBean's current banner list, so
        // after a reload they read the new list.
        contentBanner.loadImage((banner, model, view, position) -> loadBannerImage(banner, model, view, position));
        contentBanner.setOnItemClickListener((banner, model, view, position) -> onBannerClick(banner, model, view, position));
    }

    private void onBannerClick(XBanner banner, Object model, View view, int position) {
        // Tapping a content banner hands that banner item to AdJumpUtils, which decides where to
        // navigate.
        AdJumpUtils.jump(this, detailBean.getBannerList().get(position));
    }

    private void loadBannerImage(XBanner banner, Object model, View view, int position) {
        ImageLoader.loadRoundImage(this, detailBean.getBannerList().get(position).getPicUrl(),
                (ImageView) view, 20, R.drawable.icon_mall_goods_default);
    }


    private void requestComments() {
        // Requests page 1 only. A failure or error binds an empty list, so the intro and
        // purchase-rule sections still show without comments.
        ApiBannerClient.getInstance().requestGoodsComments(1, goodsId, new ApiCallback<BaseResponse<List<MallDetailComment>>>(this) {
            @Override
            public void onFailed(String errorMsg, int errorCode) {
                bindCommentList(new ArrayList<>());
            }

            @Override
            public void onError(String errorMsg) {
                bindCommentList(new ArrayList<>());
            }

            @Override
            public void onSuccess(Response<BaseResponse<List<MallDetailComment>>> response) {
                List<MallDetailComment> list = response.body().getData();
                bindCommentList(list == null ? new ArrayList<>() : list);
            }
        });
    }

    private void bindCommentList(List<MallDetailComment> list) {
        commentList.clear();
        // The type 1 entry comes first in the list, ahead of the comments.
        MallDetailComment comment = new MallDetailComment();
        comment.setType(1);
        commentList.add(comment);
        if (!CollectionUtils.isEmpty(list)) {
            // At most the first two comments are shown. With none, a single placeholder row takes
            // their place, so there is always exactly one row or two rows between the type 1 entry
            // and the type 2 and type 3 entries.
            commentList.addAll(list.size() > 2 ? list.subList(0, 2) : list);
        } else {
            // 无评论
            MallDetailComment commentNo = new MallDetailComment();
            commentNo.setCommentNo(true);
            commentList.add(commentNo);
        }
        List<MallDetailComment> otherList = new ArrayList<>();
        // Adds the type 2 and type 3 entries in that order. Both carry the same intro and default
        // purchase rules, and the adapter decides which one each type displays.
        for (int i = 2; i < 4; i++) {
            MallDetailComment c = new MallDetailComment();
            c.setType(i);
            c.setIntro(detailBean.getGoodsSkuShowVo().getIntro());
            c.setDefaults(detailBean.getGoodsSkuShowVo().getPurchaseRules().getDefaults());
            otherList.add(c);
        }

        commentList.addAll(otherList);
        // With more than two comments, index 2 is the second shown comment, so the more flag lands
        // on the last comment row. For example, 5 fetched comments give 2 rows, the flag set on
        // index 2, and commentCount 5.
        if (list.size() > 2) {
            commentList.get(2).setMore(true);
        }
        // The full count, not the two shown, drives the position rules in doOnClick and
        // updateTabState. Any count of 2 or more gives the same layout.
        commentCount = list.size();
        detailAdapter.setItemCount(list.size());
        detailAdapter.setData(commentList);
        detailAdapter.notifyDataSetChanged();
    }

    private void finishActivity() {
        this.finish();
    }

    private void showSpecsDialog(int type) {
        if (detailBean == null) {
            return;
        }

        // The checks run in order: nothing happens without data, then off-shelf, then a flash sale
        // that has ended, then one not yet started. Only an ongoing sale or a normal product
        // reaches the dialog. The two sale checks apply only when a promotion id and entity are
        // both present.
        if (!detailBean.isMarketEnable()) {
            ToastUtils2.show("商品已下架");
            return;
        }

        if (!TextUtils.isEmpty(promotionId) && detailBean.getPromotionBaseEntity() != null && TextUtils.equals("OVER", detailBean.getPromotionBaseEntity().getStatus())) {
            ToastUtils2.show("活动已结束");
            return;
        }

        if (!TextUtils.isEmpty(promotionId) && detailBean.getPromotionBaseEntity() != null && TextUtils.equals("UPCOMING", detailBean.getPromotionBaseEntity().getStatus())) {
            ToastUtils2.show("活动即将开始");
            return;
        }

        specsDialog = new MallNewSelectSPUDialog(this);
        specsDialog.setCancelable(true);
        specsDialog.setCanceledOnTouchOutside(true);
        specsDialog.setOnSubmitClickListener((numType, num, mallSpecs) -> {
            handleSpecsSelected(numType, num, mallSpecs);
        });
        // The dialog gets the whole detail, the opening type and the intent's SKU id, so it can
        // show the SKU that was passed in.
        specsDialog.setData(detailBean, type, skuId);
        specsDialog.show();
    }

    private void handleSpecsSelected(int type, int num, MallSpecs mallSpecs) {
        // The dialog's reported type 1 adds the chosen SKU and quantity to the cart. Any other
        // value opens settlement with the current promotion parameters, so flash-sale purchases
        // keep their promotion id and type.
        if (type == 1) {
            LoadingHelper.show(this);
            ApiBannerClient.getInstance().addToCart(goodsId, mallSpecs.getSkuId(), num, new ApiCallback<BaseResponse<String>>(this) {
                @Override
                public void onFailed(String errorMsg, int errorCode) {
                    ToastUtils2.show(errorMsg == null ? "加入购物车失败" : errorMsg);
                }

                @Override
                public void onError(String errorMsg) {
                    ToastUtils2.show(errorMsg == null ? "加入购物车失败" : errorMsg);
                }

                @Override
                public void onSuccess(Response<BaseResponse<String>> response) {
                    if (response.body().getResult() != null) {
                        ToastUtils2.show("加入购物车成功");
                        // Posts a cart event only when the server returns a result, so any
                        // subscribers refresh their cart state only after a confirmed add.
                        EventBus.getDefault().post(new CartAddedEvent(true));
                    }
                }
            });
        } else {
            // 跳转订单结算页
            MallSettleCreateActivity.startForGoods(this, MallSettleCreateActivity.TYPE_GOODS, goodsId, num, promotionId, promotionType, mallSpecs.getSkuId());
        }
    }

    private void refreshOnSeckillStart(){
        // A sale that has started needs the whole page reloaded, because its status, button label
        // and countdown target all change.
        loadDetail();
    }

    private void refreshOnSeckillEnd(){
        // A sale that has ended is reloaded the same way, so the next bind can show the finished
        // state and stop the timer.
        loadDetail();
    }
}

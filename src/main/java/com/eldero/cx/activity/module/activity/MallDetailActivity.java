/*
 * Shows one mall item's detail page: the carousel, comments, HTML description, collection state,
 * prices, flash-sale countdown and coupons. Startup is a fixed chain: initData checks the extras,
 * loadData fetches the goods detail, and loadServerTime fetches the server clock. Only after both
 * succeed does it fill every view and then request coupons. Every button goes through onClick,
 * then checkUserAndRun (login plus a mall user id), then handleMenuAction with a numeric code. The
 * fields goodsDetail, serverTime, isSpike, stock, selectedSpecs and shoppingList are seeded by
 * updatePriceViews, overwritten by the SkuDialog listener, and read when ordering.
 * VideoWebChromeClient swaps the page for a fullscreen video container and back.
 */
package com.eldero.cx.activity.module.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.adapter.MallCommentListAdapter;
import com.eldero.cx.activity.module.dialog.PhotoDialog;
import com.eldero.cx.activity.module.model.MallBannerBean;
import com.eldero.cx.activity.module.model.MallCouponBean;
import com.eldero.cx.activity.module.model.MallGoodsDetailBean;
import com.eldero.cx.activity.module.model.MallSKUBean;
import com.eldero.cx.activity.module.model.MallSPUBean;
import com.eldero.cx.activity.module.model.MallSeverTime;
import com.eldero.cx.activity.module.model.MallShoppingBean;
import com.eldero.cx.activity.module.model.MallUserInfo;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.LollipopFixedWebView;
import com.eldero.cx.activity.weights.SnapUpCountDownTimerSpike;
import com.eldero.cx.activity.weights.TitleBarView;
import com.stx.xhb.androidx.XBanner;

import com.eldero.cx.activity.module.dialog.LoadingDialog;
import com.eldero.cx.activity.module.dialog.SkuDialog;
import com.eldero.cx.activity.module.event.CollectionEvent;
import com.eldero.cx.activity.module.event.RefreshEvent;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.DateUtils;
import com.eldero.cx.activity.utils.ListUtils;
import com.eldero.cx.activity.utils.LoginChecker;
import com.eldero.cx.activity.utils.PriceFormatter;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.WebViewUtils;
import com.jude.swipbackhelper.SwipeBackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

import org.greenrobot.eventbus.EventBus;
public class MallDetailActivity extends BaseActivity {

    // 跳转id
    public int itemId;// 跳转键
    /**
     * Set from the intent together with itemId. launch passes an empty code and launchWithCode
     * passes id -1, so at least one of them identifies the item, and initData finishes when
     * neither does.
     */
    public String itemCode;
    public int detailType; // 0 普通 1 秒杀
    /**
     * Read from the chosen SKU; 1 marks a flash-sale SKU. Most checks below also require the
     * server time to fall inside the limited start/end window before flash-sale pricing is shown.
     */
    public int isSpike; // 当前sku是否秒杀
    /**
     * Holds the SKU's spike stock when isSpike is nonzero and its normal stock otherwise. A value
     * of 0 blocks adding to the cart and placing an order.
     */
    public int stock; // 库存
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_SPIKE = 1;
    // 数据部分
    public MallGoodsDetailBean goodsDetail;
    /**
     * Stays null until loadServerTime succeeds. Every view update dereferences it, so none of them
     * may run before that callback.
     */
    public MallSeverTime serverTime;
    /**
     * Device time in milliseconds captured when the server time arrived. Only the spec dialog
     * listener uses it, passing it with the server time to DateUtils.getAdjustedTime for the
     * countdown; all other checks use the raw server time.
     */
    public long localTime;
    /**
     * Rebuilt from the carousel image URLs on every updateBanner call, with each bean's id set to
     * its position.
     */
    public List<MallBannerBean> bannerList = new ArrayList<>();
    /**
     * Replaced wholesale by the loadCoupons result. It is only used to decide whether the coupon
     * row is visible.
     */
    public List<MallCouponBean> couponList = new ArrayList<>();
    /**
     * Maps an SPU name to its chosen SKU value, so there is one entry per SPU. Repeated puts for
     * the same name overwrite the old value. updatePriceViews seeds it, and it is handed to
     * SkuDialog.init and to the cart bean.
     */
    public Map<String, String> selectedSpecs = new HashMap<>();
    /**
     * Each time it is refilled it is cleared first and given exactly one bean, the current SKU and
     * count. MallConfirmOrderActivity receives this list when buying.
     */
    public List<MallShoppingBean> shoppingList = new ArrayList<>();
    //Adapter
    public MallCommentListAdapter commentAdapter;
    /**
     * Created lazily on the first showSpecDialog call and reused afterwards, so its select
     * listener is attached only once.
     */
    public SkuDialog skuDialog;


    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.rl_mall_detail)
    public RelativeLayout rlMallDetail;
    @BindView(R.id.fl_video)
    public FrameLayout flVideo;
    @BindView(R.id.rl_service_phone)
    public RelativeLayout rlServicePhone;
    @BindView(R.id.xb_banner)
    public XBanner xbBanner;
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_select_result)
    public TextView tvSelectResult;
    @BindView(R.id.tv_collection)
    public TextView tvCollection;
    @BindView(R.id.iv_collection)
    public ImageView ivCollection;
    @BindView(R.id.tv_sold)
    public TextView tvSold;
    @BindView(R.id.tv_original_price)
    public TextView tvOriginalPrice;
    @BindView(R.id.rl_select)
    public RelativeLayout rlSelect;
    @BindView(R.id.rl_service)
    public RelativeLayout rlService;
    @BindView(R.id.tv_service_result)
    public TextView tvServiceResult;
    @BindView(R.id.tv_comment_title)
    public TextView tvCommentTitle;
    @BindView(R.id.rcv_comment)
    public RecyclerView rcvComment;
    @BindView(R.id.tv_decimal)
    public TextView tvDecimal;
    @BindView(R.id.wv_content)
    public LollipopFixedWebView wvContent;
    @BindView(R.id.tv_purchase)
    public TextView tvPurchase;
    @BindView(R.id.rl_coupon)
    public RelativeLayout rlCoupon;
    @BindView(R.id.tv_present_price)
    public TextView tvPresentPrice;
    @BindView(R.id.sucdtbv_time)
    public SnapUpCountDownTimerSpike sucdtbvTime;
    @BindView(R.id.ll_spike)
    public LinearLayout llSpike;
    @BindView(R.id.ll_price)
    public LinearLayout llPrice;
    @BindView(R.id.tv_spike)
    public TextView tvSpike;
    @BindView(R.id.rl_collection)
    public RelativeLayout rlCollection;
    @BindView(R.id.tv_shopping)
    public TextView tvShopping;

    /**
     * Non-null only while a fullscreen web video is shown. handleBackPress and onShowCustomView
     * use it to tell whether fullscreen is active.
     */
    public View customView;
    /**
     * Assigned in initWebView. exitCustomView relies on it, which is safe because customView can
     * only become non-null through this client.
     */
    public VideoWebChromeClient webChromeClient;
    /**
     * Kept from onShowCustomView so onHideCustomView can tell the web view that fullscreen ended.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * Opens the page by numeric id; the code extra is an empty string.
     */
    public static void launch(Activity activity, int type, int id) {
        activity.startActivity(createIntent(activity, type, id, ""));
    }

    /**
     * Opens the page by item code; the id extra is -1, so initData relies on the code.
     */
    public static void launchWithCode(Activity activity, int type, String code) {
        activity.startActivity(createIntent(activity, type, -1, code));
    }

    /**
     * The three extras written here are read back under the same keys in initView. A missing
     * key_type defaults to TYPE_NORMAL.
     */
    public static Intent createIntent(Context context, int type, int id, String code) {
        Intent intent = new Intent(context, MallDetailActivity.class);
        intent.putExtra("key_type", type);
        intent.putExtra("key_id", id);
        intent.putExtra("key_code", code);
        return intent;
    }

    @Override
    public int setParentView() {
        return R.layout.activity_mall_detail;
    }

    /**
     * Swipe-back is turned off for this page. All six clickable rows and buttons share the
     * activity as listener, so their ids must appear in onClick's switch to do anything.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        detailType = getIntent().getIntExtra("key_type", TYPE_NORMAL);
        itemId = getIntent().getIntExtra("key_id", -1);
        itemCode = getIntent().getStringExtra("key_code");
        initTitleBar();
        rlCoupon.setOnClickListener(this);
        rlSelect.setOnClickListener(this);
        rlServicePhone.setOnClickListener(this);
        rlCollection.setOnClickListener(this);
        tvShopping.setOnClickListener(this);
        tvPurchase.setOnClickListener(this);
    }

    @Override
    public void initListener() {
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Runs after initView has read the extras. With id < 0 and an empty code there is nothing to
     * request, so the page closes before any network call.
     */
    @Override
    public void initData() {
        if (itemId < 0 && TextUtils.isEmpty(itemCode)) {
            toastIfResumed("此商品不存在");
            finish();
            return;
        }
        loadData();
    }

    /**
     * The right icon opens the cart through action code 1, which still requires login.
     */
    private void initTitleBar() {
        titleBar.setTitle("商品详情");
        titleBar.setLeftImage(R.drawable.icon_back);
        titleBar.setOnLeftClickListener(() -> finish());
        titleBar.setRightImage(R.drawable.icon_mall_shopping_white);
        // 点击购物车
        titleBar.setOnRightClickListener(() -> checkUserAndRun(1));
    }

    /**
     * Delegates teardown to the chrome client, then forces portrait again. That call returns early
     * when nothing is fullscreen, so portrait is still restored in that case.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public void exitCustomView() {
        webChromeClient.onHideCustomView();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Maps each view to an action code for handleMenuAction: 5 collect, 2 coupons, 3 choose specs,
     * 4 customer service, 7 buy, 6 add to cart. Codes that dereference goodsDetail are gated on it
     * being loaded. Codes 3 and 6 go through showSpecDialog, which performs that check itself.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_collection:
                // 点击收藏
                if (goodsDetail != null) {
                    checkUserAndRun(5);
                }
                break;
            case R.id.rl_coupon:
                // 点击领取优惠券
                if (goodsDetail != null) {
                    checkUserAndRun(2);
                }
                break;
            case R.id.rl_select:
                // 点击选择规格
                checkUserAndRun(3);
                break;
            case R.id.rl_service_phone:
                // 点击客服联系
                if (goodsDetail != null) {
                    checkUserAndRun(4);
                }
                break;
            case R.id.tv_purchase:
                // 点击购买
                if (goodsDetail != null) {
                    checkUserAndRun(7);
                }
                break;
            case R.id.tv_shopping:
                // 点击加入购物车
                checkUserAndRun(6);
                break;
        }
    }

    /**
     * Destroys the description web view after the base class teardown so its page and resources
     * are released with the activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (wvContent != null) {
            wvContent.destroy();
        }
    }

    /**
     * Back is always consumed here and resolved by handleBackPress, so the default back handling
     * never runs for this key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                handleBackPress();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Banner auto-play is stopped while the page is not visible and restarted in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (xbBanner != null) {
            xbBanner.stopAutoPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (xbBanner != null) {
            xbBanner.startAutoPlay();
        }
    }

    /**
     * Indexes the carousel list on every step, so it must be non-null once goodsDetail is loaded.
     * Tapping an image opens PhotoDialog with the full URL list and the tapped position. The image
     * loader reads bannerList by the same position, so the two lists stay aligned.
     */
    private void updateBanner() {
        bannerList.clear();
        for (int i = 0; i < goodsDetail.getItemInfo().getCarouselImages().size(); i++) {
            MallBannerBean bean = new MallBannerBean();
            bean.setId(i);
            bean.setImageUrl(goodsDetail.getItemInfo().getCarouselImages().get(i));
            bannerList.add(bean);
        }
        xbBanner.setBannerData(bannerList);
        // Falls back to icon_mall_goods_default while loading or when an image cannot be shown.
        xbBanner.loadImage((banner, model, view, position) -> ImageLoader.load(this, bannerList.get(position).getImageUrl(), (ImageView) view, R.drawable.icon_mall_goods_default));
        xbBanner.setOnItemClickListener((banner, model, view, position) -> PhotoDialog.newInstance((ArrayList<String>) goodsDetail.getItemInfo().getCarouselImages(), position).show(getSupportFragmentManager(), ""));
    }

    /**
     * The adapter gets both the loaded comments and the total count. The more-click listener opens
     * the full comment list for this item's id.
     */
    private void updateCommentList() {
        rcvComment.setVisibility(View.VISIBLE);
        commentAdapter = new MallCommentListAdapter(this, goodsDetail.getCommentList(), goodsDetail.getCommentsTotal());
        // Vertical scrolling is disabled so the comment list does not scroll on its own inside the
        // detail page.
        rcvComment.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rcvComment.setAdapter(commentAdapter);
        commentAdapter.setOnMoreClickListener(() -> MallCommentListActivity.start(this, goodsDetail.getItemInfo().getId()));
    }

    /**
     * Renders the item's HTML description. The video chrome client is set after WebViewUtils.init,
     * so it is the chrome client the view ends up with. That is what lets fullscreen video and
     * back handling work.
     */
    private void initWebView() {
        wvContent.setVerticalScrollBarEnabled(false);

        WebViewUtils.init(this, getSupportFragmentManager(), wvContent);
        WebViewUtils.loadHtml(wvContent, goodsDetail.getItemInfo().getDetailHtmlStr());
        webChromeClient = new VideoWebChromeClient();
        wvContent.setWebChromeClient(webChromeClient);
    }

    /**
     * 更新与价格相关的展示
     */
    private void updatePriceViews() {
        // The accumulators below keep their zero defaults when no SKU matches, so the cart bean
        // can then carry SKU id 0 and zero prices.
        String selectResult = "";
        double normalPrice = 0.00;
        double spikePrice = 0.00;
        int initSKUId = 0;

        // Three cases follow. (1) There is a sale window and the page was opened as a flash sale:
        // the main SPU uses its first SKU flagged isSpike == 1. (2) There is a sale window on a
        // normal page: the main SPU uses its first SKU, including its spike price. (3) There is no
        // window: the main SPU uses its first SKU and the spike price stays 0. In every case each
        // other SPU contributes its first SKU to the spec text and map.
        if (!TextUtils.isEmpty(goodsDetail.getLimitedStartTime()) &&
                !TextUtils.isEmpty(goodsDetail.getLimitedEndTime())) {
            // 显示正在秒杀的sku
            if (detailType == TYPE_SPIKE) {
                // In the flash-sale case, a main SPU without any flagged SKU adds nothing to
                // selectResult or selectedSpecs. isSpike and stock then keep the values they had
                // before this call.
                for (MallSPUBean spuBean : goodsDetail.getSpuList()) {
                    if (spuBean.getId() == goodsDetail.getItemInfo().getMainSpuId()) {
                        for (MallSKUBean skuBean : spuBean.getSkuList()) {
                            if (skuBean.getIsSpike() == 1) {
                                isSpike = skuBean.getIsSpike();
                                // isSpike is 1 here, so this always takes the spike stock.
                                stock = isSpike == 0 ? skuBean.getStock() : skuBean.getSpikeStock();
                                initSKUId = skuBean.getId();
                                normalPrice = skuBean.getNormalPrice();
                                spikePrice = skuBean.getSpikePrice();
                                // Each value is followed by "、"; the trailing one is removed
                                // before display. For example, a main SKU "红" and a size SPU's
                                // first value "M" build "红、M、", which is shown as "红、M".
                                selectResult = selectResult + skuBean.getValue() + "、";
                                selectedSpecs.put(spuBean.getName(), skuBean.getValue());
                                break;
                            }
                        }
                    } else {
                        if (!ListUtils.isEmpty(spuBean.getSkuList())) {
                            selectResult = selectResult + spuBean.getSkuList().get(0).getValue() + "、";
                            selectedSpecs.put(spuBean.getName(), spuBean.getSkuList().get(0).getValue());
                        }
                    }
                }
            } else {
                // Same as the no-window branch below, except the spike price is also read.
                for (MallSPUBean spuBean : goodsDetail.getSpuList()) {
                    if (spuBean.getId() == goodsDetail.getItemInfo().getMainSpuId()) {
                        if (!ListUtils.isEmpty(spuBean.getSkuList())) {
                            isSpike = spuBean.getSkuList().get(0).getIsSpike();
                            stock = isSpike == 0 ? spuBean.getSkuList().get(0).getStock() : spuBean.getSkuList().get(0).getSpikeStock();
                            initSKUId = spuBean.getSkuList().get(0).getId();
                            normalPrice = spuBean.getSkuList().get(0).getNormalPrice();
                            spikePrice = spuBean.getSkuList().get(0).getSpikePrice();
                        }
                    }
                    if (!ListUtils.isEmpty(spuBean.getSkuList())) {
                        selectResult = selectResult + spuBean.getSkuList().get(0).getValue() + "、";
                        selectedSpecs.put(spuBean.getName(), spuBean.getSkuList().get(0).getValue());
                    }
                }
            }
        } else {
            // Without a sale window, spikePrice stays 0.00, so the present-price text shows a zero
            // price.
            for (MallSPUBean spuBean : goodsDetail.getSpuList()) {
                if (spuBean.getId() == goodsDetail.getItemInfo().getMainSpuId()) {
                    if (!ListUtils.isEmpty(spuBean.getSkuList())) {
                        isSpike = spuBean.getSkuList().get(0).getIsSpike();
                        stock = isSpike == 0 ? spuBean.getSkuList().get(0).getStock() : spuBean.getSkuList().get(0).getSpikeStock();
                        initSKUId = spuBean.getSkuList().get(0).getId();
                        normalPrice = spuBean.getSkuList().get(0).getNormalPrice();
                    }
                }
                if (!ListUtils.isEmpty(spuBean.getSkuList())) {
                    selectResult = selectResult + spuBean.getSkuList().get(0).getValue() + "、";
                    selectedSpecs.put(spuBean.getName(), spuBean.getSkuList().get(0).getValue());
                }
            }
        }

        // 获取价格成功后 在显示秒杀相关的内容
        llPrice.setVisibility(isSpike == 1 && !DateUtils.isBefore(serverTime.getCurrentTime(), goodsDetail.getLimitedStartTime()) && DateUtils.isBefore(serverTime.getCurrentTime(), goodsDetail.getLimitedEndTime()) ? View.GONE : View.VISIBLE);
        // The flash-sale block replaces the normal price block only while isSpike is 1 and the
        // server time is at or after the start and before the end. This is the exact negation of
        // the condition on the line above, so exactly one of the two blocks is visible.
        llSpike.setVisibility(isSpike == 1 && !DateUtils.isBefore(serverTime.getCurrentTime(), goodsDetail.getLimitedStartTime()) && DateUtils.isBefore(serverTime.getCurrentTime(), goodsDetail.getLimitedEndTime()) ? View.VISIBLE : View.GONE);
        // Uses the raw server time captured at load, not a time adjusted for elapsed seconds.
        updateSpikeCountdown(isSpike, serverTime.getCurrentTime(), goodsDetail.getLimitedStartTime(), goodsDetail.getLimitedEndTime());

        // 生成购物车列表
        shoppingList.clear();
        // The initial cart entry has quantity 1 and the stock chosen above.
        shoppingList.add(new MallShoppingBean(goodsDetail.getItemInfo().getId(), initSKUId, selectedSpecs, goodsDetail.getItemInfo().getName(), goodsDetail.getItemInfo().getMainImage(), normalPrice, spikePrice, 1, stock));
        tvNum.setText(PriceFormatter.getIntegerPart(normalPrice));
        tvDecimal.setText(PriceFormatter.getDecimalPart(normalPrice));
        tvPresentPrice.setText(PriceFormatter.formatPrice(spikePrice));
        tvOriginalPrice.setText("¥" + PriceFormatter.formatPrice(normalPrice));
        // Must run after isSpike is set above, because the button state depends on it.
        updatePurchaseButton();
        tvSold.setText("已销：" + goodsDetail.getItemInfo().getSellCounts() + "件");
        tvName.setText(TextUtils.isEmpty(goodsDetail.getItemInfo().getName()) ? "" : goodsDetail.getItemInfo().getName());
        // The substring drops the final "、" separator. It is guarded so an empty string is never
        // cut.
        tvSelectResult.setText(TextUtils.isEmpty(selectResult) ? "" : selectResult.substring(0, selectResult.length() - 1));
        // When the server sends no description, a fixed default service text is shown.
        tvServiceResult.setText(TextUtils.isEmpty(goodsDetail.getServerDescription()) ? "7天退换 · 全国包邮 · 48小时发货" : goodsDetail.getServerDescription());
        tvCommentTitle.setText("用户评论（" + goodsDetail.getCommentsTotal() + "）");
    }

    /**
     * First step of the load chain. On success the server time is fetched next and nothing is
     * drawn yet. A failure only shows a toast and leaves the page open, whereas a server-time
     * failure in loadServerTime closes it. The countdown's refresh listener calls this again,
     * which re-runs the whole chain.
     */
    private void loadData() {
        LoadingDialog.show(this);
        ApiClient.getInstance().getGoodsDetail(itemId, itemCode, new ApiCallback<BaseResponse<MallGoodsDetailBean>>(this) {

            @Override
            public void onSuccess(Response<BaseResponse<MallGoodsDetailBean>> response) {
                // A null result stops the chain silently, so loadServerTime and all view updates
                // are skipped.
                if (response.body().getResult() != null) {
                    goodsDetail = response.body().getResult();
                    loadServerTime();
                }
            }

            @Override
            public void onFailure(String msg, int status) {
                toastIfResumed(msg == null ? "获取信息失败" : msg);
            }

            @Override
            public void onError(String msg) {
                toastIfResumed(msg == null ? "获取信息失败" : msg);
            }
        });
    }

    /**
     * A sell status other than "0" marks the item as off the shelf: the add-to-cart button is
     * hidden, the label reads "商品已下架" and the background turns grey. When the status is "0",
     * add-to-cart stays visible for non-spike SKUs and for spike SKUs whose sale has not started.
     * It is hidden once the start time is reached, including after the end. The buy label switches
     * to "立即秒杀" only inside the [start, end) window.
     */
    private void updatePurchaseButton() {
        tvShopping.setVisibility(TextUtils.equals(goodsDetail.getItemInfo().getSellStatus(), "0") ? isSpike != 1 || isSpike == 1 && DateUtils.isBefore(serverTime.getCurrentTime(), goodsDetail.getLimitedStartTime()) ? View.VISIBLE : View.GONE : View.GONE);
        tvPurchase.setText(!TextUtils.equals(goodsDetail.getItemInfo().getSellStatus(), "0") ? "商品已下架" : isSpike == 1 && !DateUtils.isBefore(serverTime.getCurrentTime(), goodsDetail.getLimitedStartTime()) && DateUtils.isBefore(serverTime.getCurrentTime(), goodsDetail.getLimitedEndTime()) ? "立即秒杀" : "立即购买");
        tvPurchase.setBackgroundResource(!TextUtils.equals(goodsDetail.getItemInfo().getSellStatus(), "0") ? R.drawable.shape_bg_solid_grey_btn : R.drawable.shape_bg_solid_mall_gradients);
    }

    /**
     * Second step of the load chain. The order of calls in onSuccess matters. updatePriceViews
     * needs serverTime and goodsDetail. loadCoupons comes last because its visibility check reads
     * the isSpike value that updatePriceViews sets.
     */
    private void loadServerTime() {
        ApiClient.getInstance().getServerTime(new ApiCallback<BaseResponse<MallSeverTime>>(this) {

            @Override
            public void onSuccess(Response<BaseResponse<MallSeverTime>> response) {
                if (response.body().getResult() != null) {
                    serverTime = response.body().getResult();
                    // Captured right after the server time so DateUtils.getAdjustedTime can later
                    // pair the two.
                    localTime = System.currentTimeMillis();
                    updateBanner();
                    updateCommentList();
                    initWebView();
                    updateCollectionView();
                    updatePriceViews();
                    loadCoupons(goodsDetail.getItemInfo().getCode());
                }
            }

            @Override
            public void onFailure(String msg, int status) {
                toastIfResumed(msg == null ? "获取数据信息失败" : msg);
                finish();
            }

            @Override
            public void onError(String msg) {
                toastIfResumed(msg == null ? "获取数据信息失败" : msg);
                finish();
            }
        });
    }

    /**
     * A collect id of zero or below means the item is not collected. A positive id is the record
     * that toggleCollection cancels.
     */
    private void updateCollectionView() {
        ivCollection.setImageResource(goodsDetail.getCollectId() <= 0 ? R.drawable.icon_mall_collection_n : R.drawable.icon_mall_collection_p);
        tvCollection.setText(goodsDetail.getCollectId() <= 0 ? "收藏" : "已收藏");
    }

    /**
     * Requests coupons by item code. The row is shown only when the list is non-empty and either
     * the SKU is not a spike SKU or its spike has not started yet. Failures are ignored, so the
     * row keeps its current visibility.
     */
    private void loadCoupons(String couponCode) {
        ApiClient.getInstance().getCouponsByItem(couponCode, new ApiCallback<BaseResponse<List<MallCouponBean>>>(this) {

            @Override
            public void onSuccess(Response<BaseResponse<List<MallCouponBean>>> response) {
                couponList = response.body().getResult();
                rlCoupon.setVisibility(isSpike != 0 && (isSpike != 1 || !DateUtils.isBefore(serverTime.getCurrentTime(), goodsDetail.getLimitedStartTime())) || ListUtils.isEmpty(response.body().getResult()) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(String msg, int status) {
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * The type is passed through to SkuDialog.init. handleMenuAction uses 0 to choose specs, 1 to
     * add to the cart and 2 to buy. The listener's action value decides the outcome: 1 adds to the
     * cart, 2 opens order confirmation, and anything else only updates the page.
     */
    private void showSpecDialog(int type) {
        if (goodsDetail == null) {
            return;
        }
        if (skuDialog == null) {
            skuDialog = new SkuDialog(this);
            skuDialog.setCancelable(true);
            skuDialog.setCanceledOnTouchOutside(true);
            // The lambda parameters isSpike, selectedSpecs and stock shadow the fields of the same
            // names, and "this." refers to the fields. The selectedSpecs field itself is never
            // reassigned here.
            skuDialog.setOnSelectListener((action, isSpike, count, skuId, selectedSpecs, normalPrice, spikePrice, stock) -> {
                tvSelectResult.setText(PriceFormatter.formatSpecs(selectedSpecs));
                this.isSpike = isSpike;
                this.stock = stock;
                shoppingList.clear();
                // The count arrives as a string and is parsed for the cart bean. A non-numeric
                // count would throw here.
                shoppingList.add(new MallShoppingBean(goodsDetail.getItemInfo().getId(), skuId, selectedSpecs, goodsDetail.getItemInfo().getName(), goodsDetail.getItemInfo().getMainImage(), normalPrice, spikePrice, Integer.valueOf(count), this.stock));
                tvNum.setText(PriceFormatter.getIntegerPart(normalPrice));
                tvDecimal.setText(PriceFormatter.getDecimalPart(normalPrice));
                tvPresentPrice.setText(PriceFormatter.formatPrice(spikePrice));
                tvOriginalPrice.setText("¥" + PriceFormatter.formatPrice(normalPrice));
                // Unlike updatePriceViews, this countdown starts from the server time adjusted by
                // the device time saved at load.
                updateSpikeCountdown(this.isSpike, DateUtils.getAdjustedTime(serverTime.getCurrentTime(), localTime), goodsDetail.getLimitedStartTime(), goodsDetail.getLimitedEndTime());
                // This is the same coupon visibility rule as in loadCoupons, but it reuses the
                // stored couponList instead of fetching again.
                rlCoupon.setVisibility(isSpike != 0 && (this.isSpike != 1 || !DateUtils.isBefore(serverTime.getCurrentTime(), goodsDetail.getLimitedStartTime())) || ListUtils.isEmpty(couponList) ? View.GONE : View.VISIBLE);
                llPrice.setVisibility(this.isSpike == 1 && !DateUtils.isBefore(serverTime.getCurrentTime(), goodsDetail.getLimitedStartTime()) && DateUtils.isBefore(serverTime.getCurrentTime(), goodsDetail.getLimitedEndTime()) ? View.GONE : View.VISIBLE);
                llSpike.setVisibility(this.isSpike == 1 && !DateUtils.isBefore(serverTime.getCurrentTime(), goodsDetail.getLimitedStartTime()) && DateUtils.isBefore(serverTime.getCurrentTime(), goodsDetail.getLimitedEndTime()) ? View.VISIBLE : View.GONE);
                updatePurchaseButton();
                if (action == 1) {
                    // The stock check runs after the page is updated, so an out-of-stock choice
                    // still shows its price and specs.
                    if (this.stock == 0) {
                        toastIfResumed("库存不足");
                        return;
                    }
                    addToCart(count, goodsDetail.getItemInfo().getId(), skuId, selectedSpecs);
                } else if (action == 2) {
                    if (this.stock == 0) {
                        toastIfResumed("库存不足");
                        return;
                    }
                    // Order type 1 is sent only while the chosen spike SKU is inside its sale
                    // window; otherwise the order type is 0.
                    int type2 = isSpike == 1 && !DateUtils.isBefore(serverTime.getCurrentTime(), goodsDetail.getLimitedStartTime()) && DateUtils.isBefore(serverTime.getCurrentTime(), goodsDetail.getLimitedEndTime()) ? 1 : 0;
                    MallConfirmOrderActivity.start(this, shoppingList, type2);
                }
            });
        }
        // The last argument is true only when both window strings are present and the server time
        // is at or after the start and before the end.
        skuDialog.init(type, goodsDetail, selectedSpecs, TextUtils.isEmpty(goodsDetail.getLimitedStartTime()) || TextUtils.isEmpty(goodsDetail.getLimitedEndTime()) || DateUtils.isBefore(serverTime.getCurrentTime(), goodsDetail.getLimitedStartTime()) || !DateUtils.isBefore(serverTime.getCurrentTime(), goodsDetail.getLimitedEndTime()) ? false : true);
        skuDialog.show();
    }

    /**
     * 加入收藏或取消收藏
     */
    private void toggleCollection() {
        // The current collect id decides the request. Adding stores the new id returned by the
        // server, and cancelling resets it to 0. Both paths redraw the icon and post a
        // CollectionEvent with the item id.
        LoadingDialog.show(this);
        if (goodsDetail.getCollectId() <= 0) {
            ApiClient.getInstance().addCollection(goodsDetail.getItemInfo().getId(), new ApiCallback<BaseResponse<Integer>>(this) {

                @Override
                public void onSuccess(Response<BaseResponse<Integer>> response) {
                    toastIfResumed("收藏成功");
                    goodsDetail.setCollectId(response.body().getResult());
                    updateCollectionView();
                    EventBus.getDefault().post(new CollectionEvent(goodsDetail.getItemInfo().getId()));
                }

                @Override
                public void onFailure(String msg, int status) {
                    toastIfResumed(msg == null ? "收藏失败" : msg);
                }

                @Override
                public void onError(String msg) {
                    toastIfResumed(msg == null ? "收藏失败" : msg);
                }
            });
        } else {
            ApiClient.getInstance().cancelCollection(goodsDetail.getCollectId(), new ApiCallback<BaseResponse<String>>(this) {

                @Override
                public void onSuccess(Response<BaseResponse<String>> response) {
                    toastIfResumed("取消收藏成功");
                    goodsDetail.setCollectId(0);
                    updateCollectionView();
                    EventBus.getDefault().post(new CollectionEvent(goodsDetail.getItemInfo().getId()));
                }

                @Override
                public void onFailure(String msg, int status) {
                    toastIfResumed(msg == null ? "取消收藏失败" : msg);
                }

                @Override
                public void onError(String msg) {
                    toastIfResumed(msg == null ? "取消收藏失败" : msg);
                }
            });
        }
    }

    /**
     * 更新秒杀倒计时
     */
    private void updateSpikeCountdown(int pointLost, String current, String start, String end) {
        // pointLost carries the SKU's isSpike flag. For a spike SKU before the start, the timer
        // counts the hour, minute and second difference to the start. Inside the window it counts
        // to the end. In every other case the timer is stopped. When a running timer refreshes,
        // loadData reloads the page, so the phase switches once the server data is fetched again.
        if (pointLost == 1 && DateUtils.isBefore(current, start)) {
            tvSpike.setText("距开始还剩");
            sucdtbvTime.setVisibility(View.VISIBLE);
            sucdtbvTime.setTime(DateUtils.getHourDiff(current, start), DateUtils.getMinuteDiff(current, start), DateUtils.getSecondDiff(current, start));
            sucdtbvTime.start();
            sucdtbvTime.setRefreshListener(() -> loadData());
        } else if (pointLost == 1 && !DateUtils.isBefore(current, start) && DateUtils.isBefore(current, end)) {
            tvSpike.setText("距结束还剩");
            sucdtbvTime.setVisibility(View.VISIBLE);
            sucdtbvTime.setTime(DateUtils.getHourDiff(current, end), DateUtils.getMinuteDiff(current, end), DateUtils.getSecondDiff(current, end));
            sucdtbvTime.start();
            sucdtbvTime.setRefreshListener(() -> loadData());
        } else {
            sucdtbvTime.stop();
        }
    }

    /**
     * Dispatches the codes chosen in onClick and initTitleBar. Codes 2, 4, 5 and 7 dereference
     * goodsDetail, so their callers check that it is loaded first.
     */
    private void handleMenuAction(int type) {
        if (type == 1) {
            MallShoppingActivity.start(this);
        } else if (type == 2) {
            MallCouponListActivity.start(this, goodsDetail.getItemInfo().getCode(), 3);
        } else if (type == 3) {
            showSpecDialog(0);
        } else if (type == 4) {
            MallCustomerServiceActivity.start(this, goodsDetail.getItemInfo());
        } else if (type == 5) {
            toggleCollection();
        } else if (type == 6) {
            showSpecDialog(1);
        } else if (type == 7) {
            // A sell status other than "0" blocks buying before any dialog opens.
            if (!TextUtils.equals(goodsDetail.getItemInfo().getSellStatus(), "0")) {
                toastIfResumed("该商品已下架");
                return;
            }
            // A non-spike SKU opens the spec dialog in buy mode. A spike SKU skips the dialog and
            // goes straight to order confirmation with the current single-entry shoppingList, once
            // stock is nonzero.
            if (isSpike == 0) {
                showSpecDialog(2);
            } else {
                if (stock == 0) {
                    toastIfResumed("库存不足");
                    return;
                }
                int type2 = isSpike == 1 && !DateUtils.isBefore(serverTime.getCurrentTime(), goodsDetail.getLimitedStartTime()) && DateUtils.isBefore(serverTime.getCurrentTime(), goodsDetail.getLimitedEndTime()) ? 1 : 0;
                MallConfirmOrderActivity.start(this, shoppingList, type2);
            }
        }
    }

    /**
     * On success a RefreshEvent(true) is posted so listening cart screens can reload.
     */
    private void addToCart(String count, int itemId, int skuId, Map<String, String> selectedSpecs) {
        LoadingDialog.show(this);
        ApiClient.getInstance().addToCart(count, itemId, skuId, selectedSpecs, new ApiCallback<BaseResponse<String>>(this) {

            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                toastIfResumed("加入购物车成功");
                EventBus.getDefault().post(new RefreshEvent(true));
            }

            @Override
            public void onFailure(String msg, int status) {
                toastIfResumed(msg == null ? "加入购物车失败" : msg);
            }

            @Override
            public void onError(String msg) {
                toastIfResumed(msg == null ? "加入购物车失败" : msg);
            }
        });
    }

    /**
     * Stops when the user is not logged in. A cached positive mall user id runs the action at
     * once. Otherwise the mall user info is fetched first, and its id and points are saved before
     * the action runs. A null result leaves the action unrun and shows no message.
     */
    private void checkUserAndRun(int type) {
        if (!LoginChecker.isLoggedIn(this)) {
            return;
        }
        if (LoginChecker.currentUser.getMallUserId() > 0) {
            handleMenuAction(type);
        } else {
            ApiClient.getInstance().getUserInfo(new ApiCallback<BaseResponse<MallUserInfo>>(this) {

                @Override
                public void onSuccess(Response<BaseResponse<MallUserInfo>> response) {
                    if (response.body().getResult() != null) {
                        LoginChecker.currentUser.setMallUserId(response.body().getResult().getId());
                        LoginChecker.currentUser.setMallPoints(response.body().getResult().getUserPoints());
                        LoginChecker.saveUser(LoginChecker.currentUser);
                        handleMenuAction(type);
                    }
                }

                @Override
                public void onFailure(String msg, int status) {
                    toastIfResumed(TextUtils.isEmpty(msg) ? "获取商城用户信息失败" : msg);
                }

                @Override
                public void onError(String msg) {
                    toastIfResumed(TextUtils.isEmpty(msg) ? "获取商城用户信息失败" : msg);
                }
            });
        }
    }

    /**
     * Back first leaves fullscreen video, then steps back through the description web view's
     * history, and only then closes the page.
     */
    private void handleBackPress() {
        if (customView != null) {
            exitCustomView();
        } else if (wvContent != null && wvContent.canGoBack()) {
            wvContent.goBack();
        } else {
            finish();
        }
    }


    /**
     * Shows fullscreen video by hiding the detail layout and adding the player view to flVideo.
     * customView marks the fullscreen state that onHideCustomView and handleBackPress check.
     */
    public class VideoWebChromeClient extends WebChromeClient {

        //播放网络视频时全屏会被调用的方法
        @Override
        @SuppressLint("SourceLockedOrientationActivity")
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Orientation and layout are switched before the duplicate check. When a second
            // request arrives while one is already shown, the screen is already in that state, and
            // the new view is declined through its callback.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            rlMallDetail.setVisibility(View.INVISIBLE);
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            flVideo.addView(view);
            customView = view;
            customViewCallback = callback;
            flVideo.setVisibility(View.VISIBLE);
        }

        //视频播放退出全屏会被调用的
        @Override
        @SuppressLint("SourceLockedOrientationActivity")
        public void onHideCustomView() {
            // Returns when not in fullscreen, which also makes repeated calls from exitCustomView
            // harmless.
            if (customView == null)
            //不是全屏播放状态
            {
                return;
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            customView.setVisibility(View.GONE);
            flVideo.removeView(customView);
            customView = null;
            flVideo.setVisibility(View.GONE);
            // The web view is told that fullscreen ended only after the player view is detached
            // and customView is cleared.
            customViewCallback.onCustomViewHidden();

            rlMallDetail.setVisibility(View.VISIBLE);

        }

        //加载icon时
        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            // Only delegates; no icon handling is added.
            super.onReceivedIcon(view, icon);
        }

        //使用我们设置的默认图片
        @Override
        public Bitmap getDefaultVideoPoster() {
            // Uses the app's default video image as the poster. If decoding throws, it falls back
            // to the platform default.
            try {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.core_icon_video_default);
                return bitmap;
            } catch (Exception e) {
                return super.getDefaultVideoPoster();
            }
        }

        //获取地理位置
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // The answer is not remembered, so the prompt appears again on later requests.
            // Dismissing the dialog without a button counts as a denial.
            new AlertDialog.Builder(MallDetailActivity.this)
                    .setMessage(origin + " 请求获取您的位置信息")
                    .setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, false))//注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住
                    .setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false))
                    .setOnCancelListener(dialog -> callback.invoke(origin, false, false))
                    .show();
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }
}

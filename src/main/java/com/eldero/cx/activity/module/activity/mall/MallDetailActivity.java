/*
 * Shows one mall product's detail page and starts the cart, coupon, customer-service, favourite
 * and purchase actions from it. Loading is a strict chain: initData checks the ids, loadData
 * fetches the product, and loadServerTime then fetches the server time. Only after both arrive are
 * the banner, comments, HTML body, favourite state, price and spec area, and coupons drawn. Most
 * display and purchase decisions repeat one spike-window test built from spikeFlag, the server
 * time and the product's limited start and end times. Every button first passes a mall-user check
 * before handleClick acts on a numeric action code, and shoppingList carries the single chosen SKU
 * into the order screen.
 */
package com.eldero.cx.activity.module.activity.mall;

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
import com.eldero.cx.activity.module.dialog.MallSelectSPUDialog;
import com.eldero.cx.activity.module.dialog.PhotoDialog;
import com.eldero.cx.activity.module.dialog.TqProgressDialog;
import com.eldero.cx.activity.module.eventbus.EventMallCollection;
import com.eldero.cx.activity.module.eventbus.EventShoppingRefresh;
import com.eldero.cx.activity.module.model.MallBannerBean;
import com.eldero.cx.activity.module.model.MallCouponBean;
import com.eldero.cx.activity.module.model.MallGoodsDetailBean;
import com.eldero.cx.activity.module.model.MallSKUBean;
import com.eldero.cx.activity.module.model.MallSPUBean;
import com.eldero.cx.activity.module.model.MallSeverTime;
import com.eldero.cx.activity.module.model.MallShoppingBean;
import com.eldero.cx.activity.module.model.MallUserInfo;
import com.eldero.cx.activity.network.FastNetWorkMall;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.StringUtils;
import com.eldero.cx.activity.utils.TimeUtils;
import com.eldero.cx.activity.utils.UserConfig;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.LollipopFixedWebView;
import com.eldero.cx.activity.weights.SnapUpCountDownTimerBackgroundView;
import com.eldero.cx.activity.weights.TitleBarView;
import com.eldero.cx.activity.weights.WebViewUtils;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * The fields filled by the product and server-time responses must both be set before any render
 * method or click action reads them. Nothing here sets them back to null, so a reload overwrites
 * them in place.
 */
public class MallDetailActivity extends BaseActivity {
    /**
     * Read from the "key_type" extra, with TYPE_NORMAL as the default. It only picks which branch
     * renderGoodsDetail takes when the product has spike times; it does not decide whether a spike
     * is live.
     */
    public int type;
    /**
     * Both come from intent extras and both are sent to the detail request, and initData gives up
     * only when both are empty. goodsId is also the key for favouriting, the full comment list and
     * the EventMallCollection events.
     */
    public String goodsId, goodsCode;
    public static final int TYPE_SPIKE = 1;
    public static final int TYPE_NORMAL = 0;

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.xb_banner)
    public XBanner xbBanner;
    @BindView(R.id.ll_price)  //原价格
    public LinearLayout llPrice;
    @BindView(R.id.ll_spike)  //秒杀时间
    public LinearLayout llSpike;
    @BindView(R.id.sucdtbv_time)
    public SnapUpCountDownTimerBackgroundView sucdtbvTime;

    @BindView(R.id.tv_name)  //商品名称
    public TextView tvName;
    @BindView(R.id.tv_num) //金额整数
    public TextView tvNum;
    @BindView(R.id.tv_decimal)  //金额小数
    public TextView tvDecimal;
    @BindView(R.id.tv_spike)  //秒杀开始时间、结束时间
    public TextView tvSpike;
    @BindView(R.id.tv_present_price)  //现价
    public TextView tvPresentPrice;
    @BindView(R.id.tv_original_price) //原价
    public TextView tvOriginalPrice;
    @BindView(R.id.tv_select_result) //已选择的条件
    public TextView tvSelectResult;
    @BindView(R.id.tv_service_result)  //服务说明
    public TextView tvServiceResult;
    @BindView(R.id.tv_sold)  //售卖量
    public TextView tvSold;
    @BindView(R.id.rl_coupon) //优惠券
    public RelativeLayout rlCoupon;
    @BindView(R.id.rl_select)  //选择规格，属性
    public RelativeLayout rlSelect;
    @BindView(R.id.rl_service)
    public RelativeLayout rlService;

    @BindView(R.id.wv_content) //图文介绍
    public LollipopFixedWebView wvContent;
    @BindView(R.id.rcv_comment) //评论列表
    public RecyclerView rcvComment;
    @BindView(R.id.tv_comment_title) //评论标题
    public TextView tvCommentTitle;

    @BindView(R.id.rl_service_phone)  //联系客服
    public RelativeLayout rlServicePhone;
    @BindView(R.id.rl_collection)  //收藏
    public RelativeLayout rlCollection;
    @BindView(R.id.tv_shopping) //加入购物车
    public TextView tvShopping;
    @BindView(R.id.tv_purchase) //立即购买
    public TextView tvPurchase;
    @BindView(R.id.tv_collection) //收藏文字
    public TextView tvCollection;
    @BindView(R.id.iv_collection) //收藏按钮
    public ImageView ivCollection;
    @BindView(R.id.rl_mall_detail)
    public RelativeLayout rlMallDetail;
    @BindView(R.id.fl_video)
    public FrameLayout flVideo;

    //自定义的全屏View
    public View fullscreenView;
    /**
     * Handed over by WebView when a video goes fullscreen; onHideCustomView calls it so that
     * WebView knows the custom view is gone.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Created in renderWebContent. exitFullScreen calls through it, and that happens only once a
     * fullscreen view exists, so always after this client was installed.
     */
    public myWebChromeClient webChromeClient;

    /**
     * Rebuilt from the carousel image URLs on every render; the banner's image loader reads each
     * URL from here by position.
     */
    public List<MallBannerBean> bannerList = new ArrayList<>();
    /**
     * Replaced by each coupon response and read back by the spec-dialog callback to decide whether
     * the coupon row stays visible.
     */
    public List<MallCouponBean> couponList = new ArrayList<>();
    /**
     * Cleared and refilled with one MallShoppingBean in both renderGoodsDetail and the dialog
     * callback, so after either runs it describes the current selection passed to
     * MallConfirmOrderActivity.
     */
    public List<MallShoppingBean> shoppingList = new ArrayList<>();
    public MallCommentListAdapter commentAdapter;

    public MallGoodsDetailBean goodsDetail;
    /**
     * The server clock reading used by every spike-window test. The stored string is compared as
     * it was received rather than as a ticking value; only the dialog countdown corrects it with
     * localTimeMillis.
     */
    public MallSeverTime severTime;
    /**
     * The local clock at the moment the server time arrived, kept so that the dialog callback can
     * pass both values to TimeUtils.correctTime.
     */
    public long localTimeMillis;

    /**
     * Stock of the selected SKU: the ordinary stock when spikeFlag is 0 and the spike stock
     * otherwise. A value of 0 blocks both adding to the cart and direct buying with a sold-out
     * toast.
     */
    public int stock;
    /**
     * The isSpike value of the selected SKU. The live-spike tests require exactly 1, while
     * handleClick and the coupon row treat any non-zero value as a spike product.
     */
    public int spikeFlag;
    /**
     * Built lazily on first use and then reused, so its submit listener is attached only once.
     */
    public MallSelectSPUDialog selectSpuDialog;
    /**
     * Maps each SPU name to the value of its chosen SKU. renderGoodsDetail fills it with defaults
     * and it is handed to the dialog as the starting selection; on reload, entries are overwritten
     * by name, never removed.
     */
    public Map<String,String> selectedSpecs = new HashMap<>();

    @Override
    public void initListener() {
    }

    /**
     * Runs the load only when at least one of goodsId and goodsCode is non-empty. startByCode
     * always passes "-1" as the id, so that path never closes the page here.
     */
    @Override
    public void initData() {
        if (TextUtils.isEmpty(goodsId) && TextUtils.isEmpty(goodsCode)) {
            toastIfResumed("此商品不存在");
            finish();
            return;
        }
        loadData();
    }

    /**
     * Shows the progress dialog, then requests the product by both id and code. A null result
     * leaves the page empty and a failure only shows a toast, whereas a failed server-time request
     * in the next step closes the page. The countdown's refresh listener also calls this to reload
     * everything.
     */
    private void loadData() {
        TqProgressDialog.showDialog(this);
        FastNetWorkMall.getInstance().getProductDetail(goodsId, goodsCode, new ResponseCallBack<BaseResponse<MallGoodsDetailBean>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<MallGoodsDetailBean>> response) {

                // goodsDetail must be set before loadServerTime, because that success handler
                // renders straight from it.
                if (response.body().getResult() != null) {
                    goodsDetail = response.body().getResult();
                    loadServerTime();
                }

            }

            @Override
            public void onFailed(String msg, int code) {
                toastIfResumed(msg == null ? "获取信息失败" : msg);
            }

            @Override
            public void onNetworkError(String msg) {
                toastIfResumed(msg == null ? "获取信息失败" : msg);
            }
        });

    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Reads the three extras and routes all six clickable areas to onClick, with this activity as
     * the listener.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        type = getIntent().getIntExtra("key_type", TYPE_NORMAL);
        goodsId = getIntent().getStringExtra("key_id");
        goodsCode = getIntent().getStringExtra("key_code");
        initTitleBar();
        rlCoupon.setOnClickListener(this);
        rlSelect.setOnClickListener(this);
        rlServicePhone.setOnClickListener(this);
        rlCollection.setOnClickListener(this);
        tvShopping.setOnClickListener(this);
        tvPurchase.setOnClickListener(this);
    }

    /**
     * 初始化导航栏
     */
    private void initTitleBar() {
        titleBar.setCentreTitle("商品详情");
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setLeftClickListener(() -> finish());
        titleBar.setRightImg(R.drawable.icon_mall_shopping_white);
        // The cart icon goes through the same login check, as action code 1.
        titleBar.setRightImgClickListener((v) -> {
            checkLoginAndHandle(1);
        });
    }

    @Override
    public int setParentView() {
        return R.layout.activity_mall_detail;
    }

    /**
     * Maps each area to an action code for handleClick through checkLoginAndHandle. Codes 2, 4, 5
     * and 7 read goodsDetail fields and are ignored until it loads; codes 3 and 6 rely on
     * showSelectSpuDialog returning early while goodsDetail is null.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_coupon:
                if (goodsDetail != null) {
                    checkLoginAndHandle(2);
                }
                break;
            case R.id.rl_select:
                checkLoginAndHandle(3);
                break;
            case R.id.rl_service_phone:
                if (goodsDetail != null) {
                    checkLoginAndHandle(4);
                }
                break;
            case R.id.rl_collection:
                if (goodsDetail != null) {
                    checkLoginAndHandle(5);
                }
                break;
            case R.id.tv_shopping:
                checkLoginAndHandle(6);
                break;
            case R.id.tv_purchase:
                if (goodsDetail != null) {
                    checkLoginAndHandle(7);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed after the base teardown, so its internal state goes with the
        // page.
        super.onDestroy();
        if (null != wvContent) {
            wvContent.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here and passed to handleBack, so the framework's default
        // handling never runs for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) { //监听返回键
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Banner auto-play runs only while the page is in the foreground, stopped here and
        // restarted in onResume.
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
     * 处理返回事件（视频全屏、普通 WebView 网页导航、关闭页面）
     */
    private void handleBack() {
        // The order matters: a fullscreen video is closed first, then the WebView history is
        // walked back, and only after that does the page close. This way a back press during
        // fullscreen video only leaves fullscreen.
        if (fullscreenView != null) {
            // 退出全屏播放
            exitFullScreen();
        } else if (wvContent != null && wvContent.canGoBack()) {
            // WebView 返回上一页
            wvContent.goBack();
        } else {
            // 关闭当前页面
            finish();
        }
    }

    /**
     * Action codes: 1 opens the cart, 2 the coupons for this product's code, 3 the spec dialog in
     * mode 0, 4 customer service, 5 toggles the favourite, 6 the spec dialog in mode 1 and 7
     * buy-now. The int parameter shadows the type field.
     */
    private void handleClick(int type) {
        if (type == 1) {
            MallShoppingActivity.start(this);
        } else if (type == 2) {
            MallCouponListActivity.launchByCode(this, goodsDetail.getItemInfo().getCode(), 3);
        } else if (type == 3) {
            showSelectSpuDialog(0);
        } else if (type == 4) {
            MallCustomerServiceActivity.openCustomerService(this,goodsDetail.getItemInfo());
        } else if (type == 5) {
            toggleCollection();
        } else if (type == 6) {
            showSelectSpuDialog(1);
        } else if (type == 7) {
            // Buying requires sellStatus "0"; any other value, null included, is reported as
            // delisted.
            if(!TextUtils.equals(goodsDetail.getItemInfo().getSellStatus(),"0")){
                toastIfResumed("该商品已下架");
                return;
            }
            // When the selected SKU has spikeFlag 0, buying goes through the spec dialog in mode
            // 2. Any other flag skips the dialog and orders the already selected SKU directly from
            // shoppingList.
            if (spikeFlag == 0) {
                // 无秒杀功能商品
                showSelectSpuDialog(2);
            } else {
                if (stock == 0) {
                    // 无库存
                    toastIfResumed("已售罄");
                    return;
                }
                // The last argument is 1 only inside the live spike window (spikeFlag 1,
                // isBefore(now, start) false and isBefore(now, end) true) and 0 otherwise. For
                // example, a spike SKU whose window has not started is ordered with 0.
                MallConfirmOrderActivity.start(this, shoppingList,(spikeFlag == 1 && !TimeUtils.isBefore(severTime.getCurrentTime(), goodsDetail.getLimitedStartTime())  //是否为秒杀信息
                        && TimeUtils.isBefore(severTime.getCurrentTime(), goodsDetail.getLimitedEndTime())?1:0));
            }
        }
    }

    /**
     * 初始化WebView
     */
    private void renderWebContent() {
        wvContent.setVerticalScrollBarEnabled(false);
        // 初始化
        WebViewUtils.initWebView(this, getSupportFragmentManager(), wvContent);

        // 加载内容
        WebViewUtils.loadHtml(wvContent, goodsDetail.getItemInfo().getDetailHtmlStr());
        // 设置 WebChromeClient 支持视频全屏播放
        webChromeClient = new myWebChromeClient();
        // setWebChromeClient replaces any chrome client set earlier, so myWebChromeClient is the
        // one that handles fullscreen video and location prompts.
        wvContent.setWebChromeClient(webChromeClient);
    }

    /**
     * 加载服务器时间
     */
    private void loadServerTime() {
        // On success, records the server time together with the local clock, then renders in a
        // fixed order. renderGoodsDetail must run before loadCoupons, because the coupon row's
        // visibility reads the spikeFlag it sets. Any failure closes the page.
        FastNetWorkMall.getInstance().getSeverTime(new ResponseCallBack<BaseResponse<MallSeverTime>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<MallSeverTime>> response) {
                if (response.body().getResult() != null) {
                    severTime = response.body().getResult();
                    // Taken as soon as the response arrives, so that it pairs as closely as
                    // possible with the server reading.
                    localTimeMillis = System.currentTimeMillis();
                    renderBanner();
                    renderComments();
                    renderWebContent();
                    updateCollectionState();
                    renderGoodsDetail();

                    // The coupon lookup uses the product code from the response, not goodsId.
                    loadCoupons(goodsDetail.getItemInfo().getCode());

                }
            }

            @Override
            public void onFailed(String msg, int code) {
                toastIfResumed(msg == null ? "获取数据信息失败" : msg);
                finish();
            }

            @Override
            public void onNetworkError(String msg) {
                toastIfResumed(msg == null ? "获取数据信息失败" : msg);
                finish();
            }
        });
    }

    //渲染商品规格
    private void renderGoodsDetail() {

        /* 默认选择第一个SKU */
        String selectStr = "";
        // Defaults used when no SKU matches: an empty SKU id and zero prices, which then reach
        // shoppingList and the price labels unchanged.
        String skuId = "";
        double normalPrice = 0;
        double spikePrice = 0;
        // Picks the default SKU in one of three ways. Without both spike times, it uses the main
        // SPU's first SKU for flag, stock, id and normal price, and the spike price stays 0. With
        // the times and TYPE_SPIKE, it uses the main SPU's first SKU whose isSpike is 1, including
        // its spike price. With the times otherwise, it uses the main SPU's first SKU, including
        // its spike price. Every SPU adds its first SKU to the summary and selectedSpecs, except
        // the main SPU in the TYPE_SPIKE branch, which adds the chosen spike SKU.
        if (TextUtils.isEmpty(goodsDetail.getLimitedStartTime()) || TextUtils.isEmpty(goodsDetail.getLimitedEndTime())) {
            // 无秒杀时间
            for (MallSPUBean spu : goodsDetail.getSpuList()) {
                if (TextUtils.equals(spu.getId(), goodsDetail.getItemInfo().getMainSpuId())) {  //是否是默认选中的规格
                    if (!CollectionUtils.isEmpty(spu.getSkuList())) {
                        spikeFlag = spu.getSkuList().get(0).getIsSpike();
                        // Example: a first SKU with isSpike 1, stock 20 and spikeStock 5 gives
                        // spikeFlag 1 and stock 5.
                        stock = spikeFlag == 0 ? spu.getSkuList().get(0).getStock() : spu.getSkuList().get(0).getSpikeStock();  //日常状态或者秒杀状态
                        skuId = spu.getSkuList().get(0).getId();
                        normalPrice = spu.getSkuList().get(0).getNormalPrice();
                    }
                }
                if (!CollectionUtils.isEmpty(spu.getSkuList())) {
                    // Each value is followed by "、". With Color→Red and Size→M this builds
                    // "Red、M、", and the trailing separator is cut off when the label is set.
                    selectStr += spu.getSkuList().get(0).getValue() + "、";
                    selectedSpecs.put(spu.getName(),spu.getSkuList().get(0).getValue());
                }

            }
        } else if (type == TYPE_SPIKE) {
            // 秒杀商品
            for (MallSPUBean spu : goodsDetail.getSpuList()) {

                if (TextUtils.equals(spu.getId(), goodsDetail.getItemInfo().getMainSpuId())) {  //是否是默认选中的规格
                    // The loop stops at the first spike SKU. If there is none, spikeFlag, stock
                    // and skuId keep their previous values and the main SPU adds nothing to the
                    // summary.
                    for (MallSKUBean sku : spu.getSkuList()) {
                        if (sku.getIsSpike() == 1) {
                            spikeFlag = sku.getIsSpike();
                            stock = spikeFlag == 0 ? sku.getStock() : sku.getSpikeStock();  //日常状态或者秒杀状态
                            skuId = sku.getId();
                            selectStr += sku.getValue() + "、";
                            selectedSpecs.put(spu.getName(),sku.getValue());
                            normalPrice = sku.getNormalPrice();
                            spikePrice = sku.getSpikePrice();
                            break;
                        }
                    }
                } else {
                    if (!CollectionUtils.isEmpty(spu.getSkuList())) {
                        selectStr += spu.getSkuList().get(0).getValue() + "、";
                        selectedSpecs.put(spu.getName(),spu.getSkuList().get(0).getValue());
                    }
                }
            }
        } else {
            // 非秒杀商品
            for (MallSPUBean spu : goodsDetail.getSpuList()) {

                if (TextUtils.equals(spu.getId(), goodsDetail.getItemInfo().getMainSpuId())  ) {  //是否是默认选中的规格
                    if (!CollectionUtils.isEmpty(spu.getSkuList())) {
                        spikeFlag = spu.getSkuList().get(0).getIsSpike();
                        stock = spikeFlag == 0 ? spu.getSkuList().get(0).getStock() : spu.getSkuList().get(0).getSpikeStock();  //日常状态或者秒杀状态
                        skuId = spu.getSkuList().get(0).getId();
                        normalPrice = spu.getSkuList().get(0).getNormalPrice();
                        spikePrice = spu.getSkuList().get(0).getSpikePrice();
                    }
                }
                if (!CollectionUtils.isEmpty(spu.getSkuList())) {
                    selectStr += spu.getSkuList().get(0).getValue() + "、";
                    selectedSpecs.put(spu.getName(),spu.getSkuList().get(0).getValue());
                }

            }
        }


        //是否显示秒杀
        llPrice.setVisibility(spikeFlag != 1 || TimeUtils.isBefore(severTime.getCurrentTime(), goodsDetail.getLimitedStartTime())  //是否为秒杀信息
                || !TimeUtils.isBefore(severTime.getCurrentTime(), goodsDetail.getLimitedEndTime()) ? View.VISIBLE : View.GONE);

        // llPrice and llSpike always take opposite states. The spike row shows only in the live
        // window (spikeFlag 1, isBefore(now, start) false, isBefore(now, end) true); the plain
        // price row shows otherwise.
        llSpike.setVisibility(spikeFlag != 1 || TimeUtils.isBefore(severTime.getCurrentTime(), goodsDetail.getLimitedStartTime())  //是否为秒杀信息
                || !TimeUtils.isBefore(severTime.getCurrentTime(), goodsDetail.getLimitedEndTime()) ? View.GONE : View.VISIBLE);

        // Passes the raw server time, unlike the dialog callback, which corrects it first.
        updateSpikeCountdown(spikeFlag, severTime.getCurrentTime(), goodsDetail.getLimitedStartTime(), goodsDetail.getLimitedEndTime());

        // Rebuilt with quantity 1 and the default SKU, so a reload discards any quantity chosen
        // earlier in the dialog.
        shoppingList.clear();
        shoppingList.add(new MallShoppingBean(goodsDetail.getItemInfo().getId(),skuId,selectedSpecs, goodsDetail.getItemInfo().getName(), goodsDetail.getItemInfo().getMainImage(), normalPrice, spikePrice, 1, stock));

        // The integer and decimal parts of the normal price go to separate labels, and the spike
        // price goes to the present-price label.
        tvNum.setText(StringUtils.getIntegerPart(normalPrice));
        tvDecimal.setText(StringUtils.getDecimalPart(normalPrice));
        tvPresentPrice.setText(StringUtils.formatPrice(spikePrice));
        tvOriginalPrice.setText("¥" + StringUtils.formatPrice(normalPrice));

        updateBuyButtons();
        tvSold.setText("已销：" + goodsDetail.getItemInfo().getSellCounts() + "件");
        tvName.setText(!TextUtils.isEmpty(goodsDetail.getItemInfo().getName()) ? goodsDetail.getItemInfo().getName() : "");
        // Drops the trailing "、"; an empty summary gives an empty label instead of calling
        // substring with a length of -1.
        tvSelectResult.setText(!TextUtils.isEmpty(selectStr) ? selectStr.substring(0, selectStr.length() - 1) : "");
        // Falls back to a fixed service text when the product supplies none.
        tvServiceResult.setText(!TextUtils.isEmpty(goodsDetail.getServerDescription()) ? goodsDetail.getServerDescription() : "7天退换 · 全国包邮 · 48小时发货");
        tvCommentTitle.setText("用户评论（" + goodsDetail.getCommentsTotal() + "）");
    }

    //购买按钮显示
    private void updateBuyButtons() {
        // Add-to-cart shows only when sellStatus is "0" and either spikeFlag is not 1 or
        // isBefore(now, start) is true, so it stays hidden once a spike SKU's start is reached,
        // even after the end. The purchase label reads delisted for any other status, uses the
        // spike wording inside the live window and the plain buy wording otherwise. The background
        // turns grey only in the delisted case.
        tvShopping.setVisibility(TextUtils.equals(goodsDetail.getItemInfo().getSellStatus(), "0") ?
                spikeFlag != 1 || TimeUtils.isBefore(severTime.getCurrentTime(), goodsDetail.getLimitedStartTime())
                ? View.VISIBLE : View.GONE : View.GONE);
        tvPurchase.setText(!TextUtils.equals(goodsDetail.getItemInfo().getSellStatus(), "0") ? "商品已下架" :
                spikeFlag != 1 || TimeUtils.isBefore(severTime.getCurrentTime(), goodsDetail.getLimitedStartTime())  //是否为秒杀信息
                || !TimeUtils.isBefore(severTime.getCurrentTime(), goodsDetail.getLimitedEndTime()) ? "立即购买" : "立即秒杀");
        tvPurchase.setBackgroundResource(!TextUtils.equals(goodsDetail.getItemInfo().getSellStatus(), "0") ? R.drawable.shape_bg_solid_grey_btn : R.drawable.shape_bg_solid_mall_gradients);
    }

    //更新收藏
    private void updateCollectionState() {
        // A collect id of zero or below means not favourited. A positive id is the server record
        // that a later toggle deletes.
        ivCollection.setImageResource(goodsDetail.getCollectId() <= 0 ? R.drawable.icon_mall_collection_n : R.drawable.icon_mall_collection_p);
        tvCollection.setText(goodsDetail.getCollectId() <= 0 ? "收藏" : "已收藏");
    }

    //渲染评论信息
    private void renderComments() {
        // 显示评论列表
        rcvComment.setVisibility(View.VISIBLE);
        // The adapter gets the comment list and the total, and its listener opens the full comment
        // list for goodsId.
        commentAdapter = new MallCommentListAdapter(this, goodsDetail.getCommentList(), goodsDetail.getCommentsTotal());

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                // The list does not scroll by itself, so it moves only with the page around it.
                return false; // 禁用垂直滚动
            }
        };
        rcvComment.setLayoutManager(linearLayoutManager);
        rcvComment.setAdapter(commentAdapter);
        commentAdapter.setListener(() -> MallCommentListActivity.start(this, goodsId));
    }


    //渲染广告栏
    private void renderBanner() {
        // Each banner's id is its list index as a string. The click handler passes the original
        // image list and the clicked position to PhotoDialog.
        bannerList.clear();
        for (int i = 0; i < goodsDetail.getItemInfo().getCarouselImages().size(); i++) {
            MallBannerBean data = new MallBannerBean();
            data.setId(String.valueOf(i));
            data.setImageUrl(goodsDetail.getItemInfo().getCarouselImages().get(i));
            bannerList.add(data);
        }
        xbBanner.setBannerData(bannerList);
        // 图片加载
        xbBanner.loadImage((banner, model, view, position) ->
                ImageLoader.load(MallDetailActivity.this, bannerList.get(position).getImageUrl(), (ImageView) view,
                        R.drawable.icon_mall_goods_default));
        xbBanner.setOnItemClickListener((banner, model, view, position) ->
                PhotoDialog.newInstance((ArrayList) goodsDetail.getItemInfo().getCarouselImages(), position).show(getSupportFragmentManager(), ""));
    }

    //更改商品收藏状态
    private void toggleCollection() {
        // Chooses between add and delete by collect id. After either succeeds, the local state is
        // updated and EventMallCollection is posted with goodsId; failures show the server message
        // or a default toast.
        TqProgressDialog.showDialog(this);
        if (goodsDetail.getCollectId() <= 0) {
            FastNetWorkMall.getInstance().addToCollect(goodsId, new ResponseCallBack<BaseResponse<Integer>>(this) {
                @Override
                public void onSucceed(Response<BaseResponse<Integer>> response) {
                    toastIfResumed("收藏成功");
                    // The returned Integer becomes the new collect id, and a later tap sends it as
                    // a string to deleteCollectItem.
                    goodsDetail.setCollectId(response.body().getResult());  //改变收藏当前状态
                    updateCollectionState();

                    EventBus.getDefault().post(new EventMallCollection(goodsId));  //通知刷新收藏列表
                }

                @Override
                public void onFailed(String msg, int code) {
                    toastIfResumed(msg == null ? "收藏失败" : msg);
                }

                @Override
                public void onNetworkError(String msg) {
                    toastIfResumed(msg == null ? "收藏失败" : msg);
                }
            });
        } else {
            // Deleting resets the collect id to 0, which makes the next tap add the favourite
            // again.
            FastNetWorkMall.getInstance().deleteCollectItem(String.valueOf(goodsDetail.getCollectId()), new ResponseCallBack<BaseResponse<String>>(this) {
                @Override
                public void onSucceed(Response<BaseResponse<String>> response) {
                    toastIfResumed("取消收藏成功");
                    goodsDetail.setCollectId(0);  //改变收藏当前状态
                    updateCollectionState();

                    EventBus.getDefault().post(new EventMallCollection(goodsId));  //通知刷新收藏列表
                }

                @Override
                public void onFailed(String msg, int code) {
                    toastIfResumed(msg == null ? "取消收藏失败" : msg);
                }

                @Override
                public void onNetworkError(String msg) {
                    toastIfResumed(msg == null ? "取消收藏失败" : msg);
                }
            });
        }
    }

    /**
     * 获取该商品优惠券
     */
    private void loadCoupons(String code) {
        // Failures are ignored, which leaves the coupon row as it was.
        FastNetWorkMall.getInstance().getItemCoupon(code, new ResponseCallBack<BaseResponse<List<MallCouponBean>>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<List<MallCouponBean>>> response) {
                couponList = response.body().getResult();
                // && binds before ||, so the row hides when the list is empty, or when spikeFlag
                // is non-zero and it is not the case that the flag is 1 with isBefore(now, start)
                // true. Example: spikeFlag 1 before the start with two coupons shows the row;
                // spikeFlag 0 with no coupons hides it.
                rlCoupon.setVisibility(spikeFlag != 0 &&  //是否为有秒杀功能的商品
                        (spikeFlag != 1 || !TimeUtils.isBefore(severTime.getCurrentTime(), goodsDetail.getLimitedStartTime())) //是否为秒杀信息
                        || CollectionUtils.isEmpty(response.body().getResult())  //是否有优惠券信息
                        ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailed(String msg, int code) {
            }

            @Override
            public void onNetworkError(String msg) {
            }
        });
    }

    /**
     * 退出全屏显示的方法
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public void exitFullScreen() {
        // Hands the teardown to the chrome client, which removes the view and restores the layout.
        // This is reached only from handleBack while fullscreenView is set.
        webChromeClient.onHideCustomView();
        // 恢复竖屏方向
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 在选择规格页面，如果发生变化，同步界面价格库存信息
     */

    private void showSelectSpuDialog(int type) {
        // Guards codes 3 and 6, which reach here without the goodsDetail check that the other
        // buttons have.
        if (goodsDetail == null) {
            return;
        }
        // The listener is attached only when the dialog is created. It reads fields at submit
        // time, so it sees the latest goodsDetail and severTime.
        if (selectSpuDialog == null) {
            selectSpuDialog = new MallSelectSPUDialog(this);
            selectSpuDialog.setCancelable(true);
            selectSpuDialog.setCanceledOnTouchOutside(true);
            // Submit callback. Its selectedSpecs parameter shadows the field, and the callback
            // does not update the field; the chosen specs go to the summary label, shoppingList
            // and the cart request. quantity arrives as a string and must parse as an integer.
            // typeId 1 adds to the cart, 2 opens the order screen, and other values only refresh
            // the shown price and state.
            selectSpuDialog.setOnSubmitClickListener((typeId, spikeFlags, quantity, skuId, selectedSpecs, normalPrice, spikePrice, stockNumber) -> {
                tvSelectResult.setText(StringUtils.mapToString(selectedSpecs));
                spikeFlag = spikeFlags;
                stock = stockNumber;
                shoppingList.clear();
                shoppingList.add(new MallShoppingBean(goodsDetail.getItemInfo().getId(),skuId,selectedSpecs, goodsDetail.getItemInfo().getName(), goodsDetail.getItemInfo().getMainImage(),
                        normalPrice, spikePrice, Integer.valueOf(quantity), stock));

                tvNum.setText(StringUtils.getIntegerPart(normalPrice));
                tvDecimal.setText(StringUtils.getDecimalPart(normalPrice));
                tvPresentPrice.setText(StringUtils.formatPrice(spikePrice));
                tvOriginalPrice.setText("¥" + StringUtils.formatPrice(normalPrice));

                // Here the countdown gets TimeUtils.correctTime of the server time and
                // localTimeMillis, while the visibility tests below still compare the stored
                // server time.
                updateSpikeCountdown(spikeFlag, TimeUtils.correctTime(severTime.getCurrentTime(), localTimeMillis), goodsDetail.getLimitedStartTime(), goodsDetail.getLimitedEndTime());

                // Same rule as in loadCoupons, but fed with the stored couponList. The outer test
                // reads the dialog's spikeFlags and the inner test reads the field, which holds
                // the same value after the assignment above.
                rlCoupon.setVisibility(spikeFlags != 0 &&  //是否为有秒杀功能的商品
                        (spikeFlag != 1 || !TimeUtils.isBefore(severTime.getCurrentTime(), goodsDetail.getLimitedStartTime())) //是否为秒杀信息
                        || CollectionUtils.isEmpty(couponList)  //是否有优惠券信息
                        ? View.GONE : View.VISIBLE);

                //是否显示秒杀
                llPrice.setVisibility(spikeFlag != 1 || TimeUtils.isBefore(severTime.getCurrentTime(), goodsDetail.getLimitedStartTime())  //是否为秒杀信息
                        || !TimeUtils.isBefore(severTime.getCurrentTime(), goodsDetail.getLimitedEndTime()) ? View.VISIBLE : View.GONE);
                llSpike.setVisibility(spikeFlag != 1 || TimeUtils.isBefore(severTime.getCurrentTime(), goodsDetail.getLimitedStartTime())  //是否为秒杀信息
                        || !TimeUtils.isBefore(severTime.getCurrentTime(), goodsDetail.getLimitedEndTime()) ? View.GONE : View.VISIBLE);

                // Re-evaluates the buy buttons for the newly chosen SKU's spike flag.
                updateBuyButtons();

                if (typeId == 1) {  //加入购物车
                    if (stock == 0) {
                        toastIfResumed("已售罄");
                    } else {
                        addToCart(quantity, goodsDetail.getItemInfo().getId(), skuId, selectedSpecs);
                    }
                } else if (typeId == 2) {  //立即购买
                    // Stock 0 blocks both paths. When buying, the order screen gets shoppingList,
                    // and its last argument is 1 only in the live spike window.
                    if (stock == 0) {
                        toastIfResumed("已售罄");
                    } else {
                        MallConfirmOrderActivity.start(this, shoppingList, (spikeFlag == 1 && !TimeUtils.isBefore(severTime.getCurrentTime(), goodsDetail.getLimitedStartTime())  //是否为秒杀信息
                                && TimeUtils.isBefore(severTime.getCurrentTime(), goodsDetail.getLimitedEndTime())?1:0));
                    }
                }
            });
        }

        // The last argument is true only when both spike times are present, isBefore(now, start)
        // is false and isBefore(now, end) is true.
        selectSpuDialog.setGoodsData(type,goodsDetail,selectedSpecs, !((TextUtils.isEmpty(goodsDetail.getLimitedStartTime()) || TextUtils.isEmpty(goodsDetail.getLimitedEndTime()))  //秒杀时间是否为空
                || TimeUtils.isBefore(severTime.getCurrentTime(), goodsDetail.getLimitedStartTime())  //是否为秒杀信息
                || !TimeUtils.isBefore(severTime.getCurrentTime(), goodsDetail.getLimitedEndTime())));  //是否在可购买时间段
        selectSpuDialog.show();
    }

    private void addToCart(String quantity, String itemId, String skuId,Map<String, String> spec) {
        TqProgressDialog.showDialog(this);
        // Sends the quantity as a string along with the item, SKU and spec map. Success posts
        // EventShoppingRefresh(true); failures show the server message or a default toast.
        FastNetWorkMall.getInstance().addToCar(quantity, itemId, skuId, spec, new ResponseCallBack<BaseResponse<String>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<String>> response) {
                toastIfResumed("加入购物车成功");
                EventBus.getDefault().post(new EventShoppingRefresh(true));  //通知刷新购物车列表
            }

            @Override
            public void onFailed(String msg, int code) {
                toastIfResumed(msg == null ? "加入购物车失败" : msg);
            }

            @Override
            public void onNetworkError(String msg) {
                toastIfResumed(msg == null ? "加入购物车失败" : msg);
            }
        });
    }

    /**
     * 显示秒杀结束倒计时或开始时间
     */
    private void updateSpikeCountdown(int spikeFlag, String currentTime, String startTime, String endTime) {
        // Works on the given times in three cases: before the start it counts down to the start,
        // inside the window it counts down to the end, and otherwise it stops the timer. Both
        // counting cases register loadData as the refresh listener, so a refresh from the timer
        // reloads the whole page and re-evaluates the window. The spikeFlag parameter shadows the
        // field.
        if (spikeFlag == 1 && TimeUtils.isBefore(currentTime, startTime)) {
            // 秒杀未开始
            tvSpike.setText("距开始还剩");
            sucdtbvTime.setVisibility(View.VISIBLE);
            // Hours, minutes and seconds are each computed by TimeUtils from the same pair of
            // times.
            sucdtbvTime.setTime(TimeUtils.getHourDiff(currentTime, startTime),
                    TimeUtils.getMinuteDiff(currentTime, startTime),
                    TimeUtils.getSecondDiff(currentTime, startTime));
            sucdtbvTime.startTimer();

            sucdtbvTime.setRefreshListener(() -> {
                loadData();
            });
        } else if (spikeFlag == 1 && (!TimeUtils.isBefore(currentTime, startTime)) && TimeUtils.isBefore(currentTime, endTime)) {
            // 秒杀进行中
            tvSpike.setText("距结束还剩");
            sucdtbvTime.setVisibility(View.VISIBLE);
            sucdtbvTime.setTime(TimeUtils.getHourDiff(currentTime, endTime),
                    TimeUtils.getMinuteDiff(currentTime, endTime),
                    TimeUtils.getSecondDiff(currentTime, endTime));
            sucdtbvTime.startTimer();
            sucdtbvTime.setRefreshListener(() -> {
                loadData();
            });
        } else {
            // 秒杀已结束或无秒杀
            sucdtbvTime.stopTimer();
        }
    }

    public static void startByCode(Activity activity, int type, String goodsCode) {
        // Passes "-1" as the id, a non-empty value, so initData's empty check does not close the
        // page.
        activity.startActivity(createIntent(activity, type, "-1", goodsCode));
    }

    public static void startById(Activity activity, int type, String goodsId) {
        // Passes an empty code, so goodsId alone must be non-empty for the page to load.
        activity.startActivity(createIntent(activity, type, goodsId, ""));
    }

    public static Intent createIntent(Context context, int type, String goodsId, String goodsCode) {
        // The three extra keys must match the ones initView reads.
        Intent intent = new Intent(context, MallDetailActivity.class);
        intent.putExtra("key_type", type);
        intent.putExtra("key_id", goodsId);
        intent.putExtra("key_code", goodsCode);
        return intent;
    }

    //校验商城用户信息后处理点击事件
    private void checkLoginAndHandle(int type) {
        // Does nothing here when checkLogin is false. A successful response with a null result
        // also does nothing; a non-null result marks the mall user as logged in and then runs the
        // action. Every button action therefore waits on this round trip.
        if (UserConfig.checkLogin(this)) {
            FastNetWorkMall.getInstance().getMallUserInfo(new ResponseCallBack<BaseResponse<MallUserInfo>>(this) {
                @Override
                public void onSucceed(Response<BaseResponse<MallUserInfo>> response) {
                    if (response.body().getResult() != null) {
                        UserConfig.setMallUserState(UserConfig.MALL_USER_LOGGED_IN);
                        handleClick(type);
                    }
                }

                @Override
                public void onFailed(String msg, int code) {
                    toastIfResumed(TextUtils.isEmpty(msg) ? "获取商城用户信息失败" : msg);
                }

                @Override
                public void onNetworkError(String msg) {
                    toastIfResumed(TextUtils.isEmpty(msg) ? "获取商城用户信息失败" : msg);
                }
            });
        }
    }


    /**
     * 用于显示web网页中video全屏播放
     */
    public class myWebChromeClient extends WebChromeClient {

        @Override
        @SuppressLint("SourceLockedOrientationActivity")
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Switches to landscape and hides the detail layout, then hosts the video view in
            // flVideo and keeps it with its callback. If a fullscreen view is already held, the
            // new one is refused at once through its own callback.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            rlMallDetail.setVisibility(View.INVISIBLE);
            // 如果已经有自定义的View显示，则不再处理
            if (fullscreenView != null) {
                callback.onCustomViewHidden();
                return;
            }
            flVideo.addView(view);
            fullscreenView = view;
            customViewCallback = callback;
            flVideo.setVisibility(View.VISIBLE);
        }

        @Override
        @SuppressLint("SourceLockedOrientationActivity")
        public void onHideCustomView() {
            // Returns early when nothing is fullscreen, so repeated hides do nothing. Otherwise it
            // restores portrait and detaches the view, clearing fullscreenView before notifying
            // WebView, then shows the detail layout again.
            if (fullscreenView == null) {
                return;
            }
            // 恢复竖屏方向
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // 移除自定义视图
            fullscreenView.setVisibility(View.GONE);
            flVideo.removeView(fullscreenView);
            fullscreenView = null;
            flVideo.setVisibility(View.GONE);
            customViewCallback.onCustomViewHidden();
            rlMallDetail.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);

        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Each answer goes back with the retain argument false, so the choice is not
            // remembered and the prompt can appear again. Cancelling the dialog counts as a
            // refusal.
            new AlertDialog.Builder(MallDetailActivity.this)
                    .setMessage(origin + " 请求获取您的位置信息")
                    .setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, false))
                    .setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false))
                    .setOnCancelListener(dialog -> callback.invoke(origin, false, false))
                    .show();
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            // Falls back to the WebView default poster if decoding the bundled image throws.
            try {
                return BitmapFactory.decodeResource(getResources(), R.drawable.core_icon_video_default);
            } catch (Exception e) {
                return super.getDefaultVideoPoster();
            }
        }
    }
}

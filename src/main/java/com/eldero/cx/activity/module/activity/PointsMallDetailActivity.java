/*
 * Shows one points-mall item and lets the user redeem it. initView reads the item id and the
 * user's points balance from the extras that newIntent writes. initData rejects a negative id;
 * otherwise loadData fetches the detail into bean, which then fills the banner, the text fields
 * and the HTML body shown in the WebView. A tap on the exchange button goes through a login check,
 * and confirmExchange checks stock and balance before a confirm dialog calls exchange. A
 * successful exchange posts an ExchangeSuccessEvent, lowers the local balance and stock, and
 * redraws; back presses leave full-screen video first, then web history, then the activity.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.dialog.PhotoDialog;
import com.eldero.cx.activity.module.model.MallBannerBean;
import com.eldero.cx.activity.module.model.PointsMallBean;
import com.eldero.cx.activity.module.model.PointsMallExchangeResult;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.LollipopFixedWebView;
import com.eldero.cx.activity.weights.TitleBarView;
import com.stx.xhb.androidx.XBanner;

import com.eldero.cx.activity.module.dialog.ExchangeDialog;
import com.eldero.cx.activity.module.dialog.LoadingDialog;
import com.eldero.cx.activity.module.event.ExchangeSuccessEvent;
import com.eldero.cx.activity.network.ApiManager;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.LoginChecker;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.WebViewHelper;
import com.gyf.immersionbar.ImmersionBar;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 积分商城-商品详情页
 */
public class PointsMallDetailActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.xb_banner)
    public XBanner xbBanner;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_score)
    public TextView tvScore;
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.wv_content)
    public LollipopFixedWebView wvContent;
    @BindView(R.id.tv_exchange)
    public TextView tvExchange;
    @BindView(R.id.rl_mall_detail)
    public RelativeLayout rlMallDetail;
    @BindView(R.id.fl_video)
    public FrameLayout flVideo;

    /**
     * Banner models rebuilt from bean's picture list on every successful detail load; a banner
     * position indexes straight into this list.
     */
    public List<MallBannerBean> bannerList = new ArrayList<>();
    /**
     * Item detail from the server; stays null until the first successful load, which is why
     * confirmExchange checks it.
     */
    public PointsMallBean bean;
    /**
     * Item id from "key_id"; it is -1 when the extra is absent, and initData treats any negative
     * id as a missing item.
     */
    public long id;
    /**
     * Full-screen video view currently inside flVideo, or null; handleBack uses it to decide
     * whether back should leave full screen.
     */
    public View customView;
    /**
     * Callback received with the current full-screen view, told in onHideCustomView once that view
     * is removed.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;
    public VideoChromeClient chromeClient;
    /**
     * User's points balance from "key_num", -1 when absent; it is lowered locally after each
     * successful exchange and handed on to the success page.
     */
    public int num;

    @Override
    public void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .statusBarDarkFont(false);
        id = getIntent().getLongExtra("key_id", -1);
        num = getIntent().getIntExtra("key_num", -1);
        setupTitleBar();
        tvExchange.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // A missing "key_id" extra gives -1 and lands here, so the page closes without a request.
        if (id < 0) {
            toastIfResumed("此商品不存在");
            finish();
            return;
        }
        loadData();
    }

    /**
     * 获取详情
     */
    private void loadData() {
        LoadingDialog.showLoading(this);
        ApiManager.getInstance().getPointsMallDetail(id, new ApiCallback<BaseResponse<PointsMallBean>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<PointsMallBean>> response) {
                // A null result leaves bean untouched and the page empty; otherwise the banner,
                // then the texts, then the WebView are filled from the new bean.
                if (response.body().getResult() != null) {
                    bean = response.body().getResult();
                    // 轮播
                    setupBanner();
                    // 刷新页面
                    bindDetail();
                    // 初始化内容
                    setupWebView();
                }
            }

            @Override
            public void onFail(String s, int code) {
                toastIfResumed(s == null ? "获取信息失败" : s);
            }

            @Override
            public void onError(String msg) {
                toastIfResumed(msg == null ? "获取信息失败" : msg);
            }
        });
    }

    /**
     * 设置轮播
     */
    private void setupBanner() {
        bannerList.clear();
        // One model per picture URL, with its index as id; three URLs give ids 0, 1 and 2.
        for (int i = 0; i < bean.getPicList().size(); i++) {
            MallBannerBean mallBannerBean = new MallBannerBean();
            mallBannerBean.setId(i);
            mallBannerBean.setImageUrl(bean.getPicList().get(i));
            bannerList.add(mallBannerBean);
        }
        xbBanner.setBannerData(bannerList);//设置数据
        // Each slide loads the URL at its position, with a default goods drawable as placeholder.
        xbBanner.loadImage((banner, model, view, position) -> ImageLoader.load(PointsMallDetailActivity.this, bannerList.get(position).getImageUrl(), (ImageView) view, R.drawable.icon_mall_goods_default));
        // Tapping a slide opens the photo viewer on the whole picture list at the tapped index;
        // the cast needs getPicList to return an ArrayList at runtime.
        xbBanner.setOnItemClickListener((banner, model, view, position) -> PhotoDialog.newInstance((ArrayList<String>) bean.getPicList(), position).show(getSupportFragmentManager(), ""));
    }

    /**
     * 绑定详情数据
     */
    private void bindDetail() {
        // A null or empty title is shown as blank text.
        tvTitle.setText(!TextUtils.isEmpty(bean.getTitle()) ? bean.getTitle() : "");
        tvScore.setText(String.valueOf(bean.getPoint()));
        tvNum.setText("剩余：" + bean.getNum());
        // Style and label use the same two checks as confirmExchange: stock above zero and balance
        // at least the price. With stock 5 and price 100, a balance of 80 gives the grey style and
        // "积分值不足", while 120 gives the active style and "立即兑换". Stock of zero or less shows
        // "本期已兑换完" whatever the balance.
        tvExchange.setBackgroundResource(bean.getNum() > 0 && num >= bean.getPoint() ? R.drawable.shape_bg_solid_point_mall_radius : R.drawable.shape_bg_solid_point_mall_grey_radius);
        if (bean.getNum() <= 0) {
            tvExchange.setText("本期已兑换完");
        } else {
            if (num < bean.getPoint()) {
                tvExchange.setText("积分值不足");
            } else {
                tvExchange.setText("立即兑换");
            }
        }
    }

    /**
     * 设置title
     */
    private void setupTitleBar() {
        titleBar.setTitle("兑换详情");
        titleBar.setLeftIcon(R.drawable.icon_back);
        titleBar.setOnLeftClickListener(() -> {
            finish();
        });
    }

    @Override
    public void initListener() {

    }

    /**
     * 初始化WebView
     */
    private void setupWebView() {
        wvContent.setVerticalScrollBarEnabled(false);
        // The HTML body is loaded first; the chrome client set after it replaces any chrome client
        // set earlier on this WebView.
        WebViewHelper.init(this, getSupportFragmentManager(), wvContent);
        WebViewHelper.loadHtml(wvContent, bean.getBody());
        chromeClient = new VideoChromeClient();
        wvContent.setWebChromeClient(chromeClient);
    }

    public class VideoChromeClient extends WebChromeClient {
        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        /**
         * Poster for videos without one: a bundled drawable, or the platform default if decoding
         * throws.
         */
        @Override
        public Bitmap getDefaultVideoPoster() {
            try {
                return BitmapFactory.decodeResource(getResources(), R.drawable.core_icon_video_default);
            } catch (Exception e) {
                return super.getDefaultVideoPoster();
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // The user is asked; each choice, and cancelling, answers the request once, and retain
            // is false, so the choice is not stored.
            new AlertDialog.Builder(PointsMallDetailActivity.this)
                    .setMessage(origin + " 请求获取您的位置信息")
                    .setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, false))
                    .setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false))
                    .setOnCancelListener(dialog -> callback.invoke(origin, false, false))
                    .show();
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @SuppressLint("SourceLockedOrientationActivity")
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // The page switches to landscape and the detail layout is hidden. If a full-screen
            // view is already held, the new one is refused at once through its callback; otherwise
            // it goes into flVideo and is kept with its callback.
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

        @SuppressLint("SourceLockedOrientationActivity")
        @Override
        public void onHideCustomView() {
            // Nothing is done when no full-screen view is held. Otherwise the steps undo
            // onShowCustomView: portrait, remove and forget the view, hide the container, tell the
            // WebView, show the page.
            if (customView == null) {
                return;
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            customView.setVisibility(View.GONE);
            flVideo.removeView(customView);
            customView = null;
            flVideo.setVisibility(View.GONE);
            customViewCallback.onCustomViewHidden();
            rlMallDetail.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public void exitFullScreen() {
        // Reached from handleBack only while customView is set, and only VideoChromeClient sets
        // it, so chromeClient is not null here.
        chromeClient.onHideCustomView();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (xbBanner != null) {
            // Starts banner autoplay alongside the page lifecycle; onPause stops it again.
            xbBanner.startAutoPlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (xbBanner != null) {
            xbBanner.stopAutoPlay();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (wvContent != null) {
            // wvContent is null-checked because the binding's unbind sets it to null.
            wvContent.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is taken over; returning true consumes it, so the default back
        // handling does not also close the page.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        handleBack();
        return true;
    }

    /**
     * 返回：先退出全屏视频，再回退网页，最后关闭页面
     */
    private void handleBack() {
        if (customView != null) {
            exitFullScreen();
        } else {
            if (wvContent != null && wvContent.canGoBack()) {
                wvContent.goBack();
            } else {
                finish();
            }
        }
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int setParentView() {
        return R.layout.activity_points_mall_detail;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_exchange) {
            // The exchange flow starts only when checkLogin returns true.
            if (LoginChecker.checkLogin(this)) {
                confirmExchange();
            }
        }
    }

    /**
     * 兑换确认
     */
    private void confirmExchange() {
        // Before the detail loads, or when the button shows the grey state, a tap does nothing.
        if (bean == null) {
            return;
        }
        if (bean.getNum() <= 0) {
            return;
        }
        if (num < bean.getPoint()) {
            return;
        }
        ExchangeDialog dialog = new ExchangeDialog(this, 1, bean.getPoint(), bean.getTitle());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Confirming this dialog runs exchange; cancelling or touching outside just closes it.
        dialog.setOnConfirmListener(this::exchange);
        // Showing a dialog on an activity that is finishing can throw, so the show is skipped
        // then.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    private void showSuccessDialog(long recordId) {
        ExchangeDialog dialog = new ExchangeDialog(this, 2);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The record page gets the new record id and the balance as already lowered by exchange.
        dialog.setOnConfirmListener(() -> PointsExchangeSuccessActivity.start(this, recordId, num));
        if (!isFinishing()) {
            dialog.show();
        }
    }

    private void showFailDialog(String msg) {
        ExchangeDialog dialog = new ExchangeDialog(this, 3, msg);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnConfirmListener(() -> PointsMallActivity.start(this, -1));
        if (!isFinishing()) {
            dialog.show();
        }
    }

    private void exchange() {
        LoadingDialog.showLoading(this);
        ApiManager.getInstance().exchangePointsMall(id, new ApiCallback<BaseResponse<PointsMallExchangeResult>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<PointsMallExchangeResult>> response) {
                // A null result ends the exchange with no dialog and no change on screen.
                PointsMallExchangeResult result = response.body().getResult();
                if (result != null) {
                    if (result.isSuccess()) {
                        //成功 扣减积分
                        EventBus.getDefault().post(new ExchangeSuccessEvent(id, bean.getPoint()));
                        num -= bean.getPoint(); //兑换成功后，剩余积分
                        bean.setNum(bean.getNum() - 1);
                        bindDetail();
                        showSuccessDialog(result.getRecordId());
                    } else {
                        // The server's message is shown in the failure dialog, whose confirm opens
                        // the mall list.
                        showFailDialog(result.getMessage());
                    }
                }
            }

            @Override
            public void onFail(String s, int code) {
                toastIfResumed(s == null ? "兑换失败" : s);
            }

            @Override
            public void onError(String msg) {
                toastIfResumed(msg == null ? "兑换失败" : msg);
            }
        });
    }

    public static void start(Activity activity, long id, int num) {
        activity.startActivity(newIntent(activity, id, num));
    }

    /**
     * Writes the two extras that initView reads back with -1 defaults.
     */
    public static Intent newIntent(Context context, long id, int num) {
        Intent intent = new Intent(context, PointsMallDetailActivity.class);
        intent.putExtra("key_id", id);
        intent.putExtra("key_num", num);
        return intent;
    }
}

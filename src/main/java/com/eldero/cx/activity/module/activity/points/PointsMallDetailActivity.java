/*
 * Shows one points-mall item and lets a logged-in user redeem it for points. The goods id and the
 * user's balance arrive as intent extras; initData fetches the item, and a successful reply fills
 * the banner, the text fields, the exchange button and an HTML body WebView, in that order.
 * Pressing the button opens a confirmation dialog, and confirming posts the exchange; on success
 * the balance and stock are adjusted locally and the page is rebound. The nested chrome client
 * moves web video into flVideo for landscape fullscreen, and handleBack unwinds that state before
 * anything else.
 */
package com.eldero.cx.activity.module.activity.points;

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
import com.eldero.cx.activity.module.dialog.PointsExchangeDialog;
import com.eldero.cx.activity.module.dialog.TqProgressDialog;
import com.eldero.cx.activity.module.eventbus.EventPointsExchange;
import com.eldero.cx.activity.module.model.MallBannerBean;
import com.eldero.cx.activity.module.model.PointsMallBean;
import com.eldero.cx.activity.module.model.PointsMallExchangeResult;
import com.eldero.cx.activity.network.FastNetWork;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.UserConfig;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.LollipopFixedWebView;
import com.eldero.cx.activity.weights.TitleBarView;
import com.eldero.cx.activity.weights.WebViewUtils;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PointsMallDetailActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    public TitleBarView                  titleBar;
    @BindView(R.id.xb_banner)
    public XBanner                       xbBanner;
    @BindView(R.id.tv_title)
    public TextView                      tvTitle;
    @BindView(R.id.tv_score)
    public TextView                      tvScore;
    @BindView(R.id.tv_num)
    public TextView                      tvNum;
    @BindView(R.id.wv_content)
    public LollipopFixedWebView          wvContent;
    @BindView(R.id.tv_exchange)
    public TextView                      tvExchange;
    @BindView(R.id.rl_mall_detail)
    public RelativeLayout                rlMallDetail;
    @BindView(R.id.fl_video)
    public FrameLayout                   flVideo;

    /**
     * Read from the "key_id" extra in initView; an empty value makes initData close the page
     * before any request.
     */
    public String                goodsId;
    /**
     * The balance passed in by the caller as "key_num"; it is -1 when the extra is missing. It is
     * never refetched, only reduced after each successful exchange.
     */
    public int                   userPoints;
    /**
     * Null until the product request succeeds, so the dialog path checks it before use.
     */
    public PointsMallBean        mallBean;
    /**
     * Rebuilt from the picture list on every load; the banner loader reads image URLs from it by
     * position.
     */
    public List<MallBannerBean>  bannerList       = new ArrayList<>();
    public myWebChromeClient     webChromeClient;
    public View                  customView;
    /**
     * Kept so onHideCustomView can tell the WebView that fullscreen has ended.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;

    @Override
    public int setParentView()
    {
        return R.layout.activity_points_mall_detail;
    }

    @Override
    public boolean isImmersionBarEnabled()
    {
        return true;
    }

    @Override
    public void initData()
    {
        // Without an id there is nothing to request, so the page shows a toast and closes instead
        // of loading.
        if (TextUtils.isEmpty(goodsId))
        {
            toastIfResumed("此商品不存在");
            finish();
            return;
        }
        loadData();
    }

    private void loadData()
    {
        TqProgressDialog.showDialog(this);
        FastNetWork.getInstance().getProductInfoById(goodsId, new ResponseCallBack<BaseResponse<PointsMallBean>>(this)
        {
            @Override
            public void onSucceed(retrofit2.Response<BaseResponse<PointsMallBean>> response)
            {
                // A reply with a null result leaves the page empty and shows no message.
                if (response.body().getResult() != null)
                {
                    // mallBean must be set before the three binders run, because each of them
                    // reads from it.
                    mallBean = response.body().getResult();
                    initBannerView();
                    bindGoodsInfo();
                    configWebView();
                }
            }

            @Override
            public void onFailed(String msg, int code)
            {
                // A null server message falls back to a generic failure text.
                toastIfResumed(msg == null ? "获取信息失败" : msg);
            }

            @Override
            public void onNetworkError(String msg)
            {
                toastIfResumed(msg == null ? "获取信息失败" : msg);
            }
        });
    }

    private void initBannerView()
    {
        int size = mallBean.getPicList().size();
        // Clearing first keeps a second load from appending duplicate slides.
        bannerList.clear();
        for (int i = 0; i < size; i++)
        {
            MallBannerBean bannerBean = new MallBannerBean();
            // The id is only the slide index as a string; for example, three pictures give ids
            // "0", "1" and "2".
            bannerBean.setId(String.valueOf(i));
            bannerBean.setImageUrl(mallBean.getPicList().get(i));
            bannerList.add(bannerBean);
        }
        xbBanner.setBannerData(bannerList);
        xbBanner.loadImage(
                (banner, model, view, position) -> ImageLoader.loadImage(this, bannerList.get(position).getImageUrl(),
                                                                 (ImageView) view, R.drawable.icon_mall_goods_default));
        // Tapping a slide opens the full picture list at that slide's index.
        xbBanner.setOnItemClickListener(
                (banner, model, view, position) -> PhotoDialog.newInstance((ArrayList) mallBean.getPicList(), position).show(
                        getSupportFragmentManager(), ""));
    }

    private void bindGoodsInfo()
    {
        tvTitle.setText(TextUtils.isEmpty(mallBean.getTitle()) ? "" : mallBean.getTitle());
        tvScore.setText(String.valueOf(mallBean.getPoint()));
        // For example, a stock of 5 shows "剩余：5".
        tvNum.setText("剩余：" + mallBean.getNum());

        // 设置兑换按钮状态
        tvExchange.setBackgroundResource(
                mallBean.getNum() > 0 && userPoints >= mallBean.getPoint() ? R.drawable.shape_bg_solid_point_mall_radius
                                                                           : R.drawable.shape_bg_solid_point_mall_grey_radius);

        // Out of stock is checked before the balance, so an item with no stock shows the sold-out
        // text even when the user could also not afford it. For example, stock 3, cost 500 and a
        // balance of 400 give the grey background and "积分值不足".
        if (mallBean.getNum() <= 0)
        {
            tvExchange.setText("本期已兑换完");
        }
        else if (userPoints < mallBean.getPoint())
        {
            tvExchange.setText("积分值不足");
        }
        else
        {
            tvExchange.setText("立即兑换");
        }
    }

    private void configWebView()
    {
        wvContent.setVerticalScrollBarEnabled(false);
        // The chrome client is installed after this helper runs, so it is the one in effect even
        // if the helper sets a client of its own.
        WebViewUtils.initWebView(this, getSupportFragmentManager(), wvContent);
        WebViewUtils.loadHtml(wvContent, mallBean.getBody());
        webChromeClient = new myWebChromeClient();
        wvContent.setWebChromeClient(webChromeClient);
    }

    @Override
    public void initView(Bundle savedInstanceState)
    {
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        goodsId = getIntent().getStringExtra("key_id");
        // The -1 default is below any cost of zero or more, so a missing balance always reads as
        // not enough points.
        userPoints = getIntent().getIntExtra("key_num", -1);
        initTitleBar();
        tvExchange.setOnClickListener(this);
    }

    private void initTitleBar()
    {
        titleBar.setCentreTitle("兑换详情");
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setLeftClickListener(this::finish);
    }

    @Override
    public void initListener()
    {
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == R.id.tv_exchange)
        {
            // A user who is not logged in is stopped here, before any dialog opens.
            if (!UserConfig.checkLogin(this))
                return;
            showExchangeDialog();
        }
    }

    private void showExchangeDialog()
    {
        // These are the same conditions that grey the button, so tapping a disabled button does
        // nothing. It also guards against a tap before the item has loaded.
        if (mallBean == null || mallBean.getNum() <= 0 || userPoints < mallBean.getPoint())
            return;

        PointsExchangeDialog exchangeDialog = new PointsExchangeDialog(this, 1, mallBean.getPoint(),
                                                                       mallBean.getTitle());
        exchangeDialog.setCancelable(true);
        exchangeDialog.setCanceledOnTouchOutside(true);
        // Only confirming this dialog sends the exchange request.
        exchangeDialog.setOnConfirmClickListener(this::exchangeGoods);

        // The dialog is skipped when the activity is already finishing.
        if (!isFinishing())
        {
            exchangeDialog.show();
        }
    }

    private void exchangeGoods()
    {
        TqProgressDialog.showDialog(this);
        FastNetWork.getInstance().exchangeProduct(goodsId, new ResponseCallBack<BaseResponse<PointsMallExchangeResult>>(this)
        {
            @Override
            public void onSucceed(retrofit2.Response<BaseResponse<PointsMallExchangeResult>> response)
            {
                PointsMallExchangeResult exchangeResult = response.body().getResult();
                if (exchangeResult != null)
                {
                    if (exchangeResult.isSuccess())
                    {
                        // Other screens learn of the exchange through the event bus, getting the
                        // goods id and the points it cost.
                        EventBus.getDefault().post(new EventPointsExchange(goodsId, mallBean.getPoint()));
                        // The balance and stock are updated locally instead of being refetched.
                        // For example, a balance of 1200, a cost of 500 and a stock of 1 become
                        // 700 and 0, and the rebind then shows "本期已兑换完".
                        userPoints = userPoints - mallBean.getPoint();
                        mallBean.setNum(mallBean.getNum() - 1);
                        bindGoodsInfo();
                        showExchangeSuccessDialog(exchangeResult.getRecordId());
                    }
                    else
                    {
                        // A server-side refusal shows the server's message in a dialog, not a
                        // toast.
                        showExchangeFailDialog(exchangeResult.getMessage());
                    }
                }
            }

            @Override
            public void onFailed(String msg, int code)
            {
                toastIfResumed(msg == null ? "兑换失败" : msg);
            }

            @Override
            public void onNetworkError(String msg)
            {
                toastIfResumed(msg == null ? "兑换失败" : msg);
            }
        });
    }

    private void showExchangeSuccessDialog(String recordId)
    {
        PointsExchangeDialog successDialog = new PointsExchangeDialog(this, 2);
        successDialog.setCancelable(true);
        successDialog.setCanceledOnTouchOutside(true);
        // Confirming opens the record page with the new record id and the balance as it stands
        // after the deduction.
        successDialog.setOnConfirmClickListener(() -> PointsExchangeSuccessActivity.start(this, recordId, userPoints));

        if (!isFinishing())
        {
            successDialog.show();
        }
    }

    private void showExchangeFailDialog(String message)
    {
        PointsExchangeDialog failDialog = new PointsExchangeDialog(this, 3, message);
        failDialog.setCancelable(true);
        failDialog.setCanceledOnTouchOutside(true);
        // Confirming the failure dialog starts the mall list page with -1 in place of a balance.
        failDialog.setOnConfirmClickListener(() -> PointsMallActivity.start(this, -1));

        if (!isFinishing())
        {
            failDialog.show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode != KeyEvent.KEYCODE_BACK)
        {
            // Only the back key gets custom handling; every other key keeps its default behaviour.
            return super.onKeyDown(keyCode, event);
        }
        handleBack();
        // Returning true consumes back, so handleBack alone decides whether the page closes.
        return true;
    }

    // 全屏视频时先退出全屏，其次网页后退，最后关闭页面
    private void handleBack()
    {
        if (customView != null)
        {
            exitVideoFullscreen();
        }
        else if (wvContent != null && wvContent.canGoBack())
        {
            wvContent.goBack();
        }
        else
        {
            finish();
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // The null checks cover calls made while the bound views are unset.
        if (xbBanner != null)
        {
            xbBanner.stopAutoPlay();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (xbBanner != null)
        {
            xbBanner.startAutoPlay();
        }
    }

    @Override
    public void onDestroy()
    {
        // The WebView is destroyed when the page is destroyed, so it does not outlive the
        // activity.
        super.onDestroy();
        if (wvContent != null)
        {
            wvContent.destroy();
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public void exitVideoFullscreen()
    {
        // This is a no-op when no custom view is showing, apart from forcing portrait.
        webChromeClient.onHideCustomView();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public static void start(Activity activity, String id, int num)
    {
        activity.startActivity(newIntent(activity, id, num));
    }

    /**
     * The extra keys must match the ones read in initView.
     */
    public static Intent newIntent(Context context, String id, int num)
    {
        Intent intent = new Intent(context, PointsMallDetailActivity.class);
        intent.putExtra("key_id", id);
        intent.putExtra("key_num", num);
        return intent;
    }

    /**
     * Handles fullscreen video by swapping the page content for the video view in flVideo, and
     * shows a yes/no dialog for location requests.
     */
    public class myWebChromeClient extends WebChromeClient
    {

        @Override
        public Bitmap getDefaultVideoPoster()
        {
            Bitmap bitmap = null;
            try
            {
                // If the drawable cannot be decoded, the platform's default poster is returned
                // instead.
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.core_icon_video_default);
            }
            catch (Exception e)
            {
                return super.getDefaultVideoPoster();
            }
            return bitmap;
        }

        @SuppressLint("SourceLockedOrientationActivity")
        @Override
        public void onHideCustomView()
        {
            // Returning early makes repeated hide calls harmless once fullscreen has ended.
            if (customView == null)
                return;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            customView.setVisibility(View.GONE);
            flVideo.removeView(customView);
            customView = null;
            flVideo.setVisibility(View.GONE);
            // The WebView is told only after the view is detached and the field is cleared, so a
            // re-entrant show sees no active view.
            customViewCallback.onCustomViewHidden();
            rlMallDetail.setVisibility(View.VISIBLE);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback)
        {
            // The user is asked for each request; allow, deny and cancel each answer it once, and
            // nothing is remembered.
            new AlertDialog.Builder(PointsMallDetailActivity.this)
                    .setMessage(origin + " 请求获取您的位置信息")
                    .setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, false))
                    .setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false))
                    .setOnCancelListener(dialog -> callback.invoke(origin, false, false))
                    .show();
            // The base class is still called after the dialog has been built.
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon)
        {
            // Passes the page icon straight to the base class.
            super.onReceivedIcon(view, icon);
        }

        @SuppressLint("SourceLockedOrientationActivity")
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            rlMallDetail.setVisibility(View.INVISIBLE);
            // When a video is already fullscreen, the new request is refused at once and the
            // current view is kept. By then the orientation and content visibility have already
            // been set.
            if (customView != null)
            {
                callback.onCustomViewHidden();
                return;
            }
            flVideo.addView(view);
            customView = view;
            customViewCallback = callback;
            flVideo.setVisibility(View.VISIBLE);
        }
    }

}

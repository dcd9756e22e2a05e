/*
 * Splash screen that shows a cached launch image, counts down to the home screen and lets the user
 * skip, open a promotional link or save the image. initView asks the presenter for the local
 * picture path, which comes back through showLocalPic, and wires the download button. initData
 * then requests READ_PHONE_STATE before starting the countdown, the version check and the splash
 * request. The presenter reports the server data through showSplash, which stores the link for
 * gotolinkOnClick, and reports save results through downloadSuccess or downloadFailed. Skipping, a
 * refused permission and the end of the countdown all leave through intentNext.
 */
package com.eldero.android.product.base.splash;

import android.Manifest;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import androidx.annotation.NonNull;
import com.google.android.material.snackbar.Snackbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.platform.base.BaseActivity;
import com.eldero.android.platform.utils.XImageUtils;
import com.eldero.android.platform.widget.RoundProgressBar;
import com.eldero.android.product.R;
import com.eldero.android.product.application.activity.MyWebviewActivity;
import com.eldero.android.product.base.indexFrame.activity.HomeSlideActivity;
import com.eldero.android.product.base.versionUpdate.CheckVersion;
import com.jakewharton.rxbinding.view.RxView;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import org.xutils.view.annotation.ViewInject;

/**
 * @desc 闪屏页
 */
public class SplashActivity extends BaseActivity<SplashConstract.Preserent> implements SplashConstract.View {
    /**
     * Filled by showSplash; while linkUrl stays empty, gotolinkOnClick does nothing.
     */
    private String linkUrl = "", urlTitle = "";
    private RxPermissions rxPermissions;
    @ViewInject(R.id.splash_jump_rl)
    private RelativeLayout jumpRl;
    @ViewInject(R.id.splash_title_tv)
    private TextView titleTv;
    @ViewInject(R.id.splash_bg_iv)
    private ImageView bgIv;
    @ViewInject(R.id.splash_round_pb)
    private RoundProgressBar mRoundProgressBar;
    @ViewInject(R.id.splash_download_iv)
    private ImageView downloadIv;
    /**
     * Created only once the permission is granted, so it can still be null in every cancel path,
     * and each of those paths checks for null.
     */
    private MyCount myCount;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        mViewStatusBarPlace.setVisibility(View.GONE);
        setStatusBar(false, -1);
        rxPermissions = new RxPermissions(this);
        // The skip control stays hidden until initData actually starts the countdown.
        jumpRl.setVisibility(View.GONE);
        //先显示本地图片
        presenter.getLocalPic();
        //设置下载按钮点击事件
        downloadIvOnClick();
    }

    private void checkVersion() {
        //初始化检查版本信息类
        CheckVersion checkVersion = CheckVersion.getInstance();
        checkVersion.requestNewVersion("splash", this,null);
    }

    @Override
    protected void initData() {
        // The countdown, version check and splash request all start only after READ_PHONE_STATE is
        // granted. If it is refused, none of them run and the next screen opens directly.
        rxPermissions
                .request(Manifest.permission.READ_PHONE_STATE)
                .compose(bindToLifecycle())
                .subscribe(granted -> {
                    if (granted) {
                        //授权成功后
                        jumpRl.setVisibility(View.VISIBLE);
                        // 4000 ms with a 40 ms interval gives about 100 onTick calls, so progress
                        // climbs from 1 toward 100 before onFinish sets it to exactly 100.
                        myCount = new MyCount(4000, 40, this);
                        myCount.start();
                        checkVersion();
                        requestSplash();
                    } else {
                        intentNext();
                    }
                });

    }

    private void requestSplash() {
        presenter.requestSplash();
    }

    @Override
    public void setPresenter() {
        presenter = new SplashPresenter();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Once the splash is no longer visible, for example after intentNext started the home screen
     * or the user left the app, the countdown is cancelled so it cannot call intentNext again. The
     * activity then finishes 500 ms later.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (myCount != null) {
            myCount.cancel();
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myCount != null) {
            myCount.cancel();
        }
        // Asks the presenter to cancel its pending requests when the screen is destroyed.
        presenter.cancleRequest();
        bgIv = null;
    }


    /**
     * Cancelling first stops onFinish from calling intentNext a second time after the skip.
     */
    public void jumpRlOnClick(View view) {//跳过
        if (myCount != null) {
            myCount.cancel();
        }
        intentNext();
    }

    public void downloadIvOnClick() {//下载按钮
        // A click that comes within 500 ms of an accepted one is dropped. Each remaining click
        // requests WRITE_EXTERNAL_STORAGE, and the image is saved only when the permission is
        // granted; a refusal shows a toast instead.
        RxView.clicks(downloadIv)
                .compose(bindToLifecycle())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(rxPermissions.
                        ensure(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        presenter.downloadPic();
                    } else {
                        ToastUtils.showShort("您没有授权，请在设置中打开授权");
                    }
                });
    }

    public void gotolinkOnClick(View view) {//至指定页面
        // Nothing opens until showSplash has stored a non-empty link.
        if (linkUrl == null || "".equals(linkUrl)) {
            return;
        }
        MyWebviewActivity.intentActivity(this, linkUrl, urlTitle,"","0");
    }


    @Override
    public void showLocalPic(String localpicUrl) {
        // A non-empty path means a cached image file exists. The image is loaded into the
        // background view after the memory cache is cleared, and the save button is offered.
        // Otherwise the save button is hidden and the window background falls back to the bundled
        // default drawable.
        if (localpicUrl != null && !"".equals(localpicUrl)) {
            downloadIv.setVisibility(View.VISIBLE);
            XImageUtils.clearMemCache();
            XImageUtils.loadNetImage(localpicUrl, bgIv);
        } else {
            downloadIv.setVisibility(View.GONE);
            getWindow().setBackgroundDrawableResource(R.drawable.splash_defaule_bg);//默认启动页图片
        }
    }

    @Override
    public void showSplash(SplashEntity splashEntity) {
        // An empty or null list leaves the link and title as they are.
        if (splashEntity.getPics() == null || splashEntity.getPics().isEmpty()) {
            return;
        }
        // Only the first picture is used, the same one SplashModel downloads; its text replaces
        // the title only when it is non-empty.
        SplashEntity.PicsBean picsBean = splashEntity.getPics().get(0);
        linkUrl = picsBean.getLink();
        if (picsBean.getText() != null && !"".equals(picsBean.getText())) {
            urlTitle = picsBean.getText();
        }
    }

    @Override
    public void downloadSuccess() {
        Snackbar.make(downloadIv, "图片已保存", Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void downloadFailed() {
        Snackbar.make(downloadIv, "图片保存失败", Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Finishing right after starting the home screen takes the splash off the back stack, so Back
     * does not return to it.
     */
    private void intentNext() {
        startActivity(new Intent(this, HomeSlideActivity.class));
        finish();
    }

    //跳过按钮倒计时器
    private static class MyCount extends CountDownTimer {
        /**
         * Counts ticks, not elapsed time; with 4000 ms and 40 ms it reaches about 100.
         */
        private int progress = 0;
        /**
         * A weak reference lets a pending timer outlive the activity without holding it, so each
         * callback first checks that the activity is still there.
         */
        private WeakReference<SplashActivity> mActivity;

        MyCount(long millisInFuture, long countDownInterval, SplashActivity activity) {
            super(millisInFuture, countDownInterval);
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mActivity.get() != null) {
                progress++;
                mActivity.get().mRoundProgressBar.setProgress(progress);
            }
        }

        @Override
        public void onFinish() {
            if (mActivity.get() != null) {
                mActivity.get().mRoundProgressBar.setProgress(100);
                // Time is up, so the timer moves to the home screen the same way the skip control
                // does.
                mActivity.get().intentNext();
            }
        }

    }
}

/*
 * Runs a QR-code scanner screen: a CaptureFragment decodes camera frames, and the user can instead
 * pick a gallery image, toggle the flash or go back. Codes from either source are routed the same
 * way. Text starting with http or https, or with the prefix from AdCache's config, becomes a URL
 * built by PriceUtils (with keyValue added as a channel when present) and opens in
 * SimpleBrowserActivity; any other text opens ZxingResultActivity. Browser launches go from a new
 * thread back to the UI thread before starting the activity and finishing this one. scanType only
 * selects which analytics event names are reported.
 */
package com.eldero.cx.activity.module.activity.zxing;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.activity.SimpleBrowserActivity;
import com.eldero.cx.activity.weights.zxing.activity.CaptureFragment;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.google.zxing.Result;
import com.gyf.immersionbar.ImmersionBar;
import com.eldero.cx.activity.module.dialog.CommonDialog;
import com.eldero.cx.activity.utils.PriceUtils;
import com.eldero.cx.activity.utils.ToastUtils2;
import com.eldero.cx.activity.utils.AppBootStatistics;
import com.eldero.cx.activity.utils.AdCache;
import com.eldero.cx.activity.weights.zxing.activity.CodeUtils;

import java.util.List;

public class ZxingActivity extends BaseActivity implements CodeUtils.AnalyzeCallback {

    @BindView(R.id.fl_my_container)
    public FrameLayout flMyContainer;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_photos)
    public ImageView ivPhotos;
    @BindView(R.id.photos)
    public LinearLayout llPhotos;
    @BindView(R.id.iv_liaght)
    public ImageView ivLiaght;
    @BindView(R.id.tv_liaght)
    public TextView tvLiaght;
    @BindView(R.id.light)
    public LinearLayout llLiaght;
    @BindView(R.id.iv_mine_zxing)
    public ImageView ivMineZxing;
    @BindView(R.id.minezxing)
    public LinearLayout llMineZxing;
    @BindView(R.id.tv_permission)
    public TextView tvPermission;

    //二维码相关的请求码和结果码
    public static final int REQUEST_PICK_IMAGE = 1103;
    public static final int RESULT_SCAN_FAILED = 234;
    public static final int RESULT_SCAN_OTHER = 235;
    /**
     * Set as the result code when the back icon is tapped.
     */
    public static final int RESULT_BACK_PRESSED = 236;
    /**
     * Mirrors the torch state; it is flipped only in doOnClick and starts false, so the first tap
     * on the light button turns the flash on.
     */
    private boolean lightOn = false;

    /**
     * Replaced by a fresh instance each time showCaptureFragment runs.
     */
    private CaptureFragment captureFragment;
    /**
     * Read from the "key_type" extra, default 0; it only picks analytics event names, with
     * separate sets for 1, -1 and any other value.
     */
    private int scanType = 0;
    /**
     * Optional "key_value" extra; when non-empty, every jump URL is built with buildUrlWithChannel
     * using it instead of buildUrl.
     */
    private String keyValue;

    /*
     * 启动扫码页，value 非空时作为补充参数传入
     * */
    public static void start2(Activity context, int type, String value) {
        // The value extra is added only when non-empty, so initView reads null for keyValue
        // otherwise. The screen is launched with startActivity, not for a result.
        Intent intent = new Intent(context, ZxingActivity.class);
        intent.putExtra("key_type", type);
        if (!TextUtils.isEmpty(value)) {
            intent.putExtra("key_value", value);
        }
        context.startActivity(intent);
    }

    public static void start(Activity context) {
        // Type 0 with no value, which reports the "mineScan" family of events.
        start2(context, 0, null);
    }

    /**
     * This and startWithInputValue pass their arguments straight through to start2.
     */
    public static void startMallHome(Activity context, int type, String value) {
        start2(context, type, value);
    }

    public static void startWithInputValue(Activity context, int type, String value) {
        start2(context, type, value);
    }

    /*
     * 检查权限
     * */
    private void checkCameraPermission() {
        // Does nothing when the camera permission is already held. Otherwise it shows an
        // explanatory tip and requests the permission asynchronously. The tip is hidden on grant
        // or on an ordinary denial, while a permanent denial offers the app settings instead.
        if (!PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
            tvPermission.setVisibility(View.VISIBLE);
            tvPermission.setText("为确保您能使用扫一扫、刷脸、拍摄照片及视频等服务，云城通需要申请您的相机权限。允许后，您可以随时通过手机系统设置对授权进行管理。");
            PermissionUtils
                    .permission(android.Manifest.permission.CAMERA)
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> grantedList) {
                            tvPermission.setVisibility(View.GONE);
                        }

                        @Override
                        public void onDenied(List<String> permanentDeniedList, List<String> deniedList) {
                            // A non-empty permanent-denial list means the system will no longer
                            // prompt, so only the settings screen can grant the permission.
                            if (!ObjectUtils.isEmpty(permanentDeniedList)) {
                                showSettingsDialog("该功能需要使用照相机，请通过应用设置将照相机权限打开");
                            } else {
                                tvPermission.setVisibility(View.GONE);
                            }
                        }
                    })
                    .request();
        }
    }

    /*
     * 弹出盐设置权限的提示框框
     * */
    private void showSettingsDialog(String text) {
        // Builds a cancelable dialog whose positive button opens this app's system settings page;
        // the tip text is hidden from the dismiss listener rather than from the buttons.
        CommonDialog.AlertBuilder alertBuilder = new CommonDialog.AlertBuilder(this);
        alertBuilder.setMessage(text);
        alertBuilder.setNegativeButton(R.string.core_cancel, null);
        alertBuilder.setPositiveButton(R.string.core_set, (dialog, which) -> PermissionUtils.launchAppDetailsSettings());
        alertBuilder.setOnDismissListener(dialog -> {
            hidePermissionTip(dialog);
        });
        alertBuilder.setCancelable(true);
        alertBuilder.setCanceledOnTouchOutside(true);
        alertBuilder.create().show();
    }

    private void hidePermissionTip(DialogInterface dialog) {
        tvPermission.setVisibility(View.GONE);
    }

    /**
     * Returns the DATA column of the first row matching the URI and selection. It returns null
     * when the query gives no cursor, no rows or no such column, and the cursor is closed whenever
     * one was returned.
     */
    @SuppressLint("Range")
    private String queryImagePath(Uri contentUri, String selection) {
        String imagePath = null;
        Cursor cursor = getContentResolver().query(contentUri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (columnIndex != -1) {
                    imagePath = cursor.getString(columnIndex);
                }
            }
            cursor.close();
        }
        return imagePath;
    }

    /*
     * 获取图片的地址
     * */
    private String getImagePathFromIntent(Intent data) {
        // Used before API 19, where the picker URI is queried directly for its file path.
        Uri uri = data.getData();
        return queryImagePath(uri, null);
    }

    /**
     * Turns a picked document URI into a file path. For the media provider, the id after the colon
     * selects the image row: a document id of "image:42" gives the selection "_id=42" against
     * external images. For downloads, the whole id must parse as a long and is appended to the
     * public downloads URI. Other document providers yield null; plain content URIs are queried
     * directly, and file URIs give their path.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private String getPathFromDocumentIntent(Intent data) {
        String imagePath = null;
        Uri uri = data.getData();
        if (DocumentsContract.isDocumentUri(ZxingActivity.this, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                String id = docId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = queryImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                try {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                            Long.valueOf(docId));
                    imagePath = queryImagePath(contentUri, null);
                } catch (NumberFormatException e) {
                    imagePath = null;
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            imagePath = queryImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            imagePath = uri.getPath();
        }
        return imagePath;
    }

    /*
     * 显示二维码
     * */
    private void showCaptureFragment() {
        /*
         * 活动的布局文件，交由 CodeUtils 初始化。
         * */
        captureFragment = new CaptureFragment();
        // Called at startup and again after a failed analysis, so each call builds a new fragment.
        // The layout is set through CodeUtils and this activity is made its decode callback before
        // the fragment is attached.
        CodeUtils.init(captureFragment, R.layout.zxing_camera);
        captureFragment.setAnalyzeCallback(this);
        // replace swaps out any previous fragment in the container instead of stacking a second
        // camera view.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    private void pickImageFromGallery() {
        //存储
        if (!PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // Same permission pattern as the camera check, covering both storage permissions. The
            // picker is launched either right away or from onGranted, and its result comes back in
            // onActivityResult under REQUEST_PICK_IMAGE.
            tvPermission.setVisibility(View.VISIBLE);
            tvPermission.setText("为确保您能在相册中选择或保存图片，云城通需要获取您的设备存储权限。允许后，您可以随时通过手机系统设置对授权进行管理。");
            PermissionUtils
                    .permission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> grantedList) {
                            tvPermission.setVisibility(View.GONE);
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            // Any image type is accepted; CATEGORY_OPENABLE limits the choices to
                            // content that can be opened as a stream.
                            intent.setType("image/*");
                            startActivityForResult(intent, REQUEST_PICK_IMAGE);
                        }

                        @Override
                        public void onDenied(List<String> permanentDeniedList, List<String> deniedList) {
                            if (!ObjectUtils.isEmpty(permanentDeniedList)) {
                                showSettingsDialog("该功能需要访问您的相册，请通过应用设置将设备存储权限打开");
                            } else {
                                tvPermission.setVisibility(View.GONE);
                            }
                        }
                    })
                    .request();
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
        }
    }

    //跳转到h5扫描结果
    private void postOpenBrowser(String h5Url) {
        //开启UI线程进行发送
        runOnUiThread(() -> {
            //直接打开h5
            openBrowserAndFinish(h5Url);
        });
    }

    //跳转到h5扫描结果
    private void postOpenResultBrowser(String h5Url) {
        //开启UI线程进行发送
        runOnUiThread(() -> {
            //打开扫码结果
            openResultInBrowser(h5Url);
        });
    }

    //打开h5浏览 -成功下
    private void openResultInBrowser(String url) {
        // Starts the browser and finishes the scanner, so going back from the page skips this
        // screen; openBrowserAndFinish below does the same for the live-camera path.
        SimpleBrowserActivity.startBrowser(ZxingActivity.this, "扫码详情", url, SimpleBrowserActivity.JUMP_TYPE_REFRESH);
        finish();
    }

    //打开h5浏览
    private void openBrowserAndFinish(String url) {
        SimpleBrowserActivity.startBrowser(ZxingActivity.this, "扫码详情", url, SimpleBrowserActivity.JUMP_TYPE_REFRESH);
        finish();
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int setParentView() {
        return R.layout.activity_zxing;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initImmersionBarNormal() {
        // Black status bar with light icons, with content kept clear of the system bars.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.core_black)  //设置状态栏颜色
                .statusBarDarkFont(false)
                .init();
    }

    private void initDefaults() {
    }

    @Override
    public void initView(Bundle bundle) {
        // Extras are read first because the analytics branch and all later URL building depend on
        // them.
        keyValue = getIntent().getStringExtra("key_value");//外链二维码标识
        scanType = getIntent().getIntExtra("key_type", 0);

        //埋点
        if (scanType == 1) {
            // Each entry type reports its own event name; the photo button in doOnClick follows
            // the same three-way split.
            AppBootStatistics.reportEvent(ZxingActivity.this, "fingerPageScan");
        } else if (scanType == -1) {
            AppBootStatistics.reportEvent(ZxingActivity.this, "webviewPageScan");
        } else {
            AppBootStatistics.reportEvent(ZxingActivity.this, "mineScan");
        }

        // These four views are the ones doOnClick compares against.
        addClick(ivBack);
        addClick(llPhotos);
        addClick(llLiaght);
        addClick(llMineZxing);

        //执行扫面Fragment的初始化操作
        checkCameraPermission();
        // The fragment is attached right away, without waiting for the answer to the asynchronous
        // camera permission request.
        showCaptureFragment();

        initDefaults();
    }

    /*
     * 点击事件：相册、闪光灯、返回
     * */
    @SuppressLint("ResourceAsColor")
    @Override
    public void doOnClick(View view) {
        // Views are matched against the bound fields, so each branch depends on the bindings made
        // for this activity.
        if (view.equals(llPhotos)) {
            if (scanType == 1) {
                AppBootStatistics.reportEvent(ZxingActivity.this, "fingerPageScanPhoto");
            } else if (scanType == -1) {
                AppBootStatistics.reportEvent(ZxingActivity.this, "webviewPageScanPhoto");
            } else {
                AppBootStatistics.reportEvent(ZxingActivity.this, "mineScanPhoto");
            }
            pickImageFromGallery(); //选取手机的文件
        } else if (view.equals(llLiaght)) {

            // With lightOn false, a tap turns the flash on, sets lightOn true and switches the
            // text colour and icon to the on state; the next tap reverses all three.
            if (lightOn) {
                CodeUtils.setFlashlight(false);
                lightOn = false;
                tvLiaght.setTextColor(getResources().getColor(R.color.white));
                ivLiaght.setImageResource(R.drawable.zxing_light_off);
            } else {
                CodeUtils.setFlashlight(true);
                lightOn = true;
                tvLiaght.setTextColor(getResources().getColor(R.color.word_zxing));
                ivLiaght.setImageResource(R.drawable.zxing_light_on);
            }
        } else if (view.equals(llMineZxing)) {

        } else if (view.equals(ivBack)) {
            // The result code is set before finish so it is the one reported if a caller is
            // waiting for a result.
            setResult(RESULT_BACK_PRESSED);
            finish();
        }
    }

    @Override
    public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
        // Routes a decoded text. Text starting with http or https becomes the jump URL through
        // PriceUtils. Other text that starts with the configured prefix is first appended to the
        // configured base URL: prefix "P" and text "P123" give the base URL plus "P123". Anything
        // else opens ZxingResultActivity with the raw text.
        if (result != null && result.length() > 0) {
            Log.i("扫描结果==", result);
            String jumpUrl = null;
            if (result.startsWith("http://") || result.startsWith("https://")) {//h5
                if (!TextUtils.isEmpty(keyValue)) {
                    //外链跳转 有补充参数
                    jumpUrl = PriceUtils.buildUrlWithChannel(result, keyValue);
                } else {
                    jumpUrl = PriceUtils.buildUrl(result);
                }
            } else {//自定义二维码规则
                // Config, base URL and prefix must all be present; a missing config sends even
                // prefixed codes to the plain result screen.
                if (AdCache.getConfig() != null && AdCache.getConfig().getUrl() != null
                        && AdCache.getConfig().getPrefix() != null && result.startsWith(AdCache.getConfig().getPrefix())) {
                    if (!TextUtils.isEmpty(keyValue)) {
                        //外链跳转 有补充参数
                        jumpUrl = PriceUtils.buildUrlWithChannel(AdCache.getConfig().getUrl() + result, keyValue);
                    } else {
                        jumpUrl = PriceUtils.buildUrl(AdCache.getConfig().getUrl() + result);
                    }
                } else {
                    //没配置规则 则弹出扫码结果界面 无外链的跳转
                    ZxingResultActivity.start(ZxingActivity.this, result);
                    // On this path jumpUrl stays null, so the browser launch below is skipped.
                    finish();
                }
            }

            //有外链跳转
            if (!TextUtils.isEmpty(jumpUrl)) {
                Log.i("扫描结果==跳转", jumpUrl);
                String h5Url = jumpUrl;
                // The worker thread only hands the URL to postOpenBrowser, which runs the browser
                // launch and finish on the UI thread.
                new Thread(() -> {
                    postOpenBrowser(h5Url);
                }).start();
            }
        } else {
            // Empty text only shows a toast; unlike onAnalyzeFailed, scanning is not restarted
            // here.
            ToastUtils2.showToast("解析失败，请重试");
        }

    }

    @Override
    public void onAnalyzeFailed() {
        // Records a RESULT_OK result with result_type 2 and an empty result_string, then shows a
        // toast and rebuilds the capture fragment so scanning starts again.
        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("result_type", 2);
        bundle.putString("result_string", "");
        resultIntent.putExtras(bundle);
        this.setResult(Activity.RESULT_OK, resultIntent);

        ToastUtils2.showToast("解析失败", true);
        showCaptureFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a gallery pick with non-null data is handled; other request codes are left to the
        // superclass call above.
        if (requestCode == REQUEST_PICK_IMAGE) {
            if (data != null) {
                data.getData();
                getContentResolver();
                String imagePath;
                // From API 19 the picked URI can be a document URI, so it goes through
                // getPathFromDocumentIntent, while older versions query the URI directly. Both
                // branches decode the image at that path and route the text exactly as
                // onAnalyzeSuccess does, but launch the browser through postOpenResultBrowser.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    //4.4以后
                    imagePath = getPathFromDocumentIntent(data);
                    Result scanResult = CodeUtils.analyzeBitmap(imagePath);
                    // A null result or empty text ends in a toast, and the scanner stays open.
                    if (scanResult != null && !TextUtils.isEmpty(scanResult.getText())) {
                        Log.i("扫描结果==本地", scanResult.getText());
                        String jumpUrl = null;
                        if (scanResult.getText().startsWith("http://") || scanResult.getText().startsWith("https://")) {//h5
                            if (!TextUtils.isEmpty(keyValue)) {
                                //外链跳转 有补充参数
                                jumpUrl = PriceUtils.buildUrlWithChannel(scanResult.getText(), keyValue);
                            } else {
                                jumpUrl = PriceUtils.buildUrl(scanResult.getText());
                            }
                        } else {//自定义二维码规则
                            if (AdCache.getConfig() != null && AdCache.getConfig().getUrl() != null
                                    && AdCache.getConfig().getPrefix() != null && scanResult.getText().startsWith(AdCache.getConfig().getPrefix())) {
                                if (!TextUtils.isEmpty(keyValue)) {
                                    //外链跳转 有补充参数
                                    jumpUrl = PriceUtils.buildUrlWithChannel(AdCache.getConfig().getUrl() + scanResult.getText(), keyValue);
                                } else {
                                    jumpUrl = PriceUtils.buildUrl(AdCache.getConfig().getUrl() + scanResult.getText());
                                }
                            } else {
                                //没配置规则 则弹出扫码结果界面  无外链的跳转
                                ZxingResultActivity.start(ZxingActivity.this, scanResult.getText());
                                // For non-URL text without a matching prefix, jumpUrl stays null,
                                // so no browser launch follows.
                                finish();
                            }
                        }

                        //有外链跳转
                        if (!TextUtils.isEmpty(jumpUrl)) {
                            Log.i("扫描结果==跳转本地", jumpUrl);
                            String h5Url = jumpUrl;
                            // Same route as the live path: a new thread posts the launch back to
                            // the UI thread.
                            new Thread(() -> {
                                postOpenResultBrowser(h5Url);
                            }).start();
                        }
                    } else {
                        ToastUtils2.showToast("解析失败", true);
                    }
                } else {
                    // Pre-API 19 path: the picker URI is queried directly for its file path.
                    imagePath = getImagePathFromIntent(data);
                    Result scanResult = CodeUtils.analyzeBitmap(imagePath);
                    if (scanResult != null && !TextUtils.isEmpty(scanResult.getText())) {
                        Log.i("扫描结果==本地", scanResult.getText());
                        String jumpUrl = null;
                        if (scanResult.getText().startsWith("http://") || scanResult.getText().startsWith("https://")) {//h5
                            if (!TextUtils.isEmpty(keyValue)) {
                                //外链跳转 有补充参数
                                jumpUrl = PriceUtils.buildUrlWithChannel(scanResult.getText(), keyValue);
                            } else {
                                jumpUrl = PriceUtils.buildUrl(scanResult.getText());
                            }
                        } else {//自定义二维码规则
                            if (AdCache.getConfig() != null && AdCache.getConfig().getUrl() != null
                                    && AdCache.getConfig().getPrefix() != null && scanResult.getText().startsWith(AdCache.getConfig().getPrefix())) {
                                if (!TextUtils.isEmpty(keyValue)) {
                                    //外链跳转 有补充参数
                                    jumpUrl = PriceUtils.buildUrlWithChannel(AdCache.getConfig().getUrl() + scanResult.getText(), keyValue);
                                } else {
                                    jumpUrl = PriceUtils.buildUrl(AdCache.getConfig().getUrl() + scanResult.getText());
                                }
                            } else {
                                //没配置规则 则弹出扫码结果界面 无外链的跳转
                                ZxingResultActivity.start(ZxingActivity.this, scanResult.getText());
                                finish();
                            }
                        }

                        //有外链跳转
                        if (!TextUtils.isEmpty(jumpUrl)) {
                            Log.i("扫描结果==跳转本地", jumpUrl);
                            String h5Url = jumpUrl;
                            new Thread(() -> {
                                postOpenResultBrowser(h5Url);
                            }).start();
                        }
                    } else {
                        ToastUtils2.showToast("解析失败", true);
                    }
                }
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only delegates; the PermissionUtils callbacks above handle the outcomes of the requests
        // made in this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}

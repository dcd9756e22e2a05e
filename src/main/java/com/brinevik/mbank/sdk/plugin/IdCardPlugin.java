/*
 * Bridges the page's "idCardScan" call to the native ID card scan screen and returns the
 * recognized card data to the page. execute reads the page's JSON options, checks camera and
 * storage permissions and then, through startScanIdCard, registers this plugin with
 * H5PluginResultManager and starts IdCardActivity with request code 1. onResult reads the scan
 * screen's extras, stores them in IdCardCache and answers the page through the saved callback. The
 * callback, callback names, overTime and scanside are fields set by execute and read by onResult,
 * so each scan needs an execute before its result arrives.
 */
package com.brinevik.mbank.sdk.plugin;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.brinevik.mbank.app.R;
import com.brinevik.mbank.sdk.cache.IdCardCache;
import com.brinevik.mbank.sdk.cache.IdCardVo;
import com.brinevik.mbank.sdk.idcard.IdCardActivity;
import com.brinevik.mbank.sdk.util.JsBridgeErr;
import com.brinevik.mobile.biz.h5.plugin.util.PermissionHelper;
import com.brinevik.mobile.component.logging.Logs;
import com.brinevik.mobile.h5core.h5container.H5PluginResultManager;
import com.brinevik.mobile.h5core.h5container.OnH5PluginResult;
import com.brinevik.mobile.h5core.jsbridge.WVJBResponseCallback;
import com.brinevik.mobile.h5core.jsbridge.WebViewJavascriptBridgeClient;
import com.brinevik.mobile.h5core.jsbridge.plugin.YTBasePlugin;
import com.brinevik.mobile.ytui.widget.toast.ToastTools;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class IdCardPlugin extends YTBasePlugin implements OnH5PluginResult {

    /**
     * Also serves as the log tag for every error logged here.
     */
    private final String PLUGIN_NAME = "idCardScan";
    /**
     * Saved in execute and used in onResult to answer the page; a second execute before a result
     * replaces it.
     */
    private WVJBResponseCallback wvjbResponseCallback;
    /**
     * OCR超时时间
     */
    private long overTime;
    /**
     * 扫描面
     */
    private int scanside;
    /**
     * js方法名称
     */
    private String idCardScanResult;
    /**
     * Name of the page function for non-OK results; optString makes it "" when the key is absent,
     * which onResult treats as "no fail callback".
     */
    private String failResultCallback;

    public IdCardPlugin(Activity activity, WebViewJavascriptBridgeClient jsbridgeClient) {
        super(activity, jsbridgeClient);

    }

    @Override
    public String pluginName() {
        return PLUGIN_NAME;
    }

    @Override
    public void execute(String param, final WVJBResponseCallback responseCallback) {
        this.wvjbResponseCallback = responseCallback;
        try {
            JSONObject jsonObject = new JSONObject(param);
            idCardScanResult = jsonObject.optString("IdCardScanResult");
            failResultCallback = jsonObject.optString("failResult");
            //超时
            overTime = jsonObject.optInt("OverTime");
            //脱边比例
            final int lackPercent = jsonObject.optInt("LackPercent");
            // The value is read but not kept or passed on.
            jsonObject.optString("ScanDirection");
            //扫描模式
            String ScanMode = jsonObject.optString("ScanMode");
            int scanMode;
            // Any value other than "ScanSingle", including a missing key, selects mode 2.
            if (ScanMode.equals("ScanSingle")) {
                //单拍
                scanMode = 1;
            } else {
                //双拍
                scanMode = 2;
            }
            // The anonymous Runnable below needs a final copy of scanMode; overTime and scanside
            // are fields and need no copy.
            final int finalScan = scanMode;

            //扫描面
            String ScanSide = jsonObject.optString("ScanSide");
            // Reset on each call, so an unknown or missing ScanSide value falls back to 0, the
            // auto side.
            scanside = 0;
            if (ScanSide.equals("ScanFrontal")) {
                //正面
                scanside = 1;
            } else if (ScanSide.equals("ScanBack")) {
                //背面
                scanside = 2;
            } else if (ScanSide.equals("ScanAuto")) {
                //自动
                scanside = 0;
            }
            if (!com.brinevik.mobile.biz.h5.plugin.util.PermissionHelper.isPermissionGranted(activity, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)) {

                // The first Runnable starts the scan; the second shows the permission notice and
                // unregisters this plugin from H5PluginResultManager.
                com.brinevik.mobile.biz.h5.plugin.util.PermissionHelper.runOnPermissionGranted(activity, new Runnable() {
                    @Override
                    public void run() {

                        startScanIdCard(overTime, lackPercent, finalScan, scanside);

                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        ToastTools.showShort(activity, activity.getResources().getString(R.string.ocr_scan_permission_request_notice));
                        H5PluginResultManager.getInstance().remove(IdCardPlugin.this);
                    }
                }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
            } else {
                startScanIdCard(overTime, lackPercent, scanMode, scanside);

            }


        } catch (JSONException e) {
            Logs.e(PLUGIN_NAME, e.getMessage());
        }
    }

    /**
     * Passes the options to IdCardActivity as extras; overTime goes in as a long and lackPercent
     * as an int.
     */
    private void startScanIdCard(long overTime, int lackPercent, int finalScan, int scanside) {
        Intent intent = new Intent(activity, IdCardActivity.class);
        intent.putExtra("overTime", overTime);
        intent.putExtra("lackPercent", lackPercent);
        intent.putExtra("extra_scan_mode", finalScan);
        intent.putExtra("extra_scan_side", scanside);
        intent.putExtra("extra_key_require", 255);
        // Registration pairs with the remove in onResult, which runs only for request code 1.
        H5PluginResultManager.getInstance().put(IdCardPlugin.this);
        // Request code 1 is the code onResult checks for.
        activity.startActivityForResult(intent, 1);

    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes are ignored and leave this plugin registered.
        if (requestCode == 1) {
            H5PluginResultManager.getInstance().remove(this);

            if (resultCode == Activity.RESULT_OK) {

                JSONObject jsonObject = new JSONObject();
                String backPicPath = "";
                // One object collects both sides; it is stored in IdCardCache after each side's
                // block, so with scanside 0 the cache ends up holding front and back fields
                // together.
                IdCardVo idCardCache = new IdCardVo();
                try {
                    // With scanside 0 both blocks run into one cached IdCardVo. The front block
                    // overwrites the shared keys "idCardImage" and "idCardScanDuration", so the
                    // front image wins in the page's result.
                    if (scanside == 2 || scanside == 0) {
                        // 反面
                        String authority = data.getStringExtra("extra_authority");
                        String timeLimit = data.getStringExtra("extra_timelimit");
                        // The validity period is split on "-" into start and end. For example,
                        // "2015.01.01-2035.01.01" gives times[0] = "2015.01.01" and times[1] =
                        // "2035.01.01". A missing extra or a value without "-" leaves the missing
                        // dates empty.
                        String[] times = (timeLimit == null ? "" : timeLimit).split("-");
                        if (times.length < 2) {
                            times = new String[]{times.length > 0 ? times[0] : "", ""};
                        }
                        final String backSource = data.getStringExtra("extra_back_image_source");
                        final String backImageBase64 = data.getStringExtra("extra_back_result_image");
                        // Despite the variable's name, this holds the Base64 text of the image
                        // file, or null when the extra is empty or the file can't be read.
                        backPicPath = imageToBase64(backImageBase64);

                        idCardCache.setAuthority(authority);
                        idCardCache.setIdCardEffectDate(times[0]);
                        idCardCache.setIdCardExpireDate(times[1]);
                        idCardCache.setIdCardBackImage(backPicPath);
                        IdCardCache.setIdcardCache(idCardCache);

                        jsonObject.put("authority", authority);
                        jsonObject.put("idCardEffectDate", times[0]);
                        jsonObject.put("idCardExpireDate", times[1]);
                        jsonObject.put("idCardImage", backPicPath);
                        // The duration sent to the page is the OverTime option from execute, not a
                        // measured time; OverTime 30 gives "30".
                        jsonObject.put("idCardScanDuration", String.valueOf(overTime));
                    }
                    if (scanside == 1 || scanside == 0) {
                        // 正面
                        String name = data.getStringExtra("extra_name");
                        String gender = data.getStringExtra("extra_sex");
                        String nation = data.getStringExtra("extra_nation");
                        String birthday = data.getStringExtra("extra_birthday");
                        String address = data.getStringExtra("extra_address");
                        String number = data.getStringExtra("extra_number");
                        final String frontSource = data.getStringExtra("extra_front_image_source");
                        final String frontImageBase64 = data.getStringExtra("extra_front_result_image");
                        boolean isOnlyName = data.getBooleanExtra("extra_is_only_name", false);
                        final Bundle b = data.getExtras();
                        b.getParcelable("extra_name_rect");
                        b.getParcelable("extra_number_rect");
                        b.getParcelable("extra_photo_rect");
                        // As on the back side, the front image reaches the cache and the page as
                        // Base64 text, not as a file path.
                        String frontPicPath = imageToBase64(frontImageBase64);
                        idCardCache.setName(name);
                        idCardCache.setGender(gender);
                        idCardCache.setBirthDay(birthday);
                        idCardCache.setNation(nation);
                        idCardCache.setAddress(address);
                        idCardCache.setIdCardNumber(number);
                        idCardCache.setIdCardFrontImage(frontPicPath);
                        IdCardCache.setIdcardCache(idCardCache);
                        jsonObject.put("name", name);
                        jsonObject.put("gender", gender);
                        jsonObject.put("nation", nation);
                        jsonObject.put("birthDay", birthday);
                        jsonObject.put("address", address);
                        jsonObject.put("idCardNumber", number);
                        jsonObject.put("idCardScanDuration", String.valueOf(overTime));
                        jsonObject.put("idCardImage", frontPicPath);
                    }
                } catch (JSONException e) {
                    Logs.e(PLUGIN_NAME, e.getMessage());
                }
                // Runs even when a JSONException stopped filling the object, so the page can get a
                // partial result; a missing IdCardScanResult option makes the function name "".
                wvjbResponseCallback.onCallback(idCardScanResult, jsonObject);

            } else {
                // When no fail callback was given, the error is only toasted. A canceled result
                // may carry null data, in which case errMsg is null.
                if (!TextUtils.isEmpty(failResultCallback)) {
                    // The result code is sent as text; a canceled scan, Activity.RESULT_CANCELED,
                    // gives "0".
                    wvjbResponseCallback.onCallback(failResultCallback, JsBridgeErr.getErrObj(String.valueOf(resultCode), data == null ? null : data.getStringExtra("errMsg")));

                } else {
                    ToastTools.showShort(activity, resultCode + ":" + (data == null ? null : data.getStringExtra("errMsg")));

                }

            }
        }
    }

    /**
     * 图片转成base64字符串
     */
    public String imageToBase64(String path) {
        // Null or empty paths return null without touching the file system.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        InputStream is = null;
        byte[] data = null;
        String result = null;
        // The array is sized from available() and filled by a single read call.
        try {
            is = new FileInputStream(path);
            //创建一个字符流大小的数组。
            data = new byte[is.available()];
            //读入数组
            is.read(data);
            // Base64.DEFAULT breaks the output into lines of 76 characters, so the text carries
            // newlines.
            String file1 = new String(Base64.encode(data, Base64.DEFAULT));
            //用默认的编码格式进行编码
            result = file1;
        } catch (Exception e) {
            // Any failure, such as a missing file, leaves result null.
            Logs.e(PLUGIN_NAME, e.getMessage());
        } finally {
            // The stream is closed on both the success and failure paths; a failed close is only
            // logged.
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    Logs.e(PLUGIN_NAME, e.getMessage());
                }
            }
        }
        return result;

    }

}

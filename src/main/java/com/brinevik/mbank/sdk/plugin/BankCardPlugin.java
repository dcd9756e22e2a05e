/*
 * Bridges a web page's bank card scan request to BankCardActivity and returns the result to the
 * page. execute stores the callback names, scan direction and OverTime in fields and checks camera
 * and storage permissions. startScanBankCard then registers the plugin with H5PluginResultManager
 * and launches the activity with request code 3. onResult relies on that stored state: on success
 * it Base64-encodes the card image, caches the card in BankCardCache and calls the success
 * callback; on failure it reports through the fail callback or a toast. Each execute call
 * overwrites the fields, so one instance follows one scan at a time.
 */
package com.brinevik.mbank.sdk.plugin;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import com.brinevik.mbank.app.R;
import com.brinevik.mbank.sdk.bankcard.BankCardActivity;
import com.brinevik.mbank.sdk.cache.BankCardCache;
import com.brinevik.mbank.sdk.cache.BankCardVo;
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

public class BankCardPlugin extends YTBasePlugin implements OnH5PluginResult {
    private final String PLUGIN_NAME = "bankCardScan";
    /**
     * JavaScript function name for the success result, read from BankCardScanResult; an empty
     * string when absent.
     */
    private String bankCardScanResult;
    /**
     * JavaScript function name for failures. When it is empty, errors are shown as a toast
     * instead.
     */
    private String failResultCallback;
    /**
     * Value of OverTime, 0 when absent. It is only echoed back as bankCardScanDuration.
     */
    private long overtime;
    /**
     * Stored so that onResult, which runs later, can answer the call that started the scan.
     */
    private WVJBResponseCallback wvjbResponseCallback;


    public BankCardPlugin(Activity activity, WebViewJavascriptBridgeClient webViewJavascriptBridgeClient) {
        super(activity, webViewJavascriptBridgeClient);
    }

    @Override
    public void execute(String params, WVJBResponseCallback callback) {
        wvjbResponseCallback = callback;
        try {
            JSONObject jsonObject = new JSONObject(params);
            String scanDirection = jsonObject.optString("ScanDirection");//扫描方向，目前提供竖版、横版
            bankCardScanResult = jsonObject.optString("BankCardScanResult");//提供回调函数名字
            failResultCallback = jsonObject.optString("failResult");//提供回调函数名字
            overtime = jsonObject.optLong("OverTime");
            // Only the exact value "Crosswise" selects orientation 2. Any other value, including a
            // missing one, selects 1.
            boolean isCrosswise = scanDirection.equals("Crosswise") ? true : false;
            final int scan = isCrosswise ? 2 : 1;
            // The scan starts at once only if both permissions are already granted. Otherwise it
            // starts after the user grants them.
            if (!PermissionHelper.isPermissionGranted(activity, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                PermissionHelper.runOnPermissionGranted(activity, new Runnable() {
                    @Override
                    public void run() {
                        startScanBankCard(overtime, scan);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        ToastTools.showShort(activity, activity.getResources().getString(R.string.ocr_scan_permission_request_notice));
                        // On denial the plugin is unregistered, so it no longer waits for a
                        // result.
                        H5PluginResultManager.getInstance().remove(BankCardPlugin.this);
                    }
                }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                startScanBankCard(overtime, scan);
            }

        } catch (JSONException e) {
            // Malformed params are only logged, and the page receives no callback.
            Logs.e(PLUGIN_NAME, e.getMessage());
        }

    }


    private void startScanBankCard(long overtime, int scan) {
        Intent intent = new Intent(activity, BankCardActivity.class);
        intent.putExtra("extra_card_orientation", scan);
        // Registered before launch. onResult removes the registration when request 3 returns,
        // whatever the outcome.
        H5PluginResultManager.getInstance().put(this);
        activity.startActivityForResult(intent, 3);
    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
        // Request code 3 matches the one used in startScanBankCard; other codes are ignored.
        if (requestCode == 3) {
            H5PluginResultManager.getInstance().remove(BankCardPlugin.this);
            if (resultCode == Activity.RESULT_OK) {
                String cardNumber = data.getStringExtra("extra_card_number");
                String bankName = data.getStringExtra("extra_bank_name");
                String bankId = data.getStringExtra("extra_bank_id");
                String cardeName = data.getStringExtra("extra_card_name");
                String cardType = data.getStringExtra("extra_card_type");
                String bankCardImagePath = data.getStringExtra("extra_card_result_image");
                // This is null when no image path was supplied or the file could not be read. In
                // that case org.json's put drops the bankCardImage key.
                String bankCardImage = imageToBase64(bankCardImagePath);
                BankCardVo bankcardVo = new BankCardVo();
                bankcardVo.setExtra_bank_name(bankName);
                bankcardVo.setExtra_card_number(cardNumber);
                bankcardVo.setExtra_card_type(cardType);
                bankcardVo.setExtra_card_result_image(bankCardImage);
                // The card is cached on the native side before the page is answered.
                BankCardCache.setBankcardCache(bankcardVo);
                JSONObject object = new JSONObject();
                try {
                    object.put("bankCardNumber", cardNumber);
                    object.put("bankCardName", bankName);
                    object.put("bankCardScanDuration", String.valueOf(overtime));
                    object.put("bankCardType", cardType);
                    object.put("bankCardImage", bankCardImage);
                } catch (JSONException e) {
                    // A failed put is only logged, and the callback still fires with the fields
                    // added so far.
                    Logs.e(PLUGIN_NAME, e.getMessage());
                }
                wvjbResponseCallback.onCallback(bankCardScanResult, object);
            } else {
                // Without an errMsg extra, including when data is null, nothing is reported to the
                // page.
                if (data != null && data.hasExtra("errMsg")) {
                    if (!TextUtils.isEmpty(failResultCallback)) {
                        wvjbResponseCallback.onCallback(failResultCallback, JsBridgeErr.getErrObj(String.valueOf(resultCode), data.getStringExtra("errMsg")));
                    } else {
                        // Shows the result code and the message, e.g. result code 0 with message
                        // "timeout" shows "0:timeout".
                        ToastTools.showShort(activity, resultCode + ":" + data.getStringExtra("errMsg"));
                    }

                }
            }

        }
    }


    /**
     * 将图片转换为Base64编码字符
     */
    public String imageToBase64(String filePath) {
        // Reads the file into a byte array and encodes it with Base64.DEFAULT, whose output
        // contains line breaks. Returns null for an empty path or any read error.
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        InputStream is = null;
        byte[] data = null;
        String result = null;
        try {
            is = new FileInputStream(filePath);
            //创建一个字符流大小的数组。
            data = new byte[is.available()];
            //读入数组
            is.read(data);
            //用默认的编码格式进行编码
            result = new String(Base64.encode(data, Base64.DEFAULT));
        } catch (Exception e) {
            Logs.e(PLUGIN_NAME, e.getMessage());
        } finally {
            // Closing in finally releases the stream on both the success and error paths; a close
            // error is only logged.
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

    @Override
    public String pluginName() {
        return PLUGIN_NAME;
    }
}

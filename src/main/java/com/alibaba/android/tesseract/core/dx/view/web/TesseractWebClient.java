package com.alibaba.android.tesseract.core.dx.view.web;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.gov.android.login.LoadingDialog;
import com.alibaba.android.tesseract.core.utils.ConfigUtils;
import com.alibaba.android.tesseract.core.utils.LogUtils;
import com.alibaba.android.tesseract.core.utils.RouterUtils;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.facerecognation.callback.IEPFaceRecognitionCallback;
import com.alibaba.gov.android.api.facerecognation.factory.IEPFaceRecognitionFactoryService;
import com.alibaba.gov.android.api.login.ILoginService;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class TesseractWebClient extends WebViewClient {

    /**
     * Created lazily on the first showLoading and reused afterwards, so hideLoading dismisses that
     * same dialog. It stays bound to the context of the first caller.
     */
    private LoadingDialog mLoadingDialog;

    private void showLoading(Context context) {
        try {
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(context);
            }
            mLoadingDialog.show();
        } catch (Throwable th) {
            LogUtils.e("TesseractWebClient", th.toString());
        }
    }

    private void hideLoading() {
        try {
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
        } catch (Throwable th) {
            LogUtils.e("TesseractWebClient", th.toString());
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Returning false lets the WebView handle null or empty URLs itself.
        if (webView == null || TextUtils.isEmpty(url)) {
            return false;
        }

        if (doIntercept(webView, url)) {
            return true;
        }

        // Non-command URLs are routed and true is returned, so the WebView itself never navigates
        // to them.
        RouterUtils.goToUri(webView.getContext(), url, null);

        return true;
    }

    private boolean doIntercept(WebView webView, String url) {
        // Commands are matched by prefix, so a query string may follow. Each command returns true
        // even when it does nothing, such as a toast without msg.
        if (url.startsWith("tesseract://toast")) {
            String msg = Uri.parse(url).getQueryParameter("msg");
            if (!TextUtils.isEmpty(msg)) {
                try {
                    // getQueryParameter already decodes once and URLDecoder decodes again. For
                    // example, msg=a%252Bb gives a%2Bb and then a+b. Decode errors are only
                    // logged.
                    ToastUtil.showToast(URLDecoder.decode(msg, "UTF-8"));
                } catch (Exception e) {
                    LogUtils.e("TesseractWebClient", e.getMessage());
                }
            }
            return true;
        } else if (url.startsWith("tesseract://faceAuth")) {
            doFaceAuth(webView);
            return true;
        } else if (url.startsWith("tesseract://showLoading")) {
            showLoading(webView.getContext());
            return true;
        } else if (url.startsWith("tesseract://hideLoading")) {
            hideLoading();
            return true;
        }

        return false;
    }

    private void doFaceAuth(WebView webView) {
        ILoginService service = (ILoginService) ServiceManager.getInstance().getService(ILoginService.class.getName());
        // A missing login service does not stop the flow; only a service that reports no login
        // ends it here.
        if (null != service) {
            if (!service.isLogin()) {
                JSONObject data = new JSONObject();
                data.put("success", false);
                data.put("reason", "not login");
                callback(webView, data);
                return;
            }
        }
        String userType = getUserType();
        // An empty user type is reported to the page as not logged in. It comes from a missing
        // user service or an unmapped type code.
        if (!TextUtils.isEmpty(userType)) {
            IEPFaceRecognitionFactoryService serviceEPFaceFactory = (IEPFaceRecognitionFactoryService) ServiceManager.getInstance().getService(IEPFaceRecognitionFactoryService.class.getName());

            Map<String, Object> eiContext = new HashMap<>();
            // Account source and type are passed to the recognition service; the type is the
            // person or legal value from getUserType.
            eiContext.put("guc-accountSource", "isv");
            eiContext.put("guc-accountType", userType);
            serviceEPFaceFactory.getRecognitionService(getFaceSdkType()).faceRecognition(webView.getContext(), eiContext, new IEPFaceRecognitionCallback() {
                @Override
                public void onSuccess(Map<String, String> result) {
                    JSONObject data = new JSONObject();
                    data.put("success", true);
                    data.put("message", "");
                    // The service's bizNo result is returned to the page as passId.
                    data.put("passId", result.get("bizNo"));
                    callback(webView, data);
                }

                @Override
                public void onFail(Map<String, String> faceResultMap) {
                    JSONObject data = new JSONObject();
                    data.put("success", false);
                    data.put("message", "认证失败");
                    callback(webView, data);
                }

                @Override
                public void onCancel(Map<String, String> faceResultMap) {
                    JSONObject data = new JSONObject();
                    data.put("success", false);
                    data.put("message", "cancel");
                    callback(webView, data);
                }
            });
        } else {
            JSONObject data = new JSONObject();
            data.put("success", false);
            data.put("reason", "not login");
            callback(webView, data);
        }
    }

    private String getFaceSdkType() {
        //true 表示使用 kexin 人脸认证
        boolean useKexinFaceRecognition = Boolean.parseBoolean(ConfigUtils.getConfig("use_kexin_face_recognition"));
        // The config value goes through Boolean.parseBoolean, so a missing or non-true value
        // selects ZimRecognition.
        return useKexinFaceRecognition ? "CtidRecognition" : "ZimRecognition";
    }

    private void callback(final WebView webView, JSONObject data) {
        JSONObject authResult = new JSONObject();
        authResult.put("data", data.toJSONString());
        String decodeStr = authResult.toJSONString();
        // Wraps data as a JSON string field, then cuts the 9-character prefix {"data":" and the
        // 2-character suffix "} to keep only the escaped text. For example, {"success":false}
        // becomes {"data":"{\"success\":false}"}, leaving {\"success\":false} and the call
        // tesseractCallback("{\"success\":false}"). The page therefore receives the JSON as a
        // string.
        String str = "tesseractCallback(\"" + decodeStr.substring(9, decodeStr.length() - 2) + "\")";
        String code = String.format("javascript:%s", str);
        Log.d("tesseractCallback", code);
        webView.evaluateJavascript(code, new ValueCallback<String>() {
            public void onReceiveValue(String value) {
                //do nothing
            }
        });
    }

    public void setCookieIfNeed(Context context, String url) {
        if (null == context || TextUtils.isEmpty(url)) {
            return;
        }
        IUserManagerService serviceCookie = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        if (null == serviceCookie) {
            return;
        }
        // The three cookies are written separately. The account type may be empty, which gives
        // C_zj_accountType= with no value.
        syncCookie(context, url, "C_zj_gsid=" + serviceCookie.getUserInfo().getPsid());
        syncCookie(context, url, "C_zj_platform=h5");
        syncCookie(context, url, "C_zj_accountType=" + getUserType());
    }

    private void syncCookie(Context context, String url, String cookie) {
        // createInstance runs before the CookieSyncManager.getInstance call in the pre-Lollipop
        // branch; on Lollipop and later, flush persists the cookie instead.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Every cookie gets the same fixed Domain and Path attributes, whatever url is passed.
        cookie += ";Domain=zjzwfw.gov.cn;Path=/";
        cookieManager.setCookie(url, cookie);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
    }

    private String getUserType() {
        String userType = "";
        IUserManagerService serviceCookie = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        if (null != serviceCookie) {
            // Codes 1 and 4 both map to person and 2 maps to legal; any other code leaves the
            // empty string.
            switch (serviceCookie.getUserInfo().getUserType()) {
                case 1:
                case 4:
                    userType = "person";
                    break;
                case 2:
                    userType = "legal";
                    break;
                default:
                    break;
            }
        }
        return userType;
    }
}

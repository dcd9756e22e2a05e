package com.alibaba.jupiter.plugin.impl.navigation;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.IJupiterService;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.tesseract.page.inter.ITesseractPage;

/**
 * 打开一个指定url 可能是js 可能是native 有可能是 h5
 */
public class OpenLinkPlugin extends EGApiPlugin {

    @Override
    public void execute(JSONObject jsonObject, IJSCallback callback) {

        String url = jsonObject.getString("url");
        // A missing or empty url fails with code 2 before any routing is attempted.
        if (TextUtils.isEmpty(url)) {
            callback.onFailure(2, "参数错误");
            return;
        }
        if (url.contains("schema://openApp")) {
            Uri uri = Uri.parse(url);
            openSchemaLink(mContext, uri, callback);
            return;
        } else {
            Uri uri = Uri.parse(url);
            // getBooleanQueryParameter reads any present value other than false or 0 as true, so
            // _tesseract_=1 selects this route and an absent flag does not.
            if (uri != null && uri.getBooleanQueryParameter("_tesseract_", false)) {
                ITesseractPage service;
                service = (ITesseractPage) ServiceManager.getInstance().getService(ITesseractPage.class.getName());
                if (service != null) {
                    service.getActivityManager().startTesseractActivity(mContext, url);
                } else {
                    callback.onFailure("服务调用异常");
                    return;
                }
            } else if (CheckUrl(url) && !endWithFiles(url)) {
                // 合法的网页地址且不是文件下载链接，交给 H5 容器打开
                IJupiterService service;
                service = (IJupiterService) ServiceManager.getInstance().getService(IJupiterService.class.getName());
                if (service != null) {
                    service.startUrl(mContext, url, null);
                } else {
                    callback.onFailure("服务调用异常");
                    return;
                }
            } else {
                IRouterService routerService = (IRouterService) ServiceManager.getInstance().getService(IRouterService.class.getName());
                if (routerService != null) {
                    routerService.goToUri(mContext, url);
                } else {
                    callback.onFailure("服务调用异常");
                    return;
                }
            }

        }
        callback.onSuccess();
    }

    private void openSchemaLink(Context context, Uri uri, IJSCallback callback) {
        boolean validate = validateOpenAppSchemaUri(uri);
        if (!validate) {
            callback.onFailure(2, "参数错误: uri 格式不对");
            return;
        }
        PackageManager packageManager = context.getPackageManager();
        // Returns null when the package named by the Android query parameter is not installed or
        // has no launch activity, which is reported as the same format error.
        Intent intent = packageManager.getLaunchIntentForPackage(uri.getQueryParameter("Android"));
        if (intent == null) {
            callback.onFailure(2, "参数错误: uri 格式不对");
            return;
        }
        // Absent param or userType values are put as null extras.
        intent.putExtra("param", uri.getQueryParameter("param"))
                .putExtra("userType", uri.getQueryParameter("userType"));
        context.startActivity(intent);
        callback.onSuccess();
    }

    private boolean validateOpenAppSchemaUri(Uri uri) {
        if ("schema".equals(uri.getScheme()) && "openApp".equals(uri.getAuthority())
                && !TextUtils.isEmpty(uri.getQueryParameter("Android"))
        ) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Tests the raw end of the string, query included, so x.pdf?v=1 is not treated as a file while
     * a path ending in mypdf is.
     */
    private boolean endWithFiles(String path) {
        if (path.endsWith("pdf")
                || path.endsWith("doc")
                || path.endsWith("docx")
                || path.endsWith("xlsx")
                || path.endsWith("xls")
                || path.endsWith("rar")
                || path.endsWith("zip")) {
            return true;
        }
        return false;
    }

    /**
     * Checks the path format.
     * <p>
     * A ws or wss scheme path is converted to http or https before it is
     * checked with {@link URLUtil#isValidUrl(String)}.
     *
     * @return true if the path is valid
     */
    private boolean CheckUrl(final String path) {
        String urlPath = path;

        if (TextUtils.isEmpty(path)) {
            return false;
        }

        if (urlPath.regionMatches(true, 0, "ws:", 0, 3)) {
            urlPath = "http:"+ urlPath.substring(3);
        } else if (urlPath.regionMatches(true, 0, "wss:", 0, 4)) {
            urlPath = "https:" + urlPath.substring(4);
        }

        return URLUtil.isValidUrl(urlPath);
    }

}

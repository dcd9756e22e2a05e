/*
 * Opens a page by asking a server redirect endpoint for its target and then navigating through the
 * router service. gotoApaasPage shows a loading dialog and copies the page URL's query parameters,
 * except "_apaas_", onto baseHost plus "/portal/app/redirect". It sends that as a GET. The
 * callback always dismisses the dialog first. It then navigates to the "data" URL from a
 * successful response, or otherwise to the original URL with the literal "_apaas_=true" removed.
 */
package com.alibaba.tesseract.page.manager;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.tesseract.core.request.IRequestCallback;
import com.alibaba.gov.android.login.LoadingDialog;
import com.alibaba.android.tesseract.core.request.Request;
import com.alibaba.android.tesseract.core.request.RequestBuilder;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.api.tesseractpage.ITesseractRouter;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TesseractRouter implements ITesseractRouter {
    @Override
    public void gotoApaasPage(Context context, String url) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.show();
        // These names are left out when parameters are copied, so the marker is not forwarded to
        // the redirect endpoint.
        List<String> paramsList = new ArrayList<>();
        paramsList.add("_apaas_");
        // copyParameters gives null when the page URL has no query, and "" when it is empty. That
        // value goes to RequestBuilder as it is.
        new Request().execute(new RequestBuilder(copyParameters(url, getBaseHost() + "/portal/app/redirect", paramsList)).requestGet(),
                new IRequestCallback() {
                    @Override
                    public void onError(int statusCode, String msg, Map<String, ?> headers) {
                        dialog.dismiss();
                        IRouterService routerService = (IRouterService) ServiceManager.getInstance().getService(IRouterService.class.getName());
                        if (routerService != null) {
                            // Only the exact substring is removed. For example
                            // "p?x=1&_apaas_=true" becomes "p?x=1&".
                            routerService.goToUri(context, url.replace("_apaas_=true", ""));
                        }
                    }

                    @Override
                    public void onSuccess(JSONObject result, Map<String, ?> headers) {
                        dialog.dismiss();
                        String dxurl;
                        // A null result or a false or missing "success" flag falls back to the
                        // stripped original URL.
                        if (result != null && result.getBooleanValue("success")) {
                            dxurl = result.getString("data");
                        } else {
                            dxurl = url.replace("_apaas_=true", "");
                        }
                        IRouterService routerService = (IRouterService) ServiceManager.getInstance().getService(IRouterService.class.getName());
                        if (routerService != null) {
                            routerService.goToUri(context, dxurl);
                        }
                    }
                });
    }

    public String getBaseHost() {
        // If the config value is missing or is not a String, the result is "" and the request URL
        // becomes just "/portal/app/redirect".
        Object obj = AppConfig.getConfig("baseHost", "module_config");
        return (obj instanceof String) ? (String) obj : "";
    }

    public String copyParameters(String originUrl, String invokeUrl, List<String> keys) {
        if (TextUtils.isEmpty(originUrl) || TextUtils.isEmpty(invokeUrl)) {
            return "";
        }
        Uri originUri = Uri.parse(originUrl);
        Uri invokeUri = Uri.parse(invokeUrl);
        Set<String> set = originUri.getQueryParameterNames();
        if (set == null || set.isEmpty()) {
            return null;
        }
        if (keys == null) {
            keys = new ArrayList<>();
        }
        Iterator<String> iter = set.iterator();
        Uri.Builder builder = invokeUri.buildUpon();
        while (iter.hasNext()) {
            String key = iter.next();
            if (keys.contains(key) || TextUtils.equals(key, "")) {
                continue;
            } else {
                builder.appendQueryParameter(key, originUri.getQueryParameter(key));
            }
        }
        return builder.build().toString();
    }
}

/*
 * Opens URIs in a page container, checking them in a fixed order. An _apaas_ query flag goes to
 * the APaaS router, and a _tesseract_ flag or "tesseract" host goes to the Tesseract activity. Any
 * remaining http or https URL goes to the Jupiter web container, with display options copied from
 * its query into the bundle. If the Tesseract service is missing, the URI falls through to the
 * later checks.
 */
package com.alibaba.gov.android.router.interceptor.internal.post;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.gov.android.api.jupiter.IJupiterService;
import com.alibaba.gov.android.api.router.IRouterInterceptor;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.tesseract.page.inter.ITesseractPage;

public class ContainerInterceptor implements IRouterInterceptor {
    @Override
    public boolean onIntercept(Context context, String uri, Bundle bundle, int requestCode) {
        return needIntercept(context, uri, bundle, requestCode);
    }

    private boolean needIntercept(Context context, String uri, Bundle bundle, int requestCode) {
        //apaas打开
        Uri uri1 = Uri.parse(uri);
        // getBooleanQueryParameter treats a missing flag as false and a present one as true unless
        // its value is "false" or "0".
        if (uri1.getBooleanQueryParameter("_apaas_", false)) {
            // 打开APaaS动态化页面
            ITesseractPage tesseractActivityService = (ITesseractPage) ServiceManager.getInstance().getService(ITesseractPage.class.getName());
            if (tesseractActivityService != null) {
                tesseractActivityService.getTesseractRouter().gotoApaasPage(context, uri);
                return true;
            }
        }
        if (uri1.getBooleanQueryParameter("_tesseract_", false) ||
                "tesseract".equals(uri1.getHost())) {
            // 打开APaaS动态化页面
            ITesseractPage tesseractActivityService = (ITesseractPage) ServiceManager.getInstance().getService(ITesseractPage.class.getName());
            if (tesseractActivityService != null) {
                tesseractActivityService.getActivityManager().startTesseractActivity(context, bundle, uri);
                return true;
            }
        }
        //共源URL全部由容器打开
        if (uri.startsWith("http") || uri.startsWith("https")) {
            // A null bundle is replaced with a new one so query options can still reach the
            // container; a caller's bundle, when given, is written into directly.
            if (bundle == null) {
                bundle = new Bundle();
            }
            //从url中获取配置参数
            urlParamsToBudle(uri, bundle);
            // 打开普通容器
            IJupiterService jupiterActivityService = (IJupiterService) ServiceManager.getInstance().getService(IJupiterService.class.getName());
            if (jupiterActivityService != null) {
                jupiterActivityService.startUrl(context, uri, bundle);
            }
            // Web URLs are consumed even when the Jupiter service is missing, so no later
            // interceptor sees them.
            return true;
        }
        return false;
    }

    private void urlParamsToBudle(String uri, Bundle bundle) {
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        Uri uri1 = Uri.parse(uri);

        String level = uri1.getQueryParameter("_level_");
        if (!TextUtils.isEmpty(level)) {
            bundle.putString("level", level);
        }

        String share = uri1.getQueryParameter("_share_");
        if (!TextUtils.isEmpty(share)) {
            bundle.putString("share", share);
        }

        String favorite = uri1.getQueryParameter("_favorite_");
        if (!TextUtils.isEmpty(favorite)) {
            bundle.putString("favorite", favorite);
        }

        String title = uri1.getQueryParameter("_title_");
        if (!TextUtils.isEmpty(title)) {
            bundle.putString("title", title);
        }

        String serviceId = uri1.getQueryParameter("serviceId");
        if (!TextUtils.isEmpty(serviceId)) {
            bundle.putString("serviceId", serviceId);
        }
    }


}

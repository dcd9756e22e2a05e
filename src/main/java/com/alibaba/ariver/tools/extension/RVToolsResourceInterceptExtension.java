/*
 * Hooks the resource pipeline so each load of a page resource is reported to the
 * RVToolResourceManager singleton at three stages. Request start, response and finish each build
 * an RVResourceModel tagged "start", "response" or "finish" with that stage's fields. Every hook
 * does nothing while tools have not run. The intercept hook only observes: it always returns null,
 * so no resource is replaced.
 */
package com.alibaba.ariver.tools.extension;

import android.text.TextUtils;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.point.page.PageStartedPoint;
import com.alibaba.ariver.engine.api.resources.Resource;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.extension.ResourceFinishLoadPoint;
import com.alibaba.ariver.resource.api.extension.ResourceInterceptPoint;
import com.alibaba.ariver.resource.api.extension.ResourceInterceptRequestPoint;
import com.alibaba.ariver.resource.api.extension.ResourceReceivedResponsePoint;
import com.alibaba.ariver.tools.RVTools;
import com.alibaba.ariver.tools.core.manager.RVToolResourceManager;
import com.alibaba.ariver.tools.message.RVResourceModel;

import java.util.Map;

public class RVToolsResourceInterceptExtension implements ResourceInterceptPoint,
        PageStartedPoint, ResourceInterceptRequestPoint,
        ResourceReceivedResponsePoint, ResourceFinishLoadPoint {

    private static final String LOG_TAG = "RVTools_RVToolsResourceInterceptExtension";

    private static final boolean ENABLE_INJECT_JS = false;

    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }

    /**
     * Returns null on every path; the resource goes to the manager only when tools have run.
     */
    @Override
    public Resource intercept(Resource resource) {
        if(!RVTools.hasRun()){
            return null;
        }

        if(resource != null){
            RVLogger.d(LOG_TAG, "intercept: " + resource.getUrl());
        }

        // Passed on even when null.
        RVToolResourceManager.getInstance().onResourceIntercept(resource);

        if (resource != null) resource.getUrl();
        return null;
    }

    /**
     * Returns true only for a non-empty url starting with one of the four framework script
     * prefixes; null or empty gives false.
     */
    private boolean isHandleInject(String url) {
        if (!TextUtils.isEmpty(url)) {
            return (url.startsWith("https://appx/af-appx.min.js") || url.startsWith("https://appx-ng/af-appx.min.js")
                    || url.startsWith("https://appx/web-view.min.js") || url.startsWith("https://appx-ng/web-view.min.js"));
        }
        return false;
    }

    /**
     * Only logs the page URL; it reports nothing to the manager.
     */
    @Override
    public void onStarted(String pageUrl) {
        RVLogger.d(LOG_TAG, "onStarted: " + pageUrl);
    }

    /**
     * The finish model carries contentLength as its size; page must be non-null because its page
     * URI is read.
     */
    @Override
    public void onResourceFinishLoad(Page page, String resUrl, long contentLength, long timeStamp) {
        if(!RVTools.hasRun()){
            return;
        }

        RVResourceModel resourceModel = new RVResourceModel.Builder()
                .state("finish")
                .pageUrl(page.getPageURI())
                .url(resUrl)
                .timeStamp(timeStamp)
                .size(contentLength)
                .build();
        RVToolResourceManager.getInstance().onResourceFinish(resourceModel);
    }

    /**
     * The start model is the only one that carries the HTTP method, along with the request
     * headers.
     */
    @Override
    public void shouldInterceptRequest(Page page, String resUrl, String method, Map<String, String> headers,
                                       long timestamp) {
        if(!RVTools.hasRun()){
            return;
        }

        RVResourceModel resourceModel = new RVResourceModel.Builder()
                .state("start")
                .pageUrl(page.getPageURI())
                .url(resUrl)
                .timeStamp(timestamp)
                .method(method)
                .headers(headers)
                .build();

        RVToolResourceManager.getInstance().onResourceStart(resourceModel);
    }

    /**
     * The response model carries the status code and the response headers, but no size or method.
     */
    @Override
    public void onResourceResponse(Page page, String resUrl, int statusCode,Map<String, String> headers,
                                   long timeStamp) {
        if(!RVTools.hasRun()){
            return;
        }
        RVResourceModel resourceModel = new RVResourceModel.Builder()
                .state("response")
                .pageUrl(page.getPageURI())
                .url(resUrl)
                .timeStamp(timeStamp)
                .statusCode(statusCode)
                .headers(headers)
                .build();

        RVToolResourceManager.getInstance().onResourceResponse(resourceModel);
    }
}

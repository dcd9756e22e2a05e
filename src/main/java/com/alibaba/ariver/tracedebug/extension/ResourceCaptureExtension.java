/*
 * Collects timing, status, size, type and headers for resources loaded by pages, and reports each
 * as a "NET" trace record. A request creates a ResourceBean in a shared concurrent map, keyed by
 * the page URI and the URL joined with "|". Later header, response and finish callbacks look that
 * bean up by the same key. Those three callbacks return early when no bean matches. A normal
 * resource is reported once both its response and its finish callback have been seen, in either
 * order. A status above 400 is reported at once and its entry is removed.
 */
package com.alibaba.ariver.tracedebug.extension;

import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.extension.ReceivedHeaderPoint;
import com.alibaba.ariver.resource.api.extension.ResourceFinishLoadPoint;
import com.alibaba.ariver.resource.api.extension.ResourceInterceptRequestPoint;
import com.alibaba.ariver.resource.api.extension.ResourceReceivedResponsePoint;
import com.alibaba.ariver.tracedebug.bean.ResourceBean;
import com.alibaba.ariver.tracedebug.bean.TraceDataBean;
import com.alibaba.ariver.tracedebug.core.TraceDataReporter;
import com.alibaba.ariver.tracedebug.point.TraceDebugPoint;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ResourceCaptureExtension implements ResourceInterceptRequestPoint, ResourceReceivedResponsePoint, ResourceFinishLoadPoint, ReceivedHeaderPoint {

    /**
     * The log tag is the shared trace-debug prefix followed by the simple class name.
     */
    private static final String TAG = "AriverTraceDebug:" + ResourceCaptureExtension.class.getSimpleName();

    private App mApp;
    /**
     * Holds the pending beans keyed by "pageUri|url". A ConcurrentHashMap lets the callbacks put,
     * get and remove entries without extra locking.
     */
    private Map<String, ResourceBean> mRequestMap;
    private TraceDataReporter mReporter;

    /**
     * Resolved once in the constructor and consulted by sendTrace to skip URLs the point filters
     * out.
     */
    private TraceDebugPoint mTraceDebugPoint;

    public ResourceCaptureExtension(App app, TraceDataReporter reporter) {
        this.mApp = app;
        this.mReporter = reporter;
        this.mRequestMap = new ConcurrentHashMap<>();
        this.mTraceDebugPoint = ExtensionPoint
                .as(TraceDebugPoint.class)
                .node(this.mApp)
                .create();
    }

    @Override
    public void shouldInterceptRequest(Page page,
                                       String url,
                                       String method,
                                       Map<String, String> headers,
                                       long timeStamp) {
        // Every callback makes the same guard, so a missing reporter or page silently drops the
        // event.
        if (mReporter == null || mRequestMap == null || page == null) {
            return;
        }

        RVLogger.d(TAG, "shouldInterceptRequest: page: " + page + ", url: " +
                url + ", method: " + method +
                ", headers: " + headers + ", timeStamp: " + timeStamp);



        // Opening a bean here is what lets the later callbacks find it. Requesting the same URL
        // again on the same page replaces the earlier bean.
        ResourceBean bean = new ResourceBean();
        bean.url = url;
        bean.startTime = timeStamp;
        bean.pageUrl = page.getPageURI();

        // For page "pages/index" and URL "a.js" the key is "pages/index|a.js". The other callbacks
        // rebuild it in exactly this form.
        String key = bean.pageUrl + "|" + bean.url;
        mRequestMap.put(key, bean);

    }

    @Override
    public void onResourceResponse(Page page,
                                   String url,
                                   int statusCode,
                                   Map<String, String> headers,
                                   long timeStamp){
        if (mReporter == null || mRequestMap == null || page == null) {
            return;
        }

        RVLogger.d(TAG, "onResourceResponse: page: " + page + ", url: " +
                url + ", statusCode: " + statusCode +
                ", headers: " + headers + ", timeStamp: " + timeStamp);

        String key = page.getPageURI() + "|" + url;
        ResourceBean bean = mRequestMap.get(key);
        if (bean == null) {
            return;
        }
        bean.code = statusCode;

        // When the header callback already stored headers, these are merged over them, so equal
        // keys take the response's value. Otherwise the response map itself becomes the bean's
        // header map.
        if (bean != null) {
            if (bean.header != null) {
                if (headers != null) {
                    bean.header.putAll(headers);
                }
            } else {
                bean.header = headers;
            }
        }

        // The resource type prefers a "mimetype" header and falls back to "content-type".
        if (headers != null) {
            bean.type = headers.get("mimetype");
            if (bean.type == null) {
                bean.type = headers.get("content-type");
            }
        }
        bean.responseFlag = true;

        // A status such as 404 is sent immediately with size 0 and the response time as end time.
        // Removing the key makes a later finish callback find nothing and return. A code of
        // exactly 400 takes the normal path.
        if (bean.code > 400) {
            bean.endTime = timeStamp;
            bean.size = 0;
            mRequestMap.remove(key);
            sendTrace(bean);
            return;
        }

        // This sends only if the finish callback came first; otherwise onResourceFinishLoad sends
        // once it arrives.
        if (bean.responseFlag && bean.finishFlag) {
            sendTrace(bean);
        }

    }

    @Override
    public void onReceivedResponseHeader(Page page, String url, Map<String, List<String>> responseHeaders) {
        if (mReporter == null || mRequestMap == null || page == null) {
            return;
        }

        RVLogger.d(TAG, "onReceivedResponseHeader: url: " + url + ", responseHeaders: " + responseHeaders);
        // Each multi-valued header is flattened into one string, so values ["a","b"] become "a|b".
        Map<String, String> header = new HashMap<>();

        Set<Map.Entry<String, List<String>>> sets = responseHeaders.entrySet();
        for (Map.Entry<String, List<String>> entry : sets) {
            header.put(entry.getKey(), TextUtils.join("|", entry.getValue()));
        }

        String key = page.getPageURI() + "|" + url;
        ResourceBean bean = mRequestMap.get(key);
        if (bean == null) {
            return;
        }

        // The same merge rule applies as in onResourceResponse: add to existing headers, or adopt
        // this map when there are none.
        if (bean != null) {
            if (bean.header != null) {
                bean.header.putAll(header);
            } else {
                bean.header = header;
            }
        }
    }

    @Override
    public void onResourceFinishLoad(Page page,
                                     String url,
                                     long size,
                                     long timeStamp) {
        if (mReporter == null || mRequestMap == null || page == null) {
            return;
        }
        RVLogger.d(TAG, "onResourceFinishLoad: page: " + page + ", url: " +
                url + ", size: " + size +
                ", timeStamp: " + timeStamp);

        String key = page.getPageURI() + "|" + url;
        ResourceBean bean = mRequestMap.get(key);
        if (bean == null) {
            return;
        }
        // The end time is the finish time, which replaces nothing set earlier on this path.
        bean.size = size;
        bean.endTime = timeStamp;
        bean.finishFlag = true;

        // The response flag is set only by onResourceResponse, so this sends only when the
        // response came first.
        if (bean.responseFlag && bean.finishFlag) {
            sendTrace(bean);
        }
    }

    @Override
    public void onInitialized() {
        // Starts each lifetime with no pending requests.
        mRequestMap.clear();
    }

    @Override
    public void onFinalized() {
    }

    private void sendTrace(ResourceBean bean) {
        // The trace is dropped when the debug point reports this URL as filtered.
        if (mTraceDebugPoint != null && mTraceDebugPoint.filterWebViewResource(bean.url)) {
            return;
        }

        // The payload carries status, page URI, URL, type, size and merged headers, serialized to
        // JSON below.
        JSONObject extParam = new JSONObject();
        extParam.put("httpCode", bean.code);
        extParam.put("page", bean.pageUrl);
        extParam.put("url", bean.url);
        extParam.put("type", bean.type);
        extParam.put("size", bean.size);
        extParam.put("header", bean.header);

        // The record is tagged "NET" and spans from request start to finish or error time.
        TraceDataBean traceData = TraceDataBean.obtain(
                "",
                "N",
                "NET",
                bean.startTime,
                bean.endTime,
                extParam.toJSONString());
        RVLogger.d(TAG, "sendTrace: " + extParam.toJSONString());
        if (mReporter != null) {
            mReporter.sendTraceData(traceData);
        }
    }
}

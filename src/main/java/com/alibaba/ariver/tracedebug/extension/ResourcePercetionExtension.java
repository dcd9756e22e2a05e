/*
 * Reports resource loads seen through the perception request and response callbacks as "NET" trace
 * records. A request stores a ResourceBean keyed by URL alone, tagged with the URI of the app's
 * active page at that moment. The matching response fills in status, end time, size and headers,
 * then sends the record unless TraceDebugPoint filters the URL.
 */
package com.alibaba.ariver.tracedebug.extension;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.extension.ResourcePerceptionRequestPoint;
import com.alibaba.ariver.resource.api.extension.ResourcePerceptionResponsePoint;
import com.alibaba.ariver.tracedebug.bean.ResourceBean;
import com.alibaba.ariver.tracedebug.bean.TraceDataBean;
import com.alibaba.ariver.tracedebug.core.TraceDataReporter;
import com.alibaba.ariver.tracedebug.point.TraceDebugPoint;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ResourcePercetionExtension
        implements ResourcePerceptionRequestPoint, ResourcePerceptionResponsePoint {

    private static final String TAG = "AriverTraceDebug:";

    private App mApp;
    /**
     * Keyed by URL only, so two pending requests for the same URL share one slot, and the later
     * request overwrites the earlier.
     */
    private Map<String, ResourceBean> mRequestMap;
    private TraceDataReporter mReporter;

    public ResourcePercetionExtension(App app, TraceDataReporter reporter) {
        this.mApp = app;
        this.mReporter = reporter;
        this.mRequestMap = new ConcurrentHashMap<>();
    }

    @Override
    public void onInitialized() {
        mRequestMap.clear();
    }

    @Override
    public void onResourceRequest(String url, String type, Map<String, String> headers, long timeStamp) {
        ResourceBean bean = new ResourceBean();
        bean.url = url;
        bean.type = type;
        bean.startTime = timeStamp;
        // The page recorded is whichever page is active when the request starts; with no active
        // page it is "".
        Page page = mApp.getActivePage();
        if (page != null) {
            bean.pageUrl = page.getPageURI();
        } else {
            bean.pageUrl = "";
        }
        mRequestMap.put(url, bean);
    }

    @Override
    public void onResourceResponse(String url, int httpCode, String desc, Map<String, String> header, long timeStamp, long size) {
        // A response whose URL was never requested is logged and ignored.
        ResourceBean bean = mRequestMap.get(url);
        if (bean == null) {
            RVLogger.d(TAG, "request may not be fetch.");
            return;
        }
        bean.url = url;
        bean.code = httpCode;
        bean.endTime = timeStamp;
        bean.size = size;
        // The response's header map replaces any headers on the bean, with no merging.
        bean.header = header;


        sendTrace(bean);
    }

    private void sendTrace(ResourceBean bean) {

        // The debug point is resolved on every send rather than cached.
        TraceDebugPoint point = ExtensionPoint
                .as(TraceDebugPoint.class)
                .node(mApp)
                .create();

        if (point != null && point.filterWebViewResource(bean.url)) {
            return;
        }

        JSONObject extParam = new JSONObject();
        extParam.put("httpCode", bean.code);
        extParam.put("page", bean.pageUrl);
        extParam.put("url", bean.url);
        extParam.put("type", bean.type);
        extParam.put("size", bean.size);
        extParam.put("header", bean.header);

        TraceDataBean traceData = TraceDataBean.obtain(
                "",
                "N",
                "NET",
                bean.startTime,
                bean.endTime,
                extParam.toJSONString());
        // Sends without a null check on the reporter.
        mReporter.sendTraceData(traceData);
    }

    @Override
    public void onFinalized() {
    }


}

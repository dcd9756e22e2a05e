/*
 * Collects resource-loading events for the developer tools, grouped by the URL of the page that
 * loaded them, and later sends each page's group to the tools manager as a RESOURCE message. The
 * start, response and finish callbacks all queue the event model under its page URL. Intercepted
 * resources record their byte size by normalised URL, so a finish event that reports size 0 can be
 * filled in and marked as local. flushAllTasks takes a snapshot and empties the queue under a
 * lock, then uploads each page's list on an IO thread, only in network mode. Each entry point does
 * nothing unless the tools are running.
 */
package com.alibaba.ariver.tools.core.manager;

import android.text.TextUtils;

import com.alibaba.ariver.engine.api.resources.Resource;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.kernel.common.utils.UrlUtils;
import com.alibaba.ariver.tools.RVTools;
import com.alibaba.ariver.tools.biz.RVToolsUrlHelper;
import com.alibaba.ariver.tools.core.RVToolsManager;
import com.alibaba.ariver.tools.message.MessageType;
import com.alibaba.ariver.tools.message.OperationRequest;
import com.alibaba.ariver.tools.message.RVResourceModel;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RVToolResourceManager implements IRVToolResource {

    private static final String LOG_TAG = "RVTools_RVToolResourceManager";

    /**
     * Single instance, created on the first call to getInstance and returned on every later call.
     */
    private static RVToolResourceManager mInstance;
    /**
     * Pending events per page URL; all reads and writes happen while holding this map's lock.
     */
    private final Map<String, List<RVResourceModel>> mResourceMap = new HashMap<>();
    /**
     * Byte size of each intercepted resource, keyed by its rewritten URL without query and anchor;
     * a later intercept of the same URL overwrites the earlier size.
     */
    private Map<String, Integer> mResourceSizeMap = new HashMap<>();

    private RVToolResourceManager() {
    }

    public static RVToolResourceManager getInstance() {
        if (mInstance == null) {
            mInstance = new RVToolResourceManager();
        }
        return mInstance;
    }

    @Override
    public void onResourceStart(RVResourceModel model) {
        if (!RVTools.hasRun()) {
            return;
        }
        addTask(model);
    }

    @Override
    public void onResourceResponse(RVResourceModel model) {
        if (!RVTools.hasRun()) {
            return;
        }
        addTask(model);
    }

    @Override
    public void onResourceFinish(RVResourceModel model) {
        if (!RVTools.hasRun()) {
            return;
        }
        // Strips query and anchor so the lookup key takes the same form as the keys stored by
        // onResourceIntercept.
        String url = RVToolsUrlHelper.removeQuestionMarkAndAnchor(model.getUrl());
        // 本地读取
        if (model.getSize() == 0 && mResourceSizeMap.get(url) != null) {
            // Only a zero size is replaced, so a size reported by the event itself wins; e.g. a
            // finish event with size 0 for a URL intercepted at 2048 bytes is queued with size
            // 2048 and marked local.
            model.setSize(mResourceSizeMap.get(url));
            model.setLocal(true);
        }
        RVLogger.d(LOG_TAG, "onResourceFinish: " + model.toString());
        addTask(model);

        // A package URL still at size 0 here got no size from the event or from an intercept, so
        // it is logged as an error; the model has already been queued regardless.
        if (RVToolsUrlHelper.isPackageUrl(model.getUrl()) && model.getSize() == 0) {
            RVLogger.e(LOG_TAG, "未映射到本地资源 onResourceResponse: " + model.toString());
        }

    }

    @Override
    public void onResourceIntercept(Resource resource) {
        if (!RVTools.hasRun()) {
            return;
        }
        RVLogger.d(LOG_TAG, "onResourceIntercept: url=" + resource.getUrl());
        // Besides stripping query and anchor, rewrites "/ng/index" to "/index" and "appx-ng" to
        // "appx" before storing, so onResourceFinish only finds the rewritten form.
        String url = RVToolsUrlHelper.removeQuestionMarkAndAnchor(resource.getUrl())
                .replace("/ng/index", "/index")
                .replace("appx-ng", "appx");
        mResourceSizeMap.put(url, resource.getBytes().length);
    }

    /**
     * Appends the model to its page's list, creating the list on first use; null models and models
     * without a page URL are dropped, the latter with an error log.
     */
    private void addTask(RVResourceModel model) {
        if (model == null) {
            return;
        }
        String url = model.getPageUrl();
        if (TextUtils.isEmpty(url)) {
            RVLogger.e(LOG_TAG, "pageUrl为空: " + model.toString());
            return;
        }
        synchronized (mResourceMap) {
            if (mResourceMap.get(url) == null) {
                mResourceMap.put(url, new ArrayList<RVResourceModel>());
            }
            mResourceMap.get(url).add(model);
        }
    }

    public void flushAllTasks() {
        if (!RVTools.hasRun()) {
            return;
        }
        RVLogger.d(LOG_TAG, "flushAllTasks");
        // Copying and clearing under the same lock that addTask uses means a concurrently added
        // event lands either in this flush or in the next one.
        synchronized (mResourceMap) {
            Iterator<Map.Entry<String, List<RVResourceModel>>> iterator = mResourceMap.entrySet().iterator();
            while (iterator.hasNext()) {
                final Map.Entry<String, List<RVResourceModel>> entry = iterator.next();
                // Gives the background task its own copy of the list, detached from the map that
                // is cleared below.
                final List<RVResourceModel> tmpList = new ArrayList<>();
                tmpList.addAll(entry.getValue());
                ExecutorUtils.runNotOnMain(ExecutorType.IO, new Runnable() {
                    @Override
                    public void run() {
                        flushTask(entry.getKey(), tmpList);
                    }
                });
            }
            mResourceMap.clear();
        }
    }

    /**
     * Runs on an IO thread and skips the upload in offline mode. Otherwise it converts each model
     * to a JSON object by a round trip through a JSON string, keys the array by page URL and
     * dispatches one RESOURCE message per page.
     */
    private void flushTask(String url, List<RVResourceModel> resourceModelList) {
        RVToolsManager toolsManager = RVProxy.get(RVToolsManager.class);
        if (!toolsManager.getContext().isNetWorkMode()) {
            RVLogger.d(LOG_TAG, "offline mode, not upload");
            return;
        }

        JSONArray tmpArray = new JSONArray();
        for (RVResourceModel m : resourceModelList) {
            tmpArray.add(JSONObject.parseObject(JSONObject.toJSONString(m)));
        }

        JSONObject contentObj = new JSONObject();
        // Virtual-host page URLs are keyed by the hash part returned by UrlUtils.getHash; other
        // URLs are keyed without query and anchor.
        if (RVToolsUrlHelper.isVhostUrl(url)) {
            contentObj.put(UrlUtils.getHash(url), tmpArray);
        } else {
            contentObj.put(RVToolsUrlHelper.removeQuestionMarkAndAnchor(url), tmpArray);
        }

        OperationRequest operationRequest = OperationRequest.obtain(MessageType.RESOURCE, contentObj);
        RVLogger.d(LOG_TAG, "resource request: " + operationRequest.toJSONString());
        toolsManager.dispatchOperationMessage(operationRequest);
    }
}

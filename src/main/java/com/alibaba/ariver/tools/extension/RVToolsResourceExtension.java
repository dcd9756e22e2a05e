/*
 * Takes a page's resource timing report from a bridge call, filters it and forwards what is left
 * to the tools manager as a RESOURCE operation message. The call is dropped if tools have not run,
 * if the manager context is not in network mode, or if the params flag an error. Entries that are
 * not JSON objects, and entries that isAppxResource matches, are removed from the array in place.
 * An array left empty sends nothing; otherwise it is sent under a key built from UrlUtils.getHash
 * of the page URL.
 */
package com.alibaba.ariver.tools.extension;

import android.text.TextUtils;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.kernel.common.utils.UrlUtils;
import com.alibaba.ariver.tools.RVTools;
import com.alibaba.ariver.tools.core.RVToolsManager;
import com.alibaba.ariver.tools.message.MessageType;
import com.alibaba.ariver.tools.message.OperationRequest;
import com.alibaba.ariver.tools.utils.RVToolsCommonUtil;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Iterator;

public class RVToolsResourceExtension implements BridgeExtension {

    private static final String LOG_TAG = "RVTools_RVToolsResourceExtension";

    @Override
    public Permission permit() {
        return null;
    }

    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }

    /**
     * Every step after the guards sits in one try block, so any exception there is logged and
     * swallowed and no message is sent.
     */
    @ActionFilter
    public void rvToolsFetchResource(@BindingNode(Page.class) Page page, @BindingRequest JSONObject params){
        //打印recorder数据
        RVLogger.d(LOG_TAG, params.toJSONString());
        if(!RVTools.hasRun()){
            RVLogger.d(LOG_TAG, "tools not run");
            return;
        }

        RVToolsManager manager = RVProxy.get(RVToolsManager.class);
        //网络模式才上报
        if(!manager.getContext().isNetWorkMode()){
            RVLogger.d(LOG_TAG, "offline mode, not upload");
            return;
        }

        // Only a present key whose value reads as true stops the call; a missing key or a false
        // value goes on to the upload.
        boolean hasError = params.containsKey("error") && params.getBooleanValue("error");
        if(hasError){
            RVLogger.d(LOG_TAG, "found error: " + params.toString());
            return;
        }

        try{
            String hashUrl = UrlUtils.getHash(params.getString("pageUrl"));
            JSONArray performanceResourceTiming = params.getJSONArray("performanceResourceTiming");
            RVLogger.d(LOG_TAG, "pageUrl: " + hashUrl + ", render resource count: " +
                    performanceResourceTiming.size());

            // An explicit iterator is used so entries can be dropped with iterator.remove while
            // walking the array; removing through the list itself during the loop would throw
            // ConcurrentModificationException.
            Iterator<Object> iterator = performanceResourceTiming.iterator();
            while (iterator.hasNext()){
                Object res = iterator.next();
                RVLogger.d(LOG_TAG, "resource item: " + res.toString());
                if(res instanceof JSONObject){
                    //过滤appx内部资源
                    if(isAppxResource((JSONObject) res)){
                        iterator.remove();
                    }
                    continue;
                }

                // Entries that are not JSON objects are dropped as well, so only object entries
                // reach the message.
                iterator.remove();
            }

            // The check runs after filtering, so a report made only of framework entries sends
            // nothing.
            if(performanceResourceTiming.size() <= 0){
                RVLogger.d(LOG_TAG,"performanceResourceTiming size <= 0");
                return;
            }

            //数据格式为{"pageUrl":"performanceResourceTiming"}
            JSONObject data = new JSONObject();
            // For a page URL whose hash is "h", the payload is {"h": [entry, entry, ...]}.
            data.put(hashUrl, performanceResourceTiming);

            OperationRequest operationRequest = OperationRequest.obtain(MessageType.RESOURCE, data);
            RVLogger.d(LOG_TAG, "resource request: " + operationRequest.toJSONString());
            manager.dispatchOperationMessage(operationRequest);
        } catch (Throwable e){
            RVLogger.e(LOG_TAG, e);
        }
    }

    private boolean isAppxResource(JSONObject res) {
        String url = res.getString("url");
        if(TextUtils.isEmpty(url)){
            return true;
        }

        if(url.startsWith("https://appx/af-appx")){
            return true;
        }

        //appxBusiness 包含了 webapp框架的话也要过滤一下
        RVToolsManager manager = RVProxy.get(RVToolsManager.class);
        String currentAppId = manager.getCurrentAppId();
        String host = RVToolsCommonUtil.getHost(url);

        if(host.startsWith(currentAppId) && (url.endsWith("index.html") || url.endsWith("index.js") || url.endsWith("favicon.ico"))){
            return true;
        }

        return false;
    }
}

/*
 * Keeps per-page JSAPI mock rules that the tools server pushes over the WebSocket, and answers
 * lookups from the callback interceptor. init must run in network start mode to register the
 * JSAPI_MOCK handler; each push then replaces the whole rule set for its pageUrl.
 * needMockJsApiResult keys on the tools manager's current page URL. It first tries the call's
 * unique JSAPI name, then, for HTTP JSAPIs, keys of the form httpRequest_<url> or request_<url>
 * matched by URL. unInit drops every rule.
 */
package com.alibaba.ariver.tools.biz.jsapimock;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tools.biz.RVToolsJsApiHelper;
import com.alibaba.ariver.tools.biz.RVToolsUrlHelper;
import com.alibaba.ariver.tools.connect.ResponseHandler;
import com.alibaba.ariver.tools.connect.WebSocketWrapper;
import com.alibaba.ariver.tools.core.RVToolsManager;
import com.alibaba.ariver.tools.core.RVToolsStartMode;
import com.alibaba.ariver.tools.message.BaseResponse;
import com.alibaba.ariver.tools.message.MessageType;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 1.管理 jsApi 的 mock 规则
 * 2.规则数据结构： 页面 url - 需要 mock 的 jsApi 列表
 */
public class JsApiMockManager {

    private static final String LOG_TAG = "RVTools_JsApiMockManager";

    /**
     * volatile lets the double-checked lookup in getInstance see a fully built instance from any
     * thread.
     */
    private static volatile JsApiMockManager sInstance;

    /**
     * The outer map is concurrent because pushes arrive on the WebSocket side while lookups run on
     * JSAPI callbacks. Inner maps are built whole in parseMockListFrom and are never changed after
     * being stored.
     */
    private final Map<String /*pageUrl*/, Map<String /*jsApiName*/, JSONObject /*mockedResult*/>> mMockedJsApiResultMap
            = new ConcurrentHashMap<>();

    private JsApiMockManager() {

    }

    public static JsApiMockManager getInstance() {
        if (sInstance == null) {
            synchronized (JsApiMockManager.class) {
                if (sInstance == null) {
                    sInstance = new JsApiMockManager();
                }
            }
        }
        return sInstance;
    }

    public void init() {
        RVToolsManager toolsManager = RVProxy.get(RVToolsManager.class);
        // In any other start mode no handler is registered, so the map stays empty and every
        // lookup returns doNothing.
        if (toolsManager.getStartMode() == RVToolsStartMode.NETWORK) {
            toolsManager.getWebSocketWrapper().registerResponseHandler(MessageType.JSAPI_MOCK, new ResponseHandler() {
                @Override
                public void onWebSocketResponse(WebSocketWrapper webSocketWrapper, String s) {
                    RVLogger.d(LOG_TAG, "receive server push jsApi mock config");
                    BaseResponse response = BaseResponse.parseFromMessage(s);
                    parseMockListFrom(response.getData());
                }

                @Override
                public boolean needKeep() {
                    // Returns true to ask that the handler be kept for later pushes, so a single
                    // init serves every config update.
                    return true;
                }

                @Override
                public void onWebSocketClose() {
                }
            });
        }
    }

    public void unInit() {
        // Only the rules are cleared; the handler registered in init is not removed here, so a
        // later push fills the map again.
        mMockedJsApiResultMap.clear();
    }

    public JsApiMockResult needMockJsApiResult(NativeCallContext context) {
        String currentPageUrl = RVProxy.get(RVToolsManager.class).getCurrentPageUrl();
        // An empty current URL, or a page with no rules, never mocks.
        if (!TextUtils.isEmpty(currentPageUrl) && mMockedJsApiResultMap.containsKey(currentPageUrl)) {
            Map<String /*jsApiName*/, JSONObject /*mockedResult*/> jsApiMockedResultMap =
                    mMockedJsApiResultMap.get(currentPageUrl);
            // An exact name match wins over the URL-pattern fallback below.
            String uniqueJsApiName = RVToolsJsApiHelper.generateUniqueJsApiName(context);
            if (jsApiMockedResultMap.containsKey(uniqueJsApiName)) {
                RVLogger.d(LOG_TAG, "needMockJsApiResult, jsApi: " + uniqueJsApiName);
                return JsApiMockResult.mock(jsApiMockedResultMap.get(uniqueJsApiName));
            } else {
                if (RVToolsJsApiHelper.isHttpJsApi(context)) {
                    String jsApiUrl = context.getParams().getString("url");
                    // HashMap key order is unspecified, so if several URL keys match the same
                    // request, which one is returned is not fixed.
                    for (String mockHttpConfigApiName : jsApiMockedResultMap.keySet()) {
                        if (mockHttpConfigApiName.startsWith("httpRequest") || mockHttpConfigApiName.startsWith("request")) { //httpRequest_url or request_url
                            int separatorPosition = mockHttpConfigApiName.indexOf("_");
                            // A key such as "requestFoo" with no underscore carries no URL and is
                            // skipped.
                            if (separatorPosition < 0) {
                                continue;
                            }
                            String mockHttpConfigUrl = mockHttpConfigApiName.substring(separatorPosition + 1);
                            if (RVToolsUrlHelper.matchedUrl(Uri.parse(jsApiUrl), Uri.parse(mockHttpConfigUrl))) {
                                RVLogger.d(LOG_TAG,
                                        "find matched config, origin url=" + jsApiUrl + ", config url=" + mockHttpConfigApiName);
                                return JsApiMockResult.mock(jsApiMockedResultMap.get(mockHttpConfigApiName));
                            }
                        }
                    }
                }
                // An HTTP call with no matching URL key, or any other unmatched JSAPI, gets
                // doNothing.
                return JsApiMockResult.doNothing();
            }
        }
        return JsApiMockResult.doNothing();
    }

    /**
     * 解析 mocked jsApi result，即模拟 jsApi 的调用返回数据
     */
    private void parseMockListFrom(JSONObject requestData) {
        JSONArray mockList = requestData.getJSONArray("JsApiMockList");
        if (mockList != null && mockList.size() > 0) {
            RVLogger.d(LOG_TAG, "receive jsApi mock config message = " + mockList.toJSONString());
            String pageUrl = requestData.getString("pageUrl");
            Map<String, JSONObject> mocketResult = new HashMap<>();
            for (int i = 0; i < mockList.size(); i++) {
                // Each item must hold a non-empty jsApiName and a mockedResult object. Bad items
                // are logged and skipped, while the rest of the list is still stored.
                JSONObject mockedItem = mockList.getJSONObject(i);
                String jsApiName = mockedItem.getString("jsApiName");
                JSONObject mockedJsApiResult = mockedItem.getJSONObject("mockedResult");
                if (!TextUtils.isEmpty(jsApiName) && mockedJsApiResult != null) {
                    mocketResult.put(jsApiName, mockedJsApiResult);
                } else {
                    RVLogger.d(LOG_TAG, "parse jsApi mocked config error, jsApi name or mocked result is empty");
                }
            }
            // This replaces, not merges: rules the page had before this push are lost.
            mMockedJsApiResultMap.put(pageUrl, mocketResult);
        } else {
            // An empty or missing list leaves the page's existing rules untouched.
            RVLogger.d(LOG_TAG, "receive jsApi mock config message, but no mock info return");
        }
    }

}

/*
 * Exposes the bridge actions zlbCall, eGovernmentApi and jupiterDebug and adapts them to
 * EGPluginExecutor. A named call is validated, logged, posted on the EventBus and recorded as the
 * current page in both plugin managers. EGPluginExecutor then runs it with an IJSContext and
 * IJSCallback built around the page's Render. The callback turns each plugin result into
 * EGBridgeResponse JSON, tags it with the API name under jupiter_ext and, on failure, also reports
 * it through the tracking callback.
 */
package com.ali.zw.jupiter.hybrid.plugin;

import android.text.TextUtils;
import android.view.View;

import com.ali.zw.jupiter.JupiterCallbackManager;
import com.ali.zw.jupiter.engine.render.UCWebRender;
import com.ali.zw.jupiter.hybrid.plugin.core.PluginManager;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.debug.JSAPIInput;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.jupiter.plugin.IJSContext;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.jupiter.plugin.core.EGPluginManager;

import org.greenrobot.eventbus.EventBus;

public class EGovernmentApiExtension implements BridgeExtension {

    /**
     * Key added to every response from the callback adapter, holding the API name that produced
     * it.
     */
    String KEY_JUPITER_EXT = "jupiter_ext";

    /**
     * Prebuilt failure responses; get() builds a new JSON object each time, so sending one twice
     * shares no JSON state.
     */
    EGBridgeResponse INVALID_PARAM = new EGBridgeResponse
            .Failure(2, "参数错误");

    EGBridgeResponse API_NOT_FOUND = new EGBridgeResponse
            .Failure(3, "API未注册");

    EGBridgeResponse UNKNOWN_ERROR = new EGBridgeResponse
            .Failure(EGBridgeResponse.CODE_FAILURE, "未知错误");

    EGBridgeResponse PERMISSION_DENIED = new EGBridgeResponse.Failure(6, "应用权限不足");

    private Page mCurrentPage;

    @Override
    public void onInitialized() {
    }

    @Override
    public void onFinalized() {
    }

    @Override
    public Permission permit() {
        return null;
    }

    /**
     * Same dispatch as eGovernmentApi, but the name arrives under the "handlerName" parameter.
     */
    @ActionFilter
    public void zlbCall(@BindingParam("handlerName") String handlerName,
                        @BindingParam("params") JSONObject value,
                        @BindingNode(Page.class) Page page,
                        @BindingCallback BridgeCallback callback) {
        if (TextUtils.isEmpty(handlerName)) {
            callback.sendJSONResponse(INVALID_PARAM.get());
            return;
        }

        innerDispatchApi(handlerName, value, page, callback);
    }

    /**
     * Runs only the "debuglog" API and skips the logging, EventBus post and page bookkeeping done
     * by innerDispatchApi; any other apiName gets no response at all.
     */
    @ActionFilter
    public void jupiterDebug(@BindingParam("apiName") String apiName,
                             @BindingParam("params") JSONObject value,
                             @BindingNode(Page.class) Page page,
                             @BindingCallback BridgeCallback callback) {
        if (TextUtils.equals(apiName, "debuglog")) {
            new EGPluginExecutor().run(page.getRender().getActivity(), apiName, value, createIH5Context(page.getRender()), createIH5Callback(callback, apiName));
        }
    }

    @ActionFilter
    public void eGovernmentApi(@BindingParam("apiName") String apiName,
                          @BindingParam("params") JSONObject value,
                          @BindingNode(Page.class) Page page,
                          @BindingCallback BridgeCallback callback) {
        if (TextUtils.isEmpty(apiName)) {
            callback.sendJSONResponse(INVALID_PARAM.get());
            return;
        }

        innerDispatchApi(apiName, value, page, callback);
    }

    /**
     * The current page is recorded before the Render check, so even a call that ends with
     * UNKNOWN_ERROR updates the page state of both managers.
     */
    private void innerDispatchApi(String apiName, JSONObject value, Page page, BridgeCallback callback) {

        GLog.i("Jupiter", "jsapi_execute, " + apiName + ", " + value);

        sendJSApiInputData(apiName, value);

        mCurrentPage = page;
        // This may register PluginManager for activity results on this page's app, which is how
        // cached plugins later receive onActivityResult.
        PluginManager.getInstance().updateCurrentPage(page);

        // 更新EGPluginManager当前page
        EGPluginManager.sCurrentPageId = page.getStartParams().getLong("KEY_PAGE_ID");

        Render render = page.getRender();
        if (render == null) {
            callback.sendJSONResponse(UNKNOWN_ERROR.get());
            return;
        }

        new EGPluginExecutor().run(render.getActivity()
          , apiName, value
          , createIH5Context(render)
          , createIH5Callback(callback, apiName));
    }

    /**
     * Publishes the API name and params as a JSAPIInput on the default EventBus; any exception is
     * printed and swallowed so the dispatch continues.
     */
    private void sendJSApiInputData(String apiName, JSONObject value) {
        try {
            JSAPIInput jsInput = new JSAPIInput();
            jsInput.apiName = apiName;
            jsInput.data = value;
            EventBus.getDefault().post(jsInput);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the Render so plugins can ask for the page URL and view; getUrl casts the view to
     * UCWebRender.MyWebView and returns "" when the view is null.
     */
    private IJSContext createIH5Context(final Render render) {

        return new IJSContext() {
            @Override
            public String getUrl() {
                UCWebRender.MyWebView webView = ((UCWebRender.MyWebView) render.getView());
                if (webView != null) {
                    return webView.getUrl();
                } else {
                    return "";
                }
            }

            @Override
            public View getWebView() {
                return render.getView();
            }
        };
    }

    private IJSCallback createIH5Callback(final BridgeCallback bridgeCallback, final String apiName) {

        return new IJSCallback() {
            @Override
            public void onSuccess() {
                onSuccess(null);
            }

            @Override
            public void onSuccess(JSONObject successValue) {
                // A null successValue, as sent by the no-argument onSuccess, gives data and result
                // as empty strings.
                EGBridgeResponse originValue = new EGBridgeResponse.Success(successValue);
                JSONObject senMsg = originValue.get();
                senMsg.put(KEY_JUPITER_EXT, apiName);
                bridgeCallback.sendJSONResponse(senMsg);
                RVLogger.d("ApiPlugin", "onSuccess with value:" + senMsg.toJSONString());
            }

            @Override
            public void onFailure(String errorMsg) {
                // A bare message is prefixed with 未知错误： and sent with CODE_FAILURE.
                onFailure(EGBridgeResponse.CODE_FAILURE, "未知错误：" + errorMsg);
            }

            @Override
            public void onFailure(int errCode, String errorMsg) {
                onFailure(errCode, errorMsg, null);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, JSONObject extError) {
                // Code 0 would make the Failure constructor throw, so it is mapped to
                // CODE_FAILURE; a null message becomes 未知错误.
                int code = errorCode != 0 ? errorCode : EGBridgeResponse.CODE_FAILURE;
                String msg = errorMsg != null ? errorMsg : "未知错误";
                EGBridgeResponse originValue = new EGBridgeResponse.Failure(code, msg, extError);
                JSONObject senMsg = originValue.get();
                senMsg.put(KEY_JUPITER_EXT, apiName);
                bridgeCallback.sendJSONResponse(senMsg);

                trackJsapiError(code, msg, apiName);

                RVLogger.d("ApiPlugin", "onFailure with value:" + senMsg.toJSONString());
            }
        };
    }

    private void trackJsapiError(int code, String msg, String api) {

        try {
            // This uses mCurrentPage from the most recent dispatch, which can differ from the page
            // that issued this call if the callback fires later. Any exception, including a null
            // page or track callback, is printed and swallowed.
            JupiterCallbackManager.getInstance().getTrackCallback().trackJsapiError("JupiterContainer", api, mCurrentPage.getRender().getCurrentUri(), String.valueOf(code), msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}

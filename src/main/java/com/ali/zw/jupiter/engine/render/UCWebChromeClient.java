/*
 * WebChromeClient for UC WebView pages. It forwards titles to the navigation bar and to an
 * optional registered callback, asks the user before granting geolocation, and passes file-chooser
 * requests to callbacks registered for the same activity. It also bridges JavaScript to native
 * code through console messages: a line starting with the page's bridge token plus
 * "h5container.message: " is parsed as JSON, sent to NativeBridge, and the result goes back to the
 * render as a callback event. JavaScript alert, confirm and prompt are confirmed at once without
 * showing any UI.
 */
package com.ali.zw.jupiter.engine.render;

import android.app.AlertDialog;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;

import com.ali.zw.jupiter.JupiterCallbackManager;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.NativeBridge;
import com.alibaba.ariver.engine.api.bridge.RenderBridge;
import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.engine.api.bridge.model.RenderCallContext;
import com.alibaba.ariver.engine.api.bridge.model.SendToNativeCallback;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.point.NavigationBarUiPoint;
import com.alibaba.fastjson.JSONObject;
import com.uc.webview.export.GeolocationPermissions;
import com.uc.webview.export.JsPromptResult;
import com.uc.webview.export.JsResult;
import com.uc.webview.export.WebChromeClient;
import com.uc.webview.export.WebView;

public class UCWebChromeClient extends WebChromeClient {

    private final static String TAG = "AriverEngine:" + UCWebChromeClient.class.getSimpleName();

    /**
     * Comes after the per-page bridge token in a bridge console message.
     */
    private static final String BRIDGE_MSG_HEADER = "h5container.message: ";

    private Page mPage;
    private NativeBridge mNativeBridge;
    private RenderBridge mRenderBridge;

    public UCWebChromeClient(Page page, NativeBridge nativeBridge, RenderBridge renderBridge) {
        this.mPage = page;
        this.mNativeBridge = nativeBridge;
        this.mRenderBridge = renderBridge;
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        if (!TextUtils.isEmpty(title)) {
            if (!title.startsWith("http://") && !title.startsWith("https://")) {
                NavigationBarUiPoint navigationBarUiPoint = ExtensionPoint.as(NavigationBarUiPoint.class).node(mPage).create();
                navigationBarUiPoint.setMainTitle(title, "HTML");
                JupiterCallbackManager.ReceivedTitleCallback callback = JupiterCallbackManager.getInstance().getReceivedTitleCallback();
                if (callback != null) {
                    callback.onReceivedTitle(webView, title);
                }
                super.onReceivedTitle(webView, title);
            }
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        if (mPage == null || mPage.getPageContext() == null || mPage.getPageContext().getActivity() == null) {
            // With no activity to host a dialog, the request is denied at once; retain is false,
            // so the choice is not remembered.
            callback.invoke(origin, false, false);
        } else {
            // Allow, deny and cancel each answer the callback once, always with retain false.
            new AlertDialog.Builder(mPage.getPageContext().getActivity())
                    .setMessage(origin + " 请求获取您的位置信息")
                    .setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, false))
                    .setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false))
                    .setOnCancelListener(dialog -> callback.invoke(origin, false, false))
                    .show();
        }
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> callback) {
        if (JupiterCallbackManager.getInstance().getShowFileChooserCallback() != null) {
            for (JupiterCallbackManager.ShowFileChooserCallback showFileChooserCallback : JupiterCallbackManager.getInstance().getShowFileChooserCallback()) {
                // Matches callbacks by activity identity, and every match is called; if the page
                // or its context is missing, none are called.
                if (mPage != null && mPage.getPageContext() != null && showFileChooserCallback.context == mPage.getPageContext().getActivity()) {
                    showFileChooserCallback.openFileChooser(callback);
                }
            }
        }

        // super is still called after any matching callbacks have run.
        super.openFileChooser(callback);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if (JupiterCallbackManager.getInstance().getShowFileChooserCallback() != null) {
            boolean handled = false;
            for (JupiterCallbackManager.ShowFileChooserCallback showFileChooserCallback : JupiterCallbackManager.getInstance().getShowFileChooserCallback()) {
                // Matches on the WebView's context rather than the page's activity; any match
                // means the request counts as handled, and no match falls back to super.
                if (showFileChooserCallback.context == webView.getContext()) {
                    showFileChooserCallback.onShowFileChooser(filePathCallback, fileChooserParams);
                    handled = true;
                }
            }
            if (handled) {
                return true;
            }
        }

        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        if (consoleMessage != null && mPage != null) {
            String msg = consoleMessage.message();
            int lineNum = consoleMessage.lineNumber();
            RVLogger.d(TAG, "onConsoleMessage : " + msg + ", " + lineNum);
            // Returns true only when the message was dispatched as a bridge call.
            return handleMsgFromJs(msg);
        } else {
            RVLogger.d(TAG, "onConsoleMessage input illegal: " + consoleMessage + ", " + mPage);
            return false;
        }
    }

    private boolean handleMsgFromJs(String msg) {
        if (!TextUtils.isEmpty(msg) && mPage != null && !mPage.isExited()) {
            RVLogger.d("TAG", msg);
            // The token is specific to this page, so only messages carrying this page's prefix
            // reach native code.
            final String bridgeToken = UCWebRenderUtils.getBridgeToken(mPage);
            final String BRIDGE_MSG_WITH_HEADER = bridgeToken + BRIDGE_MSG_HEADER;
            boolean startWithBridgeToken = msg.startsWith(BRIDGE_MSG_WITH_HEADER);
            if (startWithBridgeToken) {
                // The prefix has already been checked by startsWith, so this strips it to leave
                // the JSON payload.
                String msgText = msg.replaceFirst(BRIDGE_MSG_WITH_HEADER, "");
                // Example: "<token>h5container.message:
                // {"clientId":"7","func":"toast","param":{}}" gives clientId "7" and name "toast".
                JSONObject msgJSONObject = JSONUtils.parseObject(msgText);
                if (msgJSONObject != null && !msgJSONObject.isEmpty()) {
                    final String clientId = JSONUtils.getString(msgJSONObject, "clientId");
                    //消息要调用的方法，一般是一个bridge方法
                    final String name = JSONUtils.getString(msgJSONObject, "func");
                    //方法的参数
                    JSONObject params = JSONUtils.getJSONObject(msgJSONObject, "param", null);
                    // clientId becomes the eventId of the reply, so a message without one cannot
                    // be answered and is rejected.
                    if (TextUtils.isEmpty(clientId)) {
                        RVLogger.d(TAG, "clientId IS empty");
                        return false;
                    }
                    NativeCallContext context = new NativeCallContext.Builder()
                            .name(name)
                            .params(params)
                            .node(mPage)
                            .id(clientId)
                            .render(mPage.getRender())
                            .build();
                    mNativeBridge.sendToNative(context, new SendToNativeCallback() {
                        @Override
                        public void onCallback(JSONObject result, boolean success) {
                            // A one-shot reply: type "callback", keep false, and eventId equal to
                            // clientId so the page can match it to its request.
                            RenderCallContext ctx = RenderCallContext.newBuilder(UCWebChromeClient.this.mPage.getRender()).action(name).eventId(clientId).type("callback").keep(false).param(result).build();
                            UCWebChromeClient.this.mRenderBridge.sendToRender(ctx, null);
                        }
                    });
                    // Returns before native code answers; the reply arrives later through the
                    // callback.
                    return true;
                } else {
                    RVLogger.d(TAG, "msgText json object is empty");
                    return false;
                }
            } else {
                // Console output that is not a bridge message is logged with the app id, except
                // invokeJS and bridge-load noise.
                if (!msg.startsWith("invokeJS msgType") && !msg.contains("load AlipayJSBridge")) {
                    RVLogger.d("NBH5AppContentLog", "AppId/" + this.mPage.getApp().getAppId() + "," + msg);
                }

                // Lines that contain the header but lack this page's token are only logged, with
                // the text before the header, and are never dispatched.
                int bridgeHeaderIndex = msg.indexOf("h5container.message: ");
                if (bridgeHeaderIndex >= 0 && msg.length() > bridgeHeaderIndex) {
                    String prefixStr = msg.substring(0, bridgeHeaderIndex);
                    RVLogger.d(TAG, "handleMsgFromJS token invalid! prefixStr = " + prefixStr);
                }
            }
        }

        return false;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // Confirmed with no value, and returning true means the WebView shows no prompt dialog.
        result.confirm();
        return true;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Alerts are dismissed at once, without being shown.
        result.confirm();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        // Confirm dialogs always resolve as accepted, so scripts see every confirm as true.
        result.confirm();
        return true;
    }
}

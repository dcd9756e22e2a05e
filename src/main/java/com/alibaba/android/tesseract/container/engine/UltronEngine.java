/*
 * Presents a single facade over a JS engine and a template manager. Each method forwards unchanged
 * to one of the two, and both are built in the constructor from the same Context. Template calls
 * and JS calls share no state here, so any ordering between them is kept only by the delegates.
 */
package com.alibaba.android.tesseract.container.engine;

import android.content.Context;

import com.alibaba.android.tesseract.container.engine.js.IUltronJsEngine;
import com.alibaba.android.tesseract.container.engine.js.JSCallBack;
import com.alibaba.android.tesseract.container.engine.js.JSEventCallback;
import com.alibaba.android.tesseract.container.engine.js.UltronWebViewJsEngine;
import com.alibaba.android.tesseract.container.engine.template.ITemplateManager;
import com.alibaba.android.tesseract.container.engine.template.TempRenderInfo;
import com.alibaba.android.tesseract.container.engine.template.TemplateManager;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class UltronEngine implements IUltronJsEngine, ITemplateManager {

    Context mContext;

    IUltronJsEngine mJsEngine;
    ITemplateManager mTemplateManager;

    public UltronEngine(Context context) {
        mContext = context;
        // Creating the WebView engine here binds its Handler to the constructing thread's Looper,
        // and a null context is rejected with IllegalArgumentException.
        mJsEngine = new UltronWebViewJsEngine(mContext);
        mTemplateManager = new TemplateManager(mContext);
    }

    @Override
    public TempRenderInfo initTemplate(JSONObject templateJson) {
        return mTemplateManager.initTemplate(templateJson);
    }

    @Override
    public void resetCurrentTemplate() {
        mTemplateManager.resetCurrentTemplate();
    }

    @Override
    public TempRenderInfo renderUserData(JSONObject userData) {
        return mTemplateManager.renderUserData(userData);
    }

    @Override
    public void initJSEngine(String jsFilepath) {
        // Only the first call loads a script; later calls return without effect.
        mJsEngine.initJSEngine(jsFilepath);
    }

    @Override
    public void callJSMethod(String method, List<String> params, JSCallBack jsCallBack) {
        // Calls made before the script page finishes loading are retried or queued by the JS
        // engine instead of failing.
        mJsEngine.callJSMethod(method, params, jsCallBack);
    }

    @Override
    public void addJSEventCallback(String msg, JSEventCallback callback) {
        mJsEngine.addJSEventCallback(msg, callback);
    }
}

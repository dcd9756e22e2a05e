/*
 * Runs JavaScript functions inside a WebView created in code and lets that script call back into
 * Java. init loads the script page once, moving mInitState from STATE_INITIAL to STATE_INITING,
 * and onPageFinished sets STATE_FINISHED and runs the calls that stopped retrying. callJSMethod
 * holds calls back until then and hops to the Handler's thread. It then builds a javascript: call
 * string with JSON-escaped arguments, evaluates it and unwraps the JSON result for the JSCallBack.
 * Script-side events arrive through the ultronEngine bridge object and are routed by key to
 * callbacks in mJsEventMap.
 */
package com.alibaba.android.tesseract.container.engine.js;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UltronWebViewJsEngine implements IUltronJsEngine {

    Context mContext;
    // JS的加载是异步的，初始化完成之前的JS调用会延迟重试，直到JS引擎初始化完成
    private InitState mInitState = InitState.STATE_INITIAL;
    Handler mHandler;
    WebView webView;
    /**
     * One callback per key; a later addJSEventCallback with the same key replaces the earlier one.
     */
    Map<String, JSEventCallback> mJsEventMap = new HashMap<>();
    /**
     * The retry counter is shared by every pending call and is never reset, so the limit of 10
     * covers all calls on this engine together; calls past it wait in mPendingCalls.
     */
    int loopTime;
    /**
     * Holds retry runnables that found loopTime past 10 before loading finished; onPageFinished
     * drains and clears the list.
     */
    List<Runnable> mPendingCalls = new ArrayList<>();

    public UltronWebViewJsEngine(Context context) {
        loopTime = 0;
        if (context == null) {
            throw new IllegalArgumentException("UltronJsEngine context is null");
        }
        mContext = context;
        // Looper.myLooper() is the constructing thread's Looper, so that thread must have one;
        // delayed retries and calls from other threads run on it.
        mHandler = new Handler(Looper.myLooper());
    }

    @Override
    public void initJSEngine(String jsFilepath) {
        init(jsFilepath);
    }

    enum InitState {
        STATE_INITIAL,
        STATE_INITING,
        STATE_FINISHED
    }

    @Override
    public void addJSEventCallback(String msg, JSEventCallback callback) {
        // Null or empty keys are dropped; a null callback is stored and is later only logged when
        // its key fires.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        mJsEventMap.put(msg, callback);
    }

    private void init(String jsFilepath) {
        // Only the first call does anything; later calls, even with another path, return because
        // the state never goes back to STATE_INITIAL.
        if (mInitState != InitState.STATE_INITIAL) {
            return;
        }

        mInitState = InitState.STATE_INITING;

        // The WebView is created on the calling thread, and JavaScript is enabled because
        // evaluateJavascript and the bridge need it.
        webView = new WebView(mContext);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        Log.e("js", "jsFilePath is: " + jsFilepath);
        webView.loadUrl(jsFilepath);
        // ultronEngine is the global name that page script uses to reach UltronEngineJsInterface.
        webView.addJavascriptInterface(new UltronEngineJsInterface(), "ultronEngine");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Calls wait for this flag; those past the retry limit are run here.
                mInitState = InitState.STATE_FINISHED;
                // Each drained runnable increments loopTime again, sees STATE_FINISHED and
                // re-enters callJSMethod, which now runs the call.
                for (Runnable call : mPendingCalls) {
                    call.run();
                }
                mPendingCalls.clear();
            }
        });
    }

    @Override
    public void callJSMethod(final String method, final List<String> args, final JSCallBack jsCallBack) {
        // A null method fails at once; null args and a null callback are allowed.
        if (method == null) {
            throw new IllegalArgumentException("method can not be null");
        }
        if (mInitState != InitState.STATE_FINISHED) {
            // Before init finishes, the call is retried every 100 ms. When loopTime goes past 10,
            // the call waits in mPendingCalls until the page has finished loading.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Example: three early calls, each retrying every 100 ms, push the shared
                    // counter past 10 during the fourth round. From then on, every retry that
                    // fires before loading finishes parks in mPendingCalls.
                    loopTime++;
                    Log.i("js", "loopTime: " + loopTime);
                    // If loading finished in the meantime, the call proceeds whatever loopTime is.
                    if (loopTime > 10 && mInitState != InitState.STATE_FINISHED) {
                        mPendingCalls.add(this);
                        return;
                    }
                    callJSMethod(method, args, jsCallBack);
                }
            }, 100);
            return;
        }
        // Once ready, the call runs inline when already on the Handler's thread and is posted
        // there from any other thread, keeping WebView access on one thread.
        if (mHandler.getLooper() == Looper.myLooper()) {
            callJsMethodInteral(method, args, jsCallBack);
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    callJsMethodInteral(method, args, jsCallBack);
                }
            });
        }
    }

    private void callJsMethodInteral(String method, List<String> args, final JSCallBack<String> jsCallBack) {
        // evaluateJavascript exists from API 19; on older versions nothing is evaluated and
        // jsCallBack is never called.
        if (Build.VERSION.SDK_INT >= 19) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(method).append("(");
            if (args != null && args.size() > 0) {
                for (String arg : args) {
                    // A null argument becomes the JS string 'null', not the null value.
                    if (arg == null) {
                        stringBuilder.append("'null'").append(",");
                    } else {
                        // 借助JSON序列化转义参数，截取 {"data":"..."} 中引号内的内容
                        JSONObject jsonObject1 = new JSONObject();
                        jsonObject1.put("data", arg);
                        String temp = jsonObject1.toJSONString();
                        // The 9 characters cut from the front are {"data":" and the 2 cut from the
                        // end are "}. Example: arg a"b serializes to {"data":"a\"b"}, the cut
                        // leaves a\"b, and the wrapped literal is "a\"b".
                        String temp1 = temp.substring(9, temp.length() - 2);
                        stringBuilder.append("\"").append(temp1).append("\"").append(",");
                    }
                }
                // Drops the trailing comma, so method f with args ["x", null] becomes
                // javascript:f("x",'null'); null or empty args give f().
                stringBuilder.deleteCharAt(stringBuilder.lastIndexOf(","));
            }
            stringBuilder.append(")");
            String jsScript = String.format("javascript:%s", stringBuilder.toString());
            Log.e("js", "run jsScript: " + jsScript);
            webView.evaluateJavascript(jsScript, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    // value is the result as JSON text, and wrapping it as the data field then
                    // reading it back with getString unwraps it. A script string therefore arrives
                    // without its JSON quotes, a number 3 arrives as the string 3, and a null
                    // result gives null.
                    JSONObject jsonObject = JSONObject.parseObject("{\"data\":" + value + "}");
                    String resultStr = jsonObject.getString("data");
                    Log.e("js", "value:" + resultStr);
                    if (jsCallBack != null) {
                        jsCallBack.onReceiveValue(resultStr);
                    }
                }
            });
        }
    }

    public class UltronEngineJsInterface {
        /**
         * js调用java方法使用 ultronEngine.onJsEvent(key,msg)的形式
         *
         * @param key
         * @param msg
         */
        @JavascriptInterface
        public void onJsEvent(String key, String msg) {
            // WebView invokes this on its own bridge thread, not the main thread, so the
            // registered callback runs there too.
            Log.e("js", "onJsEvent,key: " + key + ",msg: " + msg);
            // Keys with no entry, and keys mapped to a null callback, are only logged.
            if (mJsEventMap.containsKey(key)) {
                JSEventCallback jsEvent = mJsEventMap.get(key);
                if (jsEvent == null) {
                    Log.e("js", "onJsEvent,key: " + key + " ,jsEvent is null");
                    return;
                }
                jsEvent.onJSEvent(msg);
            } else {
                Log.e("js", "onJsEvent,key: " + key + " is not exits");
            }
        }

        /**
         * 用于js调java时打印message 使用 ultronEngine.log('js run ok');的形式
         *
         * @param message
         */
        @JavascriptInterface
        public void log(String message) {
            Log.e("js", "log in js: " + message);
        }
    }

}

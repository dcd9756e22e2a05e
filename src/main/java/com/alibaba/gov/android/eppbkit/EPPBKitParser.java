/*
 * Turns a JSON template plus data into page data by running the "parser" function of a script that
 * a WebView JS engine loads from a bundled asset page. The constructor creates the engine, and
 * setGlobalParams calls seed values the script reads. Each parse overload works on a new thread.
 * It takes the template as given, or fetches it from a full URL or from the platform templates
 * endpoint by name. It then sends template and data as JSON strings and parses the string result
 * for the callback, routing parse errors to onError.
 */
package com.alibaba.gov.android.eppbkit;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.android.tesseract.container.engine.js.UltronWebViewJsEngine;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.env.EnvUtil;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.PackageInfoUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 【作用】数据解析类, 与js引擎相连接, 便于调用JS脚本
 */
public class EPPBKitParser {

    /**
     * Bundled page the engine loads; it provides the "parser" and "setGlobalParams" functions
     * called below.
     */
    private static final String EP_PBK_AUTH_COMMON_JS_ENTRY = "file:///android_asset/ep_pbk_common_js_entry.html";

    private static final String TAG = "EPPBKitParser";

    /**
     * Used only by parse(JSON, callback); may be a full http(s) URL or a template name.
     */
    private String templateURL;

    private Context mContext;

    private UltronWebViewJsEngine jsEngine;

    /**
     * 构造方法
     *
     * @param context     上下文
     * @param templateURL 模板地址
     */
    public EPPBKitParser(Context context, String templateURL) {
        this.templateURL = templateURL;
        this.mContext = context;
        jsEngine = initJsEngine();
    }

    /**
     * Assigns the field as well as returning it, so the constructor's assignment stores the same
     * engine.
     */
    private UltronWebViewJsEngine initJsEngine() {
        jsEngine = new UltronWebViewJsEngine(mContext);
        jsEngine.initJSEngine(EP_PBK_AUTH_COMMON_JS_ENTRY);
        return jsEngine;
    }

    /**
     * All entries go in as one JSON object string argument; no callback is passed, so the script's
     * result is ignored and errors are only logged.
     */
    public void injectGlobalParams(Map<String, Object> params) {
        try {
            List<String> args = new ArrayList<>();
            JSONObject globalParams = new JSONObject();
            globalParams.putAll(params);
            args.add(globalParams.toJSONString());

            jsEngine.callJSMethod("setGlobalParams", args, null);
        } catch (Exception e) {
            GLog.e(e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    /**
     * 参数直接注入的解析
     *
     * @param data 接口返回数据
     * @param callback 解析后的回调
     */
    public void parse(JSONObject data, JSONObject templateData, IEPPBKitParseCallback callback) {
        // Runs on a new thread; the callback is invoked from the engine's result and may not be on
        // the main thread. The template goes first and the data second, as in the other overloads.
        new Thread(() -> {
            //模板数据不能为null, 不然解析报错
            List<String> args = new ArrayList<>();
            //模板数据
            args.add(templateData.toJSONString());
            //接口数据追加
            args.add(data.toJSONString());

            jsEngine.callJSMethod("parser",
                    args,
                    ret -> {
                        // A null result is only logged; in that case the callback is never called.
                        if (ret == null) {
                            GLog.e("EPPBKitParser -> 数据解析无数据");
                        } else {
                            try {
                                // The result must be a JSON string; a failed cast or parse reaches
                                // onError.
                                callback.onSuccess(JSONObject.parseObject((String) ret));
                            } catch (Exception e) {
                                callback.onError(e.getMessage());
                            }
                        }
                    });
        }).start();
    }

    /**
     * 参数直接注入的解析
     *
     * @param templateUrl 模板链接
     * @param data 接口返回的数据
     * @param callback 回调
     */
    public void parse(String templateUrl, JSONObject data, IEPPBKitParseCallback callback) {
        new Thread(() -> {
            //模板数据不能为null, 不然解析报错
            List<String> args = new ArrayList<>();
            // The template is fetched on this background thread because getLinkString makes
            // blocking network reads.
            final JSONObject templateData = JSON.parseObject(getLinkString(templateUrl));
            // With no template, the thread ends without calling the callback.
            if (templateData == null) {
                GLog.e(TAG, "parse -> templateData is null!");
                return;
            }
            //模板数据
            args.add(templateData.toJSONString());
            //接口数据追加
            args.add(data.toJSONString());

            jsEngine.callJSMethod("parser",
                    args,
                    ret -> {
                        if (ret == null) {
                            GLog.e(TAG, "parse -> result is null!");
                        } else {
                            try {
                                callback.onSuccess(JSONObject.parseObject((String) ret));
                            } catch (Exception e) {
                                callback.onError(e.getMessage());
                            }
                        }
                    });
        }).start();
    }

    public void parse(JSON data, IEPPBKitParseCallback callback) {
        // Checked on the caller's thread, so a missing templateURL returns before any thread
        // starts and the callback is never called.
        if (TextUtils.isEmpty(templateURL)) {
            GLog.e("eppbk parser's templateURL is null!!!");
            return;
        }
        new Thread(() -> {
            List<String> args = new ArrayList<>();
            //模板数据不能为null, 不然解析报错
            try {
                // Both arguments share one try, so if fetching or parsing the template fails the
                // data is not added either, and the script receives fewer arguments.
                args.add(JSON.parseObject(getLinkString(templateURL)).toJSONString());
                args.add(data.toJSONString());
            } catch (Exception e) {
                GLog.e(e.getLocalizedMessage());
            }

            jsEngine.callJSMethod("parser",
                    args,
                    ret -> {
                        // Unlike the other overloads, this one reports a null result through
                        // onError.
                        if (ret == null) {
                            // A template that failed to load leaves the script without a result.
                            GLog.e("EPPBKitParser -> 数据解析无数据");
                            callback.onError("数据解析无数据");
                        } else {
                            try {
                                callback.onSuccess((JSONObject.parseObject((String) ret)));
                            } catch (Exception e) {
                                callback.onError(e.getMessage());
                            }
                        }
                    });
        }).start();
    }

    /**
     * Single-entry form of injectGlobalParams.
     */
    public void setParserGlobalParams(String key, Object value) {
        try {
            List<String> args = new ArrayList<>();
            JSONObject globalParams = new JSONObject();
            globalParams.put(key, value);
            args.add(globalParams.toJSONString());

            jsEngine.callJSMethod("setGlobalParams", args, null);
        } catch (Exception e) {
            GLog.e(e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    private String getLinkString(String link) {
        StringBuffer sb = new StringBuffer();
        // Full http or https links are read as they are; anything else is taken as a template name
        // and built into a platform URL.
        if (!link.startsWith("http://") && !link.startsWith("https://")) {
            final String appId = AppConfig.getString("appId");
            // "2" in release builds, "1" otherwise.
            final String env = EnvUtil.isRelease() ? "2" : "1";
            final String version = versionName();
            final String format = "/wireless/endpoint/open/portal/templates/detail?name=%s&appId=%s&env=%s&appVersion=%s";
            //获得完整的远程链接地址
            link = String.format(AppConfig.getString("platformHost") + format, link, appId, env, version);
        }

        try {
            //链接地址中读取文本
            URL url = new URL(link);
            URLConnection urlConnection = url.openConnection();
            BufferedReader in = new BufferedReader(new InputStreamReader(
                    urlConnection.getInputStream()));
            String str;
            // readLine strips line breaks, so the lines are joined with no separators.
            while ((str = in.readLine()) != null) {
                sb.append(str);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            GLog.e("get remote link text function is error! ");
        }
        // On any failure, the text read so far is returned, which may be an empty string.
        return sb.toString();
    }

    /**
     * Returns an empty string if the package is not found.
     */
    private String versionName() {
        String versionName = "";
        PackageManager packageManager = ApplicationAgent.getApplication().getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(PackageInfoUtil.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            GLog.e(e.getLocalizedMessage());
        }

        return versionName;
    }

}

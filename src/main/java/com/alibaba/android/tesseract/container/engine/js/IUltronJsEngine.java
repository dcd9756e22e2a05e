package com.alibaba.android.tesseract.container.engine.js;

import java.util.List;

/**
 * A JS engine: loads a script page, calls its methods and hands on the events it sends.
 */
public interface IUltronJsEngine {
    void initJSEngine(String jsFilepath);

    void callJSMethod(String method, List<String> args, JSCallBack jsCallBack);

    void addJSEventCallback(String msg, JSEventCallback callback);
}

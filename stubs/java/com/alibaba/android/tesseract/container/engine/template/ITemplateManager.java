package com.alibaba.android.tesseract.container.engine.template;

/** Stand-in for a vendor SDK that no registry serves: only the members the project calls; it answers as a device without that service would. */
public interface ITemplateManager {
    default com.alibaba.android.tesseract.container.engine.template.TempRenderInfo initTemplate(com.alibaba.fastjson.JSONObject a0) { return null; }
    default void resetCurrentTemplate() {}
    default com.alibaba.android.tesseract.container.engine.template.TempRenderInfo renderUserData(com.alibaba.fastjson.JSONObject a0) { return null; }
    default void initJSEngine(String a0) {}
    default void callJSMethod(String a0, java.util.List a1, com.alibaba.android.tesseract.container.engine.js.JSCallBack a2) {}
    default void addJSEventCallback(String a0, com.alibaba.android.tesseract.container.engine.js.JSEventCallback a1) {}
}

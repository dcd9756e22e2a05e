package com.brinevik.mobile.h5core.jsbridge;

/** Answers the page by calling the JS function that it named. */
public interface WVJBResponseCallback {
    void onCallback(String func);

    void onCallback(String func, Object data);

    void onJsonTypeCallback(String func, String json);
}

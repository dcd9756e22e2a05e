package com.brinevik.mobile.network.http;

/** The answer to a request that a page made through the native client; the JS functions to call are kept with it. */
public abstract class AppJSResponseHandler {
    public String successFunc;
    public String failureFunc;

    public abstract void onSuccess(String data, String orginData);

    public abstract void onFailure(int code, String msg);
}

/*
 * Base class with the same shape as ApiPlugin, except that execute takes no action name and
 * returns nothing. That fits IJupiterService.registerEGApiPlugin, which binds one class to one
 * method name. Subclasses read the Context and IJSContext that updateContext stores.
 */
package com.alibaba.gov.android.api.jupiter.plugin;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

/**
 * 底座给到容器的插件接口
 */
public abstract class EGApiPlugin {

    protected boolean mAlive;

    protected Context mContext;

    protected IJSContext mH5Context;

    public void updateContext(Context acontext, IJSContext jsContext) {
        mContext = acontext;
        mH5Context = jsContext;
    }

    public void onResume() {
        mAlive = false;
    }

    public void onPause() {
        mAlive = false;
    }

    public void onDestroy() {
        mAlive = false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public abstract void execute(JSONObject params, final IJSCallback callback);

}

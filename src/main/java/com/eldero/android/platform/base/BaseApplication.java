package com.eldero.android.platform.base;

import android.app.Application;

import com.fenghj.android.utilslibrary.UtilsInit;

import org.xutils.http.request.HostHttpRequest;
import org.xutils.x;

/**
 * Sets up the utilities (context for the utils library) and xUtils (http, db, view injection,
 * images), its requests sent to the saved host (HostHttpRequest).
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        UtilsInit.init(this);
        x.Ext.init(this);
        HostHttpRequest.register();
    }
}

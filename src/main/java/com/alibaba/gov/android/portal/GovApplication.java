/*
 * Application entry point that runs GovLauncher.init with this Application as soon as it is
 * created.
 */
package com.alibaba.gov.android.portal;

import android.app.Application;

import com.alibaba.gov.android.launch.GovLauncher;

public class GovApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        GovLauncher.init(this);
    }
}

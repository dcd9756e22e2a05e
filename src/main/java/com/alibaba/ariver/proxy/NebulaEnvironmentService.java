/*
 * Answers environment queries with values from the Jupiter host: the global Application, the top
 * Activity and resources drawn from that Application. The app version comes from the package
 * manager. Most other values are fixed constants, empty strings, zero or null, and openUrl does
 * nothing.
 */
package com.alibaba.ariver.proxy;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.res.Resources;

import com.ali.zw.jupiter.Jupiter;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.lang.ref.WeakReference;

public class NebulaEnvironmentService implements RVEnvironmentService {
    @Override
    public Application getApplicationContext() {
        return Jupiter.getGlobalApplication();
    }

    @Override
    public WeakReference<Activity> getTopActivity(){
        return Jupiter.getTopActivity();
    }


    @Override
    public Resources getResources(String s) {
        // The argument is ignored; resources always come from the application context.
        return getApplicationContext().getResources();
    }

    @Override
    public String getProductVersion() {
        try {
            final Application context = this.getApplicationContext();
            // Looks up this app's own package with no extra flags and takes versionName from it.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(this.getApplicationContext().getPackageName(), 0);
            return packageInfo.versionName;
        }catch (Exception e){
            // Any failure is logged and the method returns null instead of throwing.
            RVLogger.e("Ariver","getVersion error!",e);
        }
        return null;
    }

    @Override
    public String getProductId() {
        // Product id and URL-derived app id are returned as empty strings, not null.
        return "";
    }

    @Override
    public String extractAppIdFromUrl(String s) {
        return "";
    }

    @Override
    public String getAppGroup() {
        return "AliApp";
    }

    @Override
    public String getAppName() {
        return "AP";
    }

    @Override
    public int getAppLayoutDirection() {
        return 0;
    }

    @Override
    public String getAppCurrency() {
        return null;
    }

    @Override
    public String getAppRegion() {
        return null;
    }

    @Override
    public String getAppLanguage() {
        return null;
    }

    @Override
    public int getLpid() {
        return 0;
    }

    @Override
    public String getAppExternalStoragePath() {
        return null;
    }

    @Override
    public boolean isBackgroundRunning() {
        return false;
    }

    @Override
    public String convertPlatform(String s) {
        // Maps platform code "1" to "AP" and "2" to "TB"; any other code, including null, gives
        // null.
        if ("1".equals(s)){
            return "AP";
        }else if("2".equals(s)){
            return "TB";
        }
        return null;
    }

    @Override
    public String defaultPlatform() {
        // Matches the value getAppName returns.
        return "AP";
    }

    @Override
    public void openUrl(String s) {

    }
}

/*
 * Runs once at process start. It stores the settings for the xUtils database and turns on WAL when
 * the database opens. It records the package name, installs a default font through ViewPump,
 * switches logging off, starts the JS SDK and creates the cache directories. When the saved
 * preference allows it, it registers for push. Order matters: PACKAGENAME must be set before
 * initCachePath, since every cache path embeds it. The static fields here are set only by onCreate
 * and initCachePath, so they read null before those run.
 */
package com.eldero.android.product.application;

import android.content.Context;
import android.os.Environment;
import androidx.multidex.MultiDex;

import com.fenghj.android.utilslibrary.JLog;
import com.fenghj.android.utilslibrary.SPUtils;
import com.eldero.android.jssdklib.ElderoJSSDK;
import com.eldero.android.platform.base.BaseApplication;
import com.eldero.android.product.R;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.io.File;

import org.xutils.DbManager;

public class MyApplication extends BaseApplication {

    /**
     * Holds only the database settings and is null until onCreate runs.
     */
    public static DbManager.DaoConfig daoConfig;
    public static String SYSTEM_OFFICE_SDCARDPATH;
    public static String SYSTEM_Reader_SDCARDPATH;
    public static String OFFLINE_FILEDOWNLOAD;
    public static String PACKAGENAME;
    public static String SYSTEM_ZIP;

    @Override
    public void onCreate() {
        super.onCreate();
        daoConfig = new DbManager.DaoConfig()
                .setDbName("jmportal.db")
                .setDbVersion(8)
                .setAllowTransaction(true)
                .setDbOpenListener(new DbManager.DbOpenListener() {
                    @Override
                    public void onDbOpened(DbManager db) {//开启WAL模式
                        // WAL lets readers continue while a write is in progress, instead of
                        // blocking on it.
                        db.getDatabase().enableWriteAheadLogging();
                    }
                });

        // initCachePath, called further down, builds every directory path from this value.
        PACKAGENAME = getPackageName();

        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder().setDefaultFontPath("fonts/songtipri.ttf")//设置字体样式
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        //统一设置tag值
        new JLog.Builder()
                .setLogSwitch(false)  // 设置log总开关
                .setGlobalTag("fhj");  // 设置log全局标签

        ElderoJSSDK.initJSSDK(getApplicationContext(), "http://www.gov-services.example/jmopen/");
        initCachePath();
        // The default of true means a fresh install registers for push on its first launch.
        boolean push = (boolean) SPUtils.init().getBoolean("issetting_pushopen", true);
        if (push) {
            XGPushManager.registerPush(getApplicationContext(),
                    new XGIOperateCallback() {
                        @Override
                        public void onSuccess(Object data, int i) {
                            JLog.v("===onSuccess===" + data.toString());
                            // On success the flag becomes true and the token is saved as a string.
                            // onFail sets the flag to false, so later launches skip registration
                            // until something sets the flag back to true.
                            SPUtils.init().put("issetting_pushopen", true);
                            JLog.i("zhh", "XGPushManager===" + data.toString());
                            SPUtils.init().putString("cx_xg_token", data.toString());
                        }

                        @Override
                        public void onFail(Object o, int i, String s) {
                            JLog.v("===onFail===" + s);
                            SPUtils.init().put("issetting_pushopen", false);
                        }
                    });
        }

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        //启用MultiDex
        MultiDex.install(base);
    }

    /**
     * For example, with package p the paths are <external>/Android/data/p/offline plus /download/
     * and /zip/, and the reader path is <external>/Android/data/p/readerload/.
     */
    public static void initCachePath() {
        //缓存路径
        try {
            SYSTEM_OFFICE_SDCARDPATH = Environment.getExternalStorageDirectory() + "/Android/data/" + PACKAGENAME + "/offline";
            SYSTEM_Reader_SDCARDPATH = Environment.getExternalStorageDirectory() + "/Android/data/" + PACKAGENAME + "/readerload/";

        } catch (Exception e) {
            e.printStackTrace();
            // If reading the external storage root throws, the same layout is built under a fixed
            // /mnt/sdcard root.
            SYSTEM_OFFICE_SDCARDPATH = "/mnt/sdcard/Android/data/" + PACKAGENAME + "/offline";
            SYSTEM_Reader_SDCARDPATH = "/mnt/sdcard/Android/data/" + PACKAGENAME + "/readerload/";
        }

        OFFLINE_FILEDOWNLOAD = SYSTEM_OFFICE_SDCARDPATH + "/download/";
        SYSTEM_ZIP = SYSTEM_OFFICE_SDCARDPATH + "/zip/";

        // mkdirs also creates missing parents, so the offline directory appears through its
        // download and zip children.
        File file = new File(OFFLINE_FILEDOWNLOAD);
        if (!file.exists()) {
            file.mkdirs();
        }
        File file1 = new File(SYSTEM_ZIP);
        if (!file1.exists()) {
            file1.mkdirs();
        }
        File file2 = new File(SYSTEM_Reader_SDCARDPATH);
        if (!file2.exists()) {
            file2.mkdirs();
        }
    }
}

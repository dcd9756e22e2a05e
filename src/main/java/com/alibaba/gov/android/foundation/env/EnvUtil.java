/*
 * Stores the selected backend environment as four boolean flags in shared preferences and reads
 * them back. setEnv clears all four flags before setting one, so after it at most one is true;
 * unknown keys change nothing. Release is also the fallback when none of the other three flags is
 * set. isDebug reads the host app's generated BuildConfig.DEBUG by reflection.
 */
package com.alibaba.gov.android.foundation.env;

import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.PackageInfoUtil;
import com.alibaba.gov.android.foundation.utils.SharedPreferencesUtil;

import java.lang.reflect.Field;

/**
 * <p>
 * 环境切换工具类
 * </p>
 */
public class EnvUtil {

    //日常测试环境
    public static final String KEY_TEST = "key_alibaba_gov_env_test";

    //预发布环境
    public static final String KEY_PRE = "key_alibaba_gov_env_pre";

    //正式环境
    public static final String KEY_RELEASE = "key_alibaba_gov_env_release";

    //日常开发环境
    public static final String KEY_DAILY = "key_alibaba_gov_env_daily";


    private static final String TAG = "gov_EnvUtil";


    public static  boolean isPre(){
        return SharedPreferencesUtil.getBoolean(EnvUtil.KEY_PRE, false);
    }

    public static  boolean isRelease(){
        // Example: on a fresh install all flags default to false, so the second clause makes this
        // return true.
        return SharedPreferencesUtil.getBoolean(EnvUtil.KEY_RELEASE, false) || (!isDaily() && !isTest() && !isPre());
    }


    public static boolean isDaily(){
        return SharedPreferencesUtil.getBoolean(EnvUtil.KEY_DAILY, false);
    }

    public static boolean isTest(){
        return SharedPreferencesUtil.getBoolean(EnvUtil.KEY_TEST, false);
    }

    public static void setEnv(String key){

        // A null or unknown key returns here without touching the stored flags.
        if(!(KEY_RELEASE.equals(key)
                || KEY_PRE.equals(key)
                || KEY_DAILY.equals(key)
                || KEY_TEST.equals(key))){
            return;
        }
        // Clearing first keeps an earlier choice from staying true alongside the new one.
        resetEnvStatus();
        SharedPreferencesUtil.putBoolean(key, true);

    }


    private static void resetEnvStatus(){
        SharedPreferencesUtil.putBoolean(KEY_PRE, false);
        SharedPreferencesUtil.putBoolean(KEY_DAILY, false);
        SharedPreferencesUtil.putBoolean(KEY_RELEASE, false);
        SharedPreferencesUtil.putBoolean(KEY_TEST, false);
    }

    public static boolean isDebug() {
        try {
            // The class name is built from the app's package name; if the class or field is
            // missing, the exception is logged and false is returned.
            Class<?> buildConfig = Class.forName(PackageInfoUtil.getPackageName() + ".BuildConfig");
            Field field = buildConfig.getDeclaredField("DEBUG");
            // DEBUG is a static field, so the object passed to getBoolean is ignored.
            return field.getBoolean(new Object());
        } catch (Exception e) {
            GLog.e(TAG, e.getLocalizedMessage(), e);
        }
        return false;
    }

}

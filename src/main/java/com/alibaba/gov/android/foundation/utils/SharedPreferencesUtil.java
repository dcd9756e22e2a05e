package com.alibaba.gov.android.foundation.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.gov.android.foundation.sp.ZlbSpManager;
import com.tencent.mmkv.MMKV;

/**
 * <p>说明: SharedPreferences工具类<br>
 */
public class SharedPreferencesUtil {
    private static final String DEFAULT_SP = "alibaba_gov_android_default_sp";
    private static final String NEW_SP = "new_alibaba_gov_android_default_sp";
    private static ZlbSpManager zlbSpManager;

    /**
     * 初始化
     */
    public static void init(Context context) {
        // 初始化MMKV，并将旧sp中的数据迁移过来
        MMKV.initialize(context);
        // Every static accessor below goes through this field, so init must run first; before it,
        // each call throws NullPointerException.
        zlbSpManager = new ZlbSpManager(NEW_SP);
        // Data under the old store name is brought into the new store so values saved before the
        // switch stay readable.
        zlbSpManager.migrateSpData(context, DEFAULT_SP);
    }

    /**
     * 获得SharedPreferences对象
     *
     * @return SharedPreferences对象
     */
    public static SharedPreferences getSharedPreferences() {
        return zlbSpManager;
    }

    /**
     * An empty or null name returns the shared default store; any other name builds a new manager
     * on each call.
     */
    public static SharedPreferences getSharedPreferences(Context context, String spName) {
        if (TextUtils.isEmpty(spName)) {
            return zlbSpManager;
        }
        ZlbSpManager autoMigrate = new ZlbSpManager(spName);
        // The source and target share one name here, so the store migrates its own older data of
        // the same name.
        autoMigrate.migrateSpData(context, spName);
        return autoMigrate;
    }

    /**
     * 保存字符串
     *
     * @param key key值
     * @param val val值
     */
    public static void putString(String key, String val) {
        // apply writes asynchronously, so a read right after sees the new value but a crash before
        // the write may lose it.
        zlbSpManager.putString(key, val).apply();
    }

    /**
     * 获取字符串
     *
     * @param key      key值
     * @param defValue 默认值
     * @return val值
     */
    public static String getString(String key, String defValue) {
        return zlbSpManager.getString(key, defValue);
    }

    /**
     * 保存int
     *
     * @param key key值
     * @param val val值
     */
    public static void putInt(String key, int val) {
        zlbSpManager.putInt(key, val).apply();
    }

    /**
     * 获取int
     *
     * @param key      key值
     * @param defValue 默认值
     * @return val值
     */
    public static int getInt(String key, int defValue) {
        return zlbSpManager.getInt(key, defValue);
    }

    /**
     * 保存long
     *
     * @param key key值
     * @param val val值
     */
    public static void putLong(String key, long val) {
        zlbSpManager.putLong(key, val).apply();
    }

    /**
     * 获取long
     *
     * @param key      key值
     * @param defValue 默认值
     * @return val
     */
    public static long getLong(String key, long defValue) {
        return zlbSpManager.getLong(key, defValue);

    }

    /**
     * 保存布尔值
     *
     * @param key key值
     * @param val val值
     */
    public static void putBoolean(String key, boolean val) {
        zlbSpManager.putBoolean(key, val).apply();
    }

    /**
     * 获取布尔值
     *
     * @param key      key值
     * @param defValue 默认值
     * @return val值
     */
    public static boolean getBoolean(String key, boolean defValue) {
        return zlbSpManager.getBoolean(key, defValue);
    }

    /**
     * 删除数据
     *
     * @param key key值
     */
    public static void remove(String key) {
        zlbSpManager.remove(key).apply();
    }
}

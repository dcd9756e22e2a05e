/*
 * Reads one string value from the app's manifest meta-data by key. It returns null when the
 * package lookup fails.
 */
package com.eldero.cx.activity.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.LogUtils;

/**
 * @Description 读取AndroidManifest.xml中的<meta-data>信息
 */

public class MetaDataUtil {

    public static String getMetaData(Context context,String keyStr){
        String key = null;
        try {
            // Bundle.getString returns null when the key is absent or maps to a non-string value.
            key = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString(keyStr);
            LogUtils.d("getMetaData"," app key loaded for : "+keyStr);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return key;
    }

}

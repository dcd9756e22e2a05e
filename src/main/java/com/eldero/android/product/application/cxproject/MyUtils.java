/*
 * Static helpers shared across the project: encode a file as Base64 text, format epoch
 * milliseconds as date strings, check whether an app package is installed, launch another app by
 * package name, and load a network image into an ImageView. No method keeps state between calls.
 */
package com.eldero.android.product.application.cxproject;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Base64;
import android.widget.ImageView;

import com.eldero.android.platform.utils.XImageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Description: project 通用方法
 * ===============================
 */
public class MyUtils {
    //转换为base64编码
    public static String fileToBase64(File file) {
        // Returns null when opening or reading fails, since each exception is only printed; the
        // stream is closed in finally either way.
        String base64 = null;
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized by available() and filled with a single read; encoding uses the
            // count that read returned, so an empty file gives an empty string. Base64.DEFAULT
            // breaks the output into lines.
            byte[] bytes = new byte[in.available()];
            int length = in.read(bytes);
            base64 = Base64.encodeToString(bytes, 0, length, Base64.DEFAULT);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return base64;
    }

    /**
     * The month is unpadded, so January gives the year, a hyphen and 1, while December ends in 12;
     * the device's default time zone applies.
     */
    public static String toDateYearMonth(long l) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M");
        return sdf.format(l);
    }

    /**
     * Eight digits: year, then two-digit month and day, in the default time zone.
     */
    public static String datef1(long l) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(l);
    }

    /**
     * False for a null or empty name and when the package manager does not know the package; any
     * found package info means true.
     */
    public static boolean checkAppInstalled(Context context, String pkgName) {
        if (pkgName == null || pkgName.isEmpty()) {
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    //  隐式启动 跳转app
    public static void openApp(Activity context, String packagename) {
        PackageInfo packageinfo = null;
        try {
            packageinfo = context.getPackageManager()
                .getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageinfo == null) {
            return;
        }

        // 创建一个类别为CATEGORY_LAUNCHER的该包名的Intent
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        // Restricts the launcher query to this one package so only its entry activities come back.
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.setPackage(packageinfo.packageName);

        // 通过getPackageManager()的queryIntentActivities方法遍历
        List<ResolveInfo> resolveinfoList = context.getPackageManager()
                .queryIntentActivities(resolveIntent, 0);

        // Takes the first launcher activity found; when none exists, nothing is started.
        ResolveInfo resolveinfo = resolveinfoList.isEmpty() ? null : resolveinfoList.iterator().next();
        if (resolveinfo != null) {
            // packagename = 参数packname
            String packageName = resolveinfo.activityInfo.packageName;
            // 这个就是我们要找的该APP的LAUNCHER的Activity[组织形式：packagename.mainActivityname]
            String className = resolveinfo.activityInfo.name;
            // LAUNCHER Intent
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);

            // setComponent
            ComponentName cn = new ComponentName(packageName, className);
            intent.setComponent(cn);
            // The caller is an Activity, so starting another app's activity needs no new-task
            // flag.
            context.startActivity(intent);
        }
    }

    /**
     * The delegate takes the URL first and the view second; images are center-cropped.
     */
    public static void loadNetImage(ImageView imageView,String imageUrl){
        XImageUtils.loadNetImage(imageUrl,imageView, ImageView.ScaleType.CENTER_CROP);
    }

}

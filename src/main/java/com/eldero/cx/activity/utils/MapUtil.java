package com.eldero.cx.activity.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.amap.api.maps.model.LatLng;

import java.math.BigDecimal;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class MapUtil {

    public static boolean isAppInstalled(Context context, String packName) {
        final PackageManager packageManager = context.getPackageManager();

        // Collects the package name of every installed package and checks membership. A null list
        // leaves the collected names empty, so the result is false.
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<>();
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                packageNames.add(packageInfos.get(i).packageName);
            }
        }

        return packageNames.contains(packName);
    }

    public static void navigateByAmap(Context context, double latitude, double longitude, String destination) {
        if (isAppInstalled(context, "com.autonavi.minimap")) {
            try {
                // Coordinates are converted before they go into the lat and lon parameters; the
                // destination name goes into the URI as given.
                LatLng realLatLng = convertBd09ToGcj02(new LatLng(latitude, longitude));
                Intent intent = Intent.getIntent("androidamap://navi?sourceApplication=" + "&poiname=" + destination + "&lat=" + realLatLng.latitude+"&lon=" + realLatLng.longitude + "&dev=" + 0);
                context.startActivity(intent);
            } catch (URISyntaxException e) {
                Log.e("goError", e.getMessage());
            }
        } else {
            // Falls back to the app store: after the toast, a VIEW intent on a market URI opens
            // the listing for the missing package.
            Toast.makeText(context, "您尚未安装高德地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
            context.startActivity(new Intent("android.intent.action.VIEW", uri));
        }

    }

    public static void navigateByTencent(Context context, double latitude, double longitude, String destination) {
        if (isAppInstalled(context, "com.tencent.map")) {
            try {
                LatLng realLatLng = convertBd09ToGcj02(new LatLng(latitude, longitude));
                Intent intent = Intent.getIntent("qqmap://map/routeplan?type=drive&to=" + destination + "&tocoord=" + realLatLng.latitude + "," + realLatLng.longitude + "&referer=" + "test" );
                context.startActivity(intent); //启动导航
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "您尚未安装腾讯地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.tencent.map");
            context.startActivity(new Intent("android.intent.action.VIEW", uri));
        }
    }

    public static void navigateByBaidu(Context context, double latitude, double longitude, String destination) {
        if (isAppInstalled(context, "com.baidu.BaiduMap")) {
            try {
                // Puts the raw latitude and longitude into the destination parameter. The trailing
                // fragment names the scheme and target package for Intent.getIntent.
                Intent intent = Intent.getIntent("intent://map/direction?" +
                        "destination=latlng:" + latitude + "," + longitude + "|name:" + destination + // 终点
                        "&mode=driving&region=" +
                        "&src=" + "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                context.startActivity(intent); //启动调用
            } catch (URISyntaxException e) {
                Log.e("goError", e.getMessage());
            }
        } else {
            Toast.makeText(context, "您尚未安装百度地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
            context.startActivity(new Intent("android.intent.action.VIEW", uri));
        }
    }

    public static LatLng convertBd09ToGcj02(LatLng latLng) {
        // Removes the fixed offsets, perturbs the point's radius and angle in polar form, then
        // converts back. For example, latitude 0.006 and longitude 0.0065 give x = y = 0 and z =
        // 0, so the result is 0.0, 0.0.
        double x = latLng.longitude - 0.0065;
        double y = latLng.latitude - 0.006;
        // 52.35987755982988 = PI * 3000 / 180
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * 52.35987755982988);
        return new LatLng(roundToSixDecimals(6, z * Math.sin(theta)), roundToSixDecimals(6, z * Math.cos(theta)));
    }

    /**
     * Rounds the value to six decimal places with half-up rounding through BigDecimal; for
     * example, 1.23456789 becomes 1.234568.
     */
    public static double roundToSixDecimals(int scale, double value) {
        java.math.BigDecimal bd = new java.math.BigDecimal(value);
        BigDecimal bigDecimal = bd.setScale(6, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.doubleValue();
    }

}

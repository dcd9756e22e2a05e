/*
 * Stand-in for the AMap 3D map SDK's MapsInitializer (com.amap.api.maps). The served 3dmap 7.7.0 lacks the
 * privacy-consent methods that the app calls (updatePrivacyShow, updatePrivacyAgree, of later versions that no
 * registry serves), so this class takes the served one's place: it keeps the members that the map library's own
 * classes read (getVersion by reflection), with the served defaults, and records the consent.
 */
package com.amap.api.maps;

import android.content.Context;

public final class MapsInitializer {
    public static String sdcardDir = "";
    private static boolean netWorkEnable = true;
    private static boolean loadWorldGridMap = false;
    private static boolean textureViewDestorySync = true;
    private static boolean textureDestroyedRender = false;
    private static boolean textureSizeChangedInvoked = false;
    private static boolean supportRecycleView = true;
    private static ExceptionLogger exceptionLogger;
    private static boolean polyline2Enable = true;
    private static int protocol = 1;
    private static boolean privacyShown;
    private static boolean privacyContained;
    private static boolean privacyAgreed;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContained = isContains;
        privacyShown = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public static String getVersion() {
        return "7.7.0";
    }

    public static boolean getNetWorkEnable() {
        return netWorkEnable;
    }

    public static int getProtocol() {
        return protocol;
    }

    public static boolean isLoadWorldGridMap() {
        return loadWorldGridMap;
    }

    public static boolean getTextureViewDestorySync() {
        return textureViewDestorySync;
    }

    public static boolean getTextureDestroyRender() {
        return textureDestroyedRender;
    }

    public static boolean getTextureSizeChangedInvoked() {
        return textureSizeChangedInvoked;
    }

    public static ExceptionLogger getExceptionLogger() {
        return exceptionLogger;
    }

    public static boolean isSupportRecycleView() {
        return supportRecycleView;
    }

    public static boolean getPolyline2Enable() {
        return polyline2Enable;
    }

    public static void setSupportRecycleView(boolean support) {
        supportRecycleView = support;
    }
}

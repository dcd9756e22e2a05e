/*
 * Keeps the map param and page status listener in static fields, so ZWMapService can pass them to
 * ZWMapActivity without the launch Intent. Each setter replaces the previous value, and nothing
 * here clears them.
 */
package com.alibaba.gov.android.location.helper;

import com.alibaba.gov.android.api.location.MapPageStatusListener;
import com.alibaba.gov.android.api.location.MapParam;

public class MapParamHelper {

    private static MapParam sMapParam;
    private static MapPageStatusListener sMapPageStatusListener;

    public static void setMapParam(MapParam mapParam){
        sMapParam = mapParam;
    }

    public static MapParam getMapParam(){
        return sMapParam;
    }

    public static void setMapPageStatusListener(MapPageStatusListener statusListener){
        sMapPageStatusListener = statusListener;
    }

    public static MapPageStatusListener getMapPageStatusListener(){
        return sMapPageStatusListener;
    }
}

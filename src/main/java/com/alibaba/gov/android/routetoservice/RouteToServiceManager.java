/*
 * Keeps one process-wide registry that maps route strings to service objects, filled by
 * registration and read by route lookup. Registration rejects a route that is empty, has no scheme
 * or fails to parse, and it ignores a route already present, so the first object registered for a
 * route is kept.
 */
package com.alibaba.gov.android.routetoservice;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.gov.android.foundation.utils.GLog;

import java.util.HashMap;
import java.util.Map;

public class RouteToServiceManager {

    private static final String TAG = "RouteToServiceManager";

    private Map<String, Object> mRouteToServiceMap = new HashMap<>();

    private RouteToServiceManager() {

    }

    /**
     * The holder class creates the instance lazily on first call, and JVM class initialization
     * guarantees it is built only once.
     */
    public static RouteToServiceManager getInstance() {
        return Route2ServiceManagerHolder.sInstance;
    }

    private static class Route2ServiceManagerHolder {
        private static RouteToServiceManager sInstance = new RouteToServiceManager();
    }

    public void registerServiceWithRoute(String route, Object object) {
        if (TextUtils.isEmpty(route) || isValidRoute(route)) {
            GLog.e("invalid route: " + route);
            return;
        }
        // A route registered with a null object still counts as present here, so it blocks any
        // later registration for that route.
        if (mRouteToServiceMap.containsKey(route)) {
            GLog.e(TAG, route + " route had register");
            return;
        }
        mRouteToServiceMap.put(route, object);
    }

    public <T> T getServiceByRoute(String route) {
        if (mRouteToServiceMap.get(route) == null){
            GLog.i(TAG, "can not found service for route = " + route);
        }
        // The cast is unchecked, so a wrong T shows up as a ClassCastException where the caller
        // assigns the result.
        return (T) mRouteToServiceMap.get(route);
    }

    // Returns true when the route has no scheme or cannot be parsed
    private boolean isValidRoute(String route) {
        try {
            Uri uri = Uri.parse(route);
            if (TextUtils.isEmpty(uri.getScheme())) {
                return true;
            }
        } catch (Exception e) {
            return true;
        }
        return false;
    }

}

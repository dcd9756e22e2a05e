/*
 * Opens a shared map page on an Activity as configured by a MapParam, with or without a permission
 * request first. It can optionally report the page opening or closing to a MapPageStatusListener.
 * updateMap takes a new MapParam without any Activity.
 */
package com.alibaba.gov.android.api.location;

import android.app.Activity;

public interface IMapService {
    /**
     * 打开共享地图
     */
    void openMap(Activity activity, MapParam mapParam);

    /**
     * 打开共享地图
     *
     * @param listener 地图打开或关闭状态监听器
     */
    void openMap(final Activity activity, final MapParam mapParam, MapPageStatusListener listener);

    /**
     * 打开共享地图
     */
    void openMapWithoutPermissionRequest(Activity activity, MapParam mapParam);

    /**
     * 打开共享地图
     *
     * @param listener 地图打开或关闭状态监听器
     */
    void openMapWithoutPermissionRequest(final Activity activity, final MapParam mapParam,
                                         MapPageStatusListener listener);

    void updateMap(MapParam mapParam);
}

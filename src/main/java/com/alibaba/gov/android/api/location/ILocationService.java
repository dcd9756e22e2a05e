/*
 * Location contract: starts location updates for an ILocationListener, either after a permission
 * request or without one, and stops them. It returns the last location as a pair of strings. It
 * also converts between coordinates and address text, delivering results asynchronously through
 * OnResultListener.
 */
package com.alibaba.gov.android.api.location;

import android.util.Pair;

public interface ILocationService {
    /**
     * 开始定位
     */
    void startLocation(ILocationListener locationListener);

    /**
     * 开始定位，不请求权限
     */
    void startLocationWithoutPermissionRequest(ILocationListener locationListener);

    /**
     * 停止定位
     */
    void stopLocation();

    /**
     * 获取上次定位信息
     */
    Pair<String, String> getLatLon();

    /**
     * 根据经纬度获取地址
     */
    void getReGeocode(double latitude, double longitude, float radius,
                      OnResultListener onResultListener);

    /**
     * 根据地点描述获取经纬度
     *
     * @param context 搜索所在的城市
     */
    void getGeocode(String locationDescription, String context, OnResultListener onResultListener);
}

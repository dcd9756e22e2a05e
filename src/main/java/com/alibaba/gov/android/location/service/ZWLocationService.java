/*
 * Singleton that gets a one-shot device location, forward geocodes an address and reverse geocodes
 * a point through the AMap SDK. startLocation asks the permission service for location permissions
 * and starts the client only on grant; the other start method skips that step. Each fix becomes a
 * map passed to the most recently set listener. When the fix has no error, its coordinates and
 * formatted address are first cached in SharedPreferences and copied into the monitor service's
 * global properties. Each geocode call uses a fresh GeocodeSearch and answers its listener with an
 * empty map when the search throws or finds nothing.
 */
package com.alibaba.gov.android.location.service;

import android.Manifest;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.location.ILocationListener;
import com.alibaba.gov.android.api.location.ILocationService;
import com.alibaba.gov.android.api.location.OnResultListener;
import com.alibaba.gov.android.api.privacy.IPermissionCallback;
import com.alibaba.gov.android.api.privacy.IPermissionService;
import com.alibaba.gov.android.api.zwmonitor.IZWMonitor;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.SharedPreferencesUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

import java.util.HashMap;
import java.util.Map;

/**
 * 高德地图定位能力实现类
 */
public class ZWLocationService implements ILocationService{
    private static final String TAG = "ZWLocationService";

    /**
     * Reassigned by every successful startLocationInternal, so stopLocation acts only on the
     * latest client.
     */
    private AMapLocationClient mLocationClient;
    /**
     * Shared by both start methods; whichever was called last receives every later fix.
     */
    private ILocationListener mLocationListener;

    /**
     * Holder-class idiom: the instance is created on the first getInstance call, and class
     * initialization makes that creation thread-safe.
     */
    private static class ZWLocationServiceHolder {
        private static final ZWLocationService sInstance = new ZWLocationService();
    }

    private ZWLocationService(){}

    // 获取实例 unique
    public static ZWLocationService getInstance() {
        return ZWLocationServiceHolder.sInstance;
    }

    @Override
    public void startLocation(ILocationListener iLocationListener) {
        // Stored before the permission request so the grant callback can deliver fixes to it.
        mLocationListener = iLocationListener;
        requestPermission();
    }

    @Override
    public void startLocationWithoutPermissionRequest(ILocationListener locationListener) {
        mLocationListener = locationListener;
        startLocationInternal();
    }

    @Override
    public void stopLocation() {
        // The client is null until a start has run, and stopping is then a no-op.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    @Override
    public void getGeocode(String address, String city, OnResultListener listener) {
        // On any failure the listener gets an empty map.
        try {
            getGeocodeInternal(address, city, listener);
        } catch (Exception ignore) {
            if (listener != null) {
                listener.onResult(new HashMap<String, String>());
            }
        }

    }

    @Override
    public void getReGeocode(double latitude, double longitude, float radius, OnResultListener listener) {
        // A synchronous failure, such as an AMapException from GeocodeSearch, also ends with an
        // empty map here rather than propagating.
        try {
            getReGeocodeInternal(latitude, longitude, radius, listener);
        } catch (Exception ignore) {
            if (listener != null) {
                listener.onResult(new HashMap<String, String>());
            }
        }

    }


    private void startLocationInternal() {
        try {
            // If the constructor throws, the field keeps its earlier value. A previous client is
            // then reconfigured and restarted, or nothing starts when there was none.
            mLocationClient = new AMapLocationClient(ApplicationAgent.getApplication());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One fix per start; each new location needs another start call.
        locationOption.setOnceLocation(true);
        // Asks the SDK to fill in address fields, which getFormattedAddress and the adCode/aoiName
        // entries read.
        locationOption.setNeedAddress(true);
        if (mLocationClient != null) {
            mLocationClient.setLocationOption(locationOption);
            mLocationClient.startLocation();
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @SuppressWarnings("unchecked")
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // With no listener, the fix is neither cached nor reported.
                    if (mLocationListener != null) {
                        // The cache is updated before the listener runs, so getLatLon inside the
                        // callback already returns this fix.
                        updateLatLon(aMapLocation);
                        Map<String, Object> locationInfoMap = JSONObject.parseObject(aMapLocation.toStr(), Map.class);
                        locationInfoMap.put("adCode",aMapLocation.getAdCode());
                        locationInfoMap.put("aoiName",aMapLocation.getAoiName());
                        // 补充 latitude / longitude 字段
                        if (locationInfoMap.containsKey("lat")) {
                            locationInfoMap.put("latitude", locationInfoMap.get("lat"));
                        }
                        if (locationInfoMap.containsKey("lon")) {
                            locationInfoMap.put("longitude", locationInfoMap.get("lon"));
                        }
                        mLocationListener.onLocationChanged(locationInfoMap);
                    }
                }
            });
        }
    }

    /**
     * 获取缓存的经纬度，first 为纬度，second 为经度
     */
    @Override
    public Pair<String, String> getLatLon() {
        // Values are the String.valueOf text of the cached doubles, for example "30.25". Before
        // any good fix, both default to "0".
        return new Pair<>(SharedPreferencesUtil.getString("current_lat", "0"),
                SharedPreferencesUtil.getString("current_lon", "0"));
    }

    /**
     * 更新当前监测到的经纬度并将数据放入到 SharedPreferences 中
     */
    private void updateLatLon(AMapLocation aMapLocation) {
        // A nonzero error code skips caching, so the stored values stay those of the last
        // successful fix.
        if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
            return;
        }
        double currentLatitude = aMapLocation.getLatitude();
        double currentLongitude = aMapLocation.getLongitude();
        SharedPreferencesUtil.putString("current_lat", String.valueOf(currentLatitude));
        SharedPreferencesUtil.putString("current_lon", String.valueOf(currentLongitude));
        // The address is stored under gd_lbs, and the same text goes to the monitor service.
        String formattedAddress = getFormattedAddress(aMapLocation);
        SharedPreferencesUtil.putString("gd_lbs", formattedAddress);
        //同步到监控服务的全局属性
        IZWMonitor service = (IZWMonitor) ServiceManager.getInstance().
                getService(IZWMonitor.class.getName());
        // The monitor service is optional; without it, only SharedPreferences is updated.
        if (service != null) {
            service.setGlobalProperty("lati", String.valueOf(currentLatitude));
            service.setGlobalProperty("long", String.valueOf(currentLongitude));
            service.setGlobalProperty("gdLbs", formattedAddress);
        }
    }

    /**
     * Joins province, city, district, adCode and street with '#'. For example, "P", "C", "D",
     * "123", "S" gives "P#C#D#123#S". When all five are empty it returns "". If only some are
     * empty, empty ones leave adjacent separators and null ones append the text "null".
     */
    String getFormattedAddress(AMapLocation aMapLocation) {
        if (TextUtils.isEmpty(aMapLocation.getProvince())
                && TextUtils.isEmpty(aMapLocation.getCity())
                && TextUtils.isEmpty(aMapLocation.getDistrict())
                && TextUtils.isEmpty(aMapLocation.getAdCode())
                && TextUtils.isEmpty(aMapLocation.getStreet())) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(aMapLocation.getProvince());
        sb.append("#");
        sb.append(aMapLocation.getCity());
        sb.append("#");
        sb.append(aMapLocation.getDistrict());
        sb.append("#");
        sb.append(aMapLocation.getAdCode());
        sb.append("#");
        sb.append(aMapLocation.getStreet());
        return sb.toString();
    }

    /**
     * With no permission service registered nothing starts. Rationale and rejection are ignored,
     * so in those cases the listener receives no call.
     */
    private void requestPermission() {
        IPermissionService permissionService = (IPermissionService) ServiceManager.getInstance().
                getService(IPermissionService.class.getName());
        if(permissionService != null){
            // The application context is passed, since this service holds no activity.
            permissionService.requestPermissions(ApplicationAgent.getApplication(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                    new IPermissionCallback() {
                        @Override
                        public void onPermissionGranted() {
                            startLocationInternal();
                        }

                        @Override
                        public void shouldShowRational(String reason) {

                        }

                        @Override
                        public void onPermissionReject(String permissions) {

                        }
                    });
        }
    }

    /**
     * 根据输入的地址匹配出最可能的经纬度
     */
    private void getGeocodeInternal(String address, String city, OnResultListener listener) throws AMapException {
        //创建geoCodeSearch对象
        GeocodeSearch geocodeSearch = new GeocodeSearch(ApplicationAgent.getApplication());
        // Only onGeocodeSearched produces a result; the reverse callback just logs. resultCode is
        // not checked; only the result's contents decide.
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override

            public void onRegeocodeSearched(RegeocodeResult result, int resultCode) {
                GLog.i(TAG, "regeocode searched");
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int resultCode) {
                Map<String, String> geoCodeResultMap = new HashMap<>();
                try {
                    if (result != null && result.getGeocodeAddressList() != null
                            && result.getGeocodeAddressList().size() > 0) {
                        // The first candidate is taken as the best match and the rest are ignored.
                        GeocodeAddress address = result.getGeocodeAddressList().get(0);
                        double latitude = address.getLatLonPoint().getLatitude();
                        double longitude = address.getLatLonPoint().getLongitude();
                        String adcode = address.getAdcode();
                        geoCodeResultMap.put("latitude", String.valueOf(latitude));
                        geoCodeResultMap.put("longitude", String.valueOf(longitude));
                        // String.valueOf turns a null adcode into the text "null" rather than
                        // leaving the key out.
                        geoCodeResultMap.put("adcode", String.valueOf(adcode));
                        if (listener != null) {
                            listener.onResult(geoCodeResultMap);
                        }
                        // Returning here keeps the listener from being called a second time below.
                        return;
                    }
                } catch (Exception exception) {
                    // Any partly filled entries are dropped so a failure always yields an empty
                    // map.
                    geoCodeResultMap.clear();
                    GLog.e(exception.getLocalizedMessage());
                }
                if (listener != null) {
                    listener.onResult(geoCodeResultMap);
                }
            }
        });
        //地址与城市作为查询条件
        GeocodeQuery geocodeQuery = new GeocodeQuery(address, city);
        geocodeSearch.getFromLocationNameAsyn(geocodeQuery);// 发起异步地理编码请求
    }

    /**
     * 根据输入的经纬度范围匹配最可能的地址信息
     */
    private void getReGeocodeInternal(double latitude, double longitude, float radius, OnResultListener listener)
            throws AMapException {
        //创建geoCodeSearch对象
        GeocodeSearch geocodeSearch = new GeocodeSearch(ApplicationAgent.getApplication());
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int resultCode) {
                Map<String, String> geoCodeResultMap = new HashMap<>();
                try {
                    // On a failed or empty result, the code falls through to the empty-map
                    // callback below.
                    if (result != null && result.getRegeocodeAddress() != null) {
                        RegeocodeAddress address = result.getRegeocodeAddress();
                        geoCodeResultMap.put("province", address.getProvince());
                        geoCodeResultMap.put("adCode", address.getAdCode());
                        geoCodeResultMap.put("city", address.getCity());
                        geoCodeResultMap.put("cityCode", address.getCityCode());
                        geoCodeResultMap.put("district", address.getDistrict());
                        geoCodeResultMap.put("townCode", address.getTowncode());
                        geoCodeResultMap.put("townShip", address.getTownship());
                        if (listener != null) {
                            listener.onResult(geoCodeResultMap);
                        }
                        return;
                    }
                } catch (Exception exception) {
                    geoCodeResultMap.clear();
                    GLog.e(TAG, exception.getLocalizedMessage());
                }
                if (listener != null) {
                    listener.onResult(geoCodeResultMap);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int i) {
                GLog.i(TAG, "geocode searched");
            }
        });
        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
        // 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火星坐标系还是GPS原生坐标系
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, radius,
                GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);// 发起异步逆地理编码请求
    }
}

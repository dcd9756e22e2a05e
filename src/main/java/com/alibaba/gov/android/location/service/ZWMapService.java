/*
 * Opens the map screen. The param and status listener are stored in MapParamHelper, then
 * ZWMapActivity is started, and it reads both from there. The permission-checked variants open
 * only after location permissions are granted, and toast the callback's text on rationale or
 * rejection. updateMap posts a sticky ZWMapEvent that the open activity consumes to refresh cover
 * views, markers and camera.
 */
package com.alibaba.gov.android.location.service;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.alibaba.gov.android.api.location.IMapService;
import com.alibaba.gov.android.api.location.MapPageStatusListener;
import com.alibaba.gov.android.api.location.MapParam;
import com.alibaba.gov.android.api.privacy.IPermissionCallback;
import com.alibaba.gov.android.api.privacy.IPermissionService;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.location.activity.ZWMapActivity;
import com.alibaba.gov.android.location.event.ZWMapEvent;
import com.alibaba.gov.android.location.helper.MapParamHelper;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 地图相关的服务能力
 */
public class ZWMapService implements IMapService{

    /**
     * Holder-class idiom giving a lazily created, thread-safe singleton.
     */
    private static class ZWMapServiceHolder {
        private static final ZWMapService sZWMapService = new ZWMapService();
    }

    // 获取实例 unique
    public static ZWMapService getInstance() {
        return ZWMapServiceHolder.sZWMapService;
    }


    @Override
    public void openMap(Activity activity, MapParam mapParam) {
        // Passing null replaces any listener stored by an earlier open.
        openMap(activity,mapParam,null);
    }

    @Override
    public void openMap(Activity activity, MapParam mapParam, MapPageStatusListener statusListener) {
        IPermissionService permissionService = (IPermissionService) ServiceManager.getInstance().
                getService(IPermissionService.class.getName());
        // With no permission service registered, the map never opens.
        if(permissionService != null){
            permissionService.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                    new IPermissionCallback() {
                        @Override
                        public void onPermissionGranted() {
                            openMapInternal(activity,mapParam,statusListener);
                        }

                        @Override
                        public void shouldShowRational(String permission) {
                            // The toast shows the text handed over by the permission service.
                            ToastUtil.showToast(permission);
                        }

                        @Override
                        public void onPermissionReject(String permissions) {
                            ToastUtil.showToast(permissions);
                        }
                    });
        }
    }

    @Override
    public void openMapWithoutPermissionRequest(Activity activity, MapParam param) {
        openMapWithoutPermissionRequest(activity,param,null);
    }

    @Override
    public void openMapWithoutPermissionRequest(Activity activity, MapParam param, MapPageStatusListener statusListener) {
        openMapInternal(activity,param,statusListener);
    }

    /**
     * 暂时不支持动态更改style的情况
     *
     * @param mapParam 地图相关参数信息组装对象
     */
    @Override
    public void updateMap(MapParam mapParam) {
        // Sticky posting lets an activity that registers later still receive it. EventBus keeps
        // one sticky event per class, so a newer update replaces an unconsumed older one.
        ZWMapEvent mapEvent = new ZWMapEvent();
        mapEvent.mapParam = mapParam;
        EventBus.getDefault().postSticky(mapEvent);
    }

    private void openMapInternal(Activity activity, MapParam mapParam, MapPageStatusListener listener){
        // Both must be stored before startActivity, because the activity reads them during its
        // setup.
        MapParamHelper.setMapParam(mapParam);
        MapParamHelper.setMapPageStatusListener(listener);
        checkLocationStatus(activity);
    }

    private void checkLocationStatus(Activity activity) {
        openMapWithLocation(activity);
    }

    private void openMapWithLocation(Activity activity) {
        // A null activity launches nothing, though MapParamHelper has already been updated.
        if (activity != null) {
            Intent intent = new Intent();
            // The explicit Intent carries no extras; all configuration travels through
            // MapParamHelper.
            intent.setClass(activity, ZWMapActivity.class);
            activity.startActivity(intent);
        }
    }
}

/*
 * Shows an AMap map screen configured from the MapParam and page status listener kept statically
 * in MapParamHelper. findViews binds the map, the top tip container and the bottom-sheet
 * container. initViews then applies the param in this order: cover views, peek height and markers,
 * location style, and the starting camera position. setListeners forwards location fixes,
 * bottom-sheet movement and back clicks to callbacks held by the param or the listener. Later
 * changes arrive as sticky ZWMapEvent posts on the EventBus; these rebuild the cover views and
 * markers and may refit the camera. The MapView lifecycle calls are mirrored from the activity's
 * own.
 */
package com.alibaba.gov.android.location.activity;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.location.MapParam;
import com.alibaba.gov.android.foundation.base.activity.BaseActivity;
import com.alibaba.gov.android.foundation.utils.ScreenUtil;
import com.alibaba.gov.android.location.R;
import com.alibaba.gov.android.location.event.ZWMapEvent;
import com.alibaba.gov.android.location.helper.MapParamHelper;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZWMapActivity extends BaseActivity {

    private AMap aMap;
    private MapView mMapView;
    private ViewGroup mTipViewContainer;
    private ViewGroup mCoverContainerWithBottomSheet;
    private BottomSheetBehavior mBottomSheetBehavior;
    /**
     * Markers placed by the most recent non-empty addMarker call. The next call removes them
     * before adding new ones, and zoomToSpan reads their current positions.
     */
    private List<Marker> mAddedMarkerList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mMapView is used right after super.onCreate, so findViews must already have bound it by
        // then; otherwise this line throws a NullPointerException. The MapView needs this
        // onCreate, with the saved state, before it draws.
        mMapView.onCreate(savedInstanceState);
        notifyPageCreated();
    }

    /**
     * Tells the static status listener the page exists. Nothing is called when no listener was
     * registered.
     */
    private void notifyPageCreated(){
        if (MapParamHelper.getMapPageStatusListener() != null){
            MapParamHelper.getMapPageStatusListener().loaded(this);
        }
    }

    @Override
    protected String pageTitle() {
        // With no stored param the title is null.
        return MapParamHelper.getMapParam() != null ? MapParamHelper.getMapParam().getPageTitle() : null;
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // addMarker and zoomToSpan iterate this list, so it must be created before any param is
        // applied.
        mAddedMarkerList = new ArrayList<>();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.gov_location_map_with_cover;
    }

    @Override
    protected void findViews() {
        mMapView = findViewById(R.id.location_map);
        aMap = mMapView.getMap();
        mTipViewContainer = findViewById(R.id.location_map_tip_cover_view);
        mCoverContainerWithBottomSheet = findViewById(R.id.zw_map_cover_with_bottom_sheet_container);
        // BottomSheetBehavior.from throws IllegalArgumentException unless the container sits in a
        // CoordinatorLayout with a BottomSheetBehavior set in the layout.
        mBottomSheetBehavior = BottomSheetBehavior.from(mCoverContainerWithBottomSheet);
    }

    @Override
    protected void initViews() {
        // Only the back image stays visible; its click handling is set in setListeners.
        getTitleBar().getBackTextView().setVisibility(View.GONE);
        initViewsInternal(MapParamHelper.getMapParam());
    }


    /**
     * A null param leaves the map with SDK defaults. Location style runs before the camera move,
     * so a minimum zoom set there is kept when changeLatLng only recentres.
     */
    private void initViewsInternal(MapParam mapParam) {
        if(mapParam != null){
            initBottomSheetContainer(mapParam);
            parseMapParam(mapParam);
            initLocationStyle(mapParam);
            moveToInitPosition(mapParam);
        }
    }

    private void moveToInitPosition(MapParam mapParam) {
        // Index 0 is read as latitude and index 1 as longitude. A null array or one shorter than
        // two elements throws here.
        double[] initPositionLatLon = mapParam.getCameraPosition();
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(initPositionLatLon[0],initPositionLatLon[1])));
    }

    private void parseMapParam(MapParam mapParam) {
        // A peek height of 0 counts as unset, leaving the behavior's current peek height and state
        // untouched.
        if (mapParam.getPeekHeight() != 0){
            mBottomSheetBehavior.setPeekHeight(mapParam.getPeekHeight());
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        // Unlike the peek height, hideable is applied on every call, including updates.
        mBottomSheetBehavior.setHideable(mapParam.getHideable());
        addMarker(mapParam.getMarkerParams());
    }

    /**
     * 根据所需需要添加marker信息
     * @param markerParams Marker信息列表
     */
    private void addMarker(List<MapParam.MarkerParam> markerParams){
        // A null or empty list returns before clearing, so an update without markers keeps the
        // markers already on the map.
        if (markerParams == null || markerParams.isEmpty()) {
            return;
        }
        //先将历史添加的markers清空
        for (Marker marker : mAddedMarkerList){
            marker.remove();
        }
        mAddedMarkerList.clear();
        //添加新Markers
        for (MapParam.MarkerParam param : markerParams){
            MarkerOptions markerOptions = new MarkerOptions();
            // Null or empty titles leave the marker untitled instead of setting an empty title.
            if(!TextUtils.isEmpty(param.title)){
                markerOptions.title(param.title);
            }
            if (param.icon != null) {
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(param.icon));
            }
            markerOptions.position(new LatLng(param.latitude, param.longitude));
            // Markers can be dragged, so zoomToSpan may later see positions that differ from the
            // ones given in the param.
            markerOptions.draggable(true);
            Marker marker = aMap.addMarker(markerOptions);
            mAddedMarkerList.add(marker);
        }
    }

    /**
     * 同步MapView生命周期
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * 同步MapView生命周期
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * 同步MapView生命周期
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 同步MapView生命周期
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        if(MapParamHelper.getMapPageStatusListener() != null){
            MapParamHelper.getMapPageStatusListener().destroy(this);
        }

    }

    /**
     * Configures the blue location dot, starts the map's own location updates and enables the
     * location button.
     */
    private void initLocationStyle(MapParam mapParam){
        // 初始化定位蓝点样式类
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 连续定位、且将视角移动到地图中心点，定位蓝点跟随设备移动
        myLocationStyle.myLocationType(2);
        // 设置连续定位模式下的定位间隔，单位毫秒
        myLocationStyle.interval(2592000L);
        // 设置是否显示定位小蓝点
        myLocationStyle.showMyLocation(true);
        // 去掉蓝点周围的圆圈
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        if(mapParam.getLocationIcon() != null){
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(mapParam.getLocationIcon()));
        }
        // Only values above 0 apply, and this is a single camera move to that zoom; the code here
        // does not set a lower bound for later zooming.
        if(mapParam.getMinZoomLevel() > 0){
            aMap.moveCamera(CameraUpdateFactory.zoomTo(mapParam.getMinZoomLevel()));
        }
        // 设置定位蓝点的Style
        aMap.setMyLocationStyle(myLocationStyle);
        // 显示定位蓝点并开始定位
        aMap.setMyLocationEnabled(true);
        UiSettings mUiSettings = aMap.getUiSettings();
        // 是否显示定位按钮
        mUiSettings.setMyLocationButtonEnabled(true);
    }

    /**
     * 缩放地图使所有Marker都在屏幕可视范围中
     */
    private void moveCameraAfterAddMarkers(MapParam mapParam){
        // Called only from updateMap, so the initial open never fits the camera to the markers.
        if (mapParam.needMoveCameraForShowMarkers()) {
            zoomToSpan(mapParam);
        }
    }

    /**
     * 缩放地图使所有Marker都在屏幕可视范围中
     */
    public void zoomToSpan(MapParam mapParam) {
        List<LatLng> latLngList = new ArrayList<>();
        // Only markers with strictly positive latitude and longitude count. For example, (30.2,
        // 120.1) is kept, while (0, 0) or (-33.9, 151.2) is skipped. If nothing is kept, the
        // camera does not move.
        for (Marker marker : mAddedMarkerList){
            if (marker != null) {
                LatLng position = marker.getPosition();
                if (position.latitude > 0 && position.longitude > 0) {
                    latLngList.add(position);
                }
            }
        }
        if(!latLngList.isEmpty()){
            LatLngBounds bounds = getLatLngBounds(latLngList);
            // 50 dp of padding is converted to pixels so the outermost markers are not drawn at
            // the screen edge.
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, ScreenUtil.dp2px(50.0F)));
        }
    }

    /**
     * 获取包含所有marker的矩形区域
     * @param latLngList 当前支持展示的Marker位置点所在集合
     * @return 返回包含所有marker的矩形区域
     */
    private LatLngBounds getLatLngBounds(List<LatLng> latLngList){
        // Each include widens the rectangle to cover the point. A single point yields a zero-size
        // bounds around it.
        LatLngBounds.Builder b = LatLngBounds.builder();
        for (int i = 0; i < latLngList.size(); i++) {
            b = b.include(latLngList.get(i));
        }
        return b.build();
    }


    /**
     * 初始化BottomSheet中展示的view
     * @param mapParam 地图相关参数信息对象
     */
    private void initBottomSheetContainer(MapParam mapParam) {
        // A null view leaves that container's current contents in place. A non-null view replaces
        // all of them.
        View bottomSheetCoverView = mapParam.getMapCoverView();
        View topTipViewContainer = mapParam.getTopTipView();
        if(bottomSheetCoverView != null){
            mCoverContainerWithBottomSheet.removeAllViews();
            // Android's addView throws IllegalStateException for a child that already has a
            // parent, so the view is first detached from wherever it was.
            if(bottomSheetCoverView.getParent() != null){
                ((ViewGroup)bottomSheetCoverView.getParent()).removeView(bottomSheetCoverView);
            }
            mCoverContainerWithBottomSheet.addView(bottomSheetCoverView);
        }
        if(topTipViewContainer != null){
            mTipViewContainer.removeAllViews();
            if(topTipViewContainer.getParent() != null){
                ((ViewGroup)topTipViewContainer.getParent()).removeView(topTipViewContainer);
            }
            mTipViewContainer.addView(topTipViewContainer);
        }
    }

    @Override
    protected void setListeners() {
        // Reads the param from MapParamHelper on each fix. That is the param given to openMap,
        // because updateMap does not store its param there.
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onMyLocationChange(Location location) {
                // Only AMapLocation fixes are reported, since toStr, adCode and aoiName come from
                // that subclass.
                if (location instanceof AMapLocation ) {
                    AMapLocation aMapLocation = (AMapLocation)location;
                    String locationInfoStr = aMapLocation.toStr();
                    MapParam mapParam = MapParamHelper.getMapParam();
                    if(mapParam != null && mapParam.getLocationListener() != null){
                        // The fix's JSON text becomes a mutable map. adCode and aoiName are added,
                        // and lat/lon are copied under latitude/longitude while the original keys
                        // are kept.
                        Map<String, Object> locationInfoMap = JSONObject.parseObject(locationInfoStr, Map.class);
                        locationInfoMap.put("adCode",aMapLocation.getAdCode());
                        locationInfoMap.put("aoiName",aMapLocation.getAoiName());
                        // 补充 latitude / longitude 字段
                        if (locationInfoMap.containsKey("lat")) {
                            locationInfoMap.put("latitude", locationInfoMap.get("lat"));
                        }
                        if (locationInfoMap.containsKey("lon")) {
                            locationInfoMap.put("longitude", locationInfoMap.get("lon"));
                        }
                        mapParam.getLocationListener().onLocationChanged(locationInfoMap);
                    }
                }
            }
        });

        getTitleBar().getBackImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener returning true has handled the click and the page stays open;
                // otherwise the activity finishes.
                if(MapParamHelper.getMapPageStatusListener() != null && MapParamHelper.getMapPageStatusListener().onBackPressed(ZWMapActivity.this)){

                }else {
                    finish();
                }
            }
        });
        // Both callbacks look up the param's BottomSheetCallback on every event and do nothing
        // when it is absent.
        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (MapParamHelper.getMapParam() != null && MapParamHelper.getMapParam().getBottomSheetCallback() != null) {
                    MapParamHelper.getMapParam().getBottomSheetCallback().onStateChanged(bottomSheet,newState);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                if (MapParamHelper.getMapParam() != null && MapParamHelper.getMapParam().getBottomSheetCallback() != null) {
                    MapParamHelper.getMapParam().getBottomSheetCallback().onSlide(bottomSheet,slideOffset);
                }
            }
        });
    }

    /**
     * 更新当前地图的相关信息
     */
    private void updateMap(MapParam mapParam){
        // Unlike the initial setup, this skips the location style and starting position. It refits
        // the camera to the new markers when the param asks for it.
        if(mapParam != null){
            initBottomSheetContainer(mapParam);
            parseMapParam(mapParam);
            moveCameraAfterAddMarkers(mapParam);
        }
    }

    /**
     * Being sticky, an event posted before this activity registered is still delivered on
     * registration, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMapInfoChanged(ZWMapEvent mapEvent){
        if(mapEvent != null){
            // Removing the sticky event stops it from being replayed to the next map activity that
            // registers.
            EventBus.getDefault().removeStickyEvent(mapEvent);
            updateMap(mapEvent.mapParam);
        }
    }

    @Override
    public void onBackPressed() {
        // A listener returning true consumes the back press; with no listener, or a false result,
        // the default handling runs.
        if(MapParamHelper.getMapPageStatusListener() == null){
            super.onBackPressed();
        }else if(!MapParamHelper.getMapPageStatusListener().onBackPressed(this)){
            super.onBackPressed();
        }
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }
}

/*
 * Lets the user pick a place on a map and returns its name and detailed address as an activity
 * result. Location fixes, map taps and search picks move the camera. When the camera stops, the
 * centre is reverse-geocoded and the nearby list is rebuilt from the returned POIs, while a
 * nearby-list pick moves the camera without that refresh. Typing runs a keyword POI search that
 * fills a second list, and picking from it collapses the search and recentres the map. The flags
 * geocodeOnCameraMove and selectedPoi carry intent between these asynchronous callbacks, and
 * confirming returns the nearby list's selected entry.
 */
package com.eldero.cx.activity.module.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.KeyboardUtils;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.adapter.AddressPoiResultAdapter;
import com.eldero.cx.activity.module.adapter.AddressPoiResultAdapter.InfoBean;
import com.eldero.cx.activity.weights.TitleBarView;

import com.eldero.cx.activity.utils.ListUtils;
import com.eldero.cx.activity.utils.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 选择地址
 */

public class PublishSelectAddressActivity extends BaseActivity implements
        AMap.OnMapClickListener,
        GeocodeSearch.OnGeocodeSearchListener,
        PoiSearch.OnPoiSearchListener,
        AMap.OnCameraChangeListener,
        TextWatcher {

    /**
     * Result extra keys: the first carries the selected entry's desc text, the second the POI
     * snippet.
     */
    public static final String TAG_LOCATION_KEY = "tag_location";
    public static final String TAG_LOCATION_DETAIL_KEY = "tag_location_detail";

    /**
     * Request code that callers should match in onActivityResult when they launch through start.
     */
    public static final int REQUEST_CODE_SELECT_ADDRESS = 11002;

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.map_view)
    public MapView mMapView;
    @BindView(R.id.img_relocate)
    public ImageView imgRelocate;
    @BindView(R.id.img_map_location)
    public ImageView mapLocationImg;
    @BindView(R.id.recycler_view)
    public RecyclerView poiNearByRv;
    @BindView(R.id.ed_search_input)
    public EditText searchInput;
    @BindView(R.id.ll_search_input_cover)
    public View searchCover;
    @BindView(R.id.rv_search_tips)
    public RecyclerView seachRv;
    @BindView(R.id.img_clear_input)
    public ImageView imgClearInput;
    @BindView(R.id.fl_search_input)
    public View inputView;
    @BindView(R.id.group_bottom_action)
    public Group bottomAction;
    @BindView(R.id.view_search_top_divider)
    public View viewSearchTopDivider;

    public AMap map;
    public AddressPoiResultAdapter searchAdapter;
    public AddressPoiResultAdapter nearbyAdapter;

    public AMapLocationClient locationClient;
    public AMapLocationClientOption locationOption;

    public GeocodeSearch geocodeSearch;

    // 城市名称
    public String city;
    // 当前高亮的PoiItem
    public PoiItem selectedPoi;

    /**
     * When false, the next camera stop skips reverse geocoding. selectNearbyPoi clears it,
     * location fixes and search picks set it, and onCameraChangeFinish resets it after each check.
     */
    public boolean geocodeOnCameraMove = true;

    // 搜索结果列表的配置项
    public int searchOption = 15;


    // 打开选择地址页面
    public static void start(Activity from) {
        Intent intent = new Intent(from, PublishSelectAddressActivity.class);
        from.startActivityForResult(intent, REQUEST_CODE_SELECT_ADDRESS);
    }


    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int setParentView() {
        return R.layout.activity_publish_select_address;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarHelper.with(this).setDarkFont(false);

        setupTitleBar();

        // 先恢复 SDK 控件状态
        mMapView.onCreate(savedInstanceState);

        // 获取高德AMap对象
        if (map == null) {
            map = mMapView.getMap();
        }
        // 设置缩放层级
        map.moveCamera(CameraUpdateFactory.zoomTo(13));
        // 是否可触发定位并显示定位层
        map.setMyLocationEnabled(false);
        // 地图点击监听
        map.setOnMapClickListener(this);
        // 隐藏定位按钮
        map.getUiSettings().setMyLocationButtonEnabled(false);
        // 设置缩放按钮位置
        map.getUiSettings().setZoomPosition(1);
        // 地理编码和搜索
        initBaseView();
    }

    private void setupTitleBar() {
        titleBar.setCentreTitle("选择地点");
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setRightText("确定");
        // 返回
        titleBar.setLeftClickListener(() -> finish());
        // 确定
        titleBar.setRightTextClickListener(() -> confirmSelection());
    }

    @Override
    public void initListener() {

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 保存地图状态
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The location client exists only after startLocation has built one, hence the null check.
        mMapView.onDestroy();
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    /**
     * The map view gets each lifecycle call right after the activity's own, matching the onCreate
     * and onSaveInstanceState forwarding above.
     */
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * Runs while the camera moves, including during animateCameraTo; collapseSearch does nothing
     * after its first call because it acts only while the cover is hidden.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // 地图移动时收起搜索框
        collapseSearch();
        // 滑动过程中变换位于中心的定位交点的显示图片
        mapLocationImg.setImageResource(R.drawable.clue_publish_locate_icon_move);
    }


    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Camera callbacks can still arrive while the activity is closing, and returning early
        // avoids starting a geocode query then.
        if (isFinishing()) return;
        // 滑动停止后选变换位于中心的定位交点的显示图片
        mapLocationImg.setImageResource(R.drawable.clue_publish_locate_icon);
        LatLng latLngTarget = cameraPosition.target;
        // 地图定位到周边列表选中的点时，不用刷新周边poi
        if (geocodeOnCameraMove) {
            reverseGeocode(latLngTarget.latitude, latLngTarget.longitude);
        }
        // Resetting here limits a skip to this one stop, so later drags and taps refresh the list
        // again.
        geocodeOnCameraMove = true;
    }


    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        if (isFinishing()) return;
        if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
            // Synthetic entry for the camera centre, built from the query point with the formatted
            // address as its snippet; it heads the list only when no search pick is pending.
            PoiItem poiCurrent = new PoiItem("0", regeocodeResult.getRegeocodeQuery().getPoint(), "当前位置", regeocodeResult.getRegeocodeAddress().getFormatAddress());

            List<InfoBean> data = new ArrayList<>();
            List<PoiItem> pois = regeocodeResult.getRegeocodeAddress().getPois();
            // A null POI list is treated as empty, so the synthetic or selected entry is still
            // shown.
            if (pois == null) {
                pois = new ArrayList<>();
            }
            // Position of the pending search pick among the returned POIs, matched by POI id, or
            // -1 if the geocoder did not return it.
            int selectedPosition = -1;
            for (int j = 0, count = pois.size(); j < count; j++) {
                PoiItem poi = pois.get(j);
                if (poi != null) {
                    if (selectedPoi != null && TextUtils.equals(poi.getPoiId(), selectedPoi.getPoiId())) {
                        selectedPosition = j;
                    }
                    // Null POIs are skipped; each entry shows the title, with the snippet as its
                    // description, or the area name when the snippet is empty.
                    data.add(new InfoBean(poi.getTitle(), TextUtils.isEmpty(poi.getSnippet()) ? poi.getAdName() : poi.getSnippet(), poi));
                }
            }
            // A pending search pick always ends up first: if the geocoder returned it, it is moved
            // to the front, otherwise a new entry is inserted there. Example: returned A, B, C
            // with the pick matching B gives B, A, C.
            if (selectedPoi != null) {
                if (selectedPosition >= 0 && selectedPosition < data.size()) {
                    data.add(0, data.remove(selectedPosition));
                } else {
                    data.add(0, new InfoBean(selectedPoi.getTitle(), TextUtils.isEmpty(selectedPoi.getSnippet()) ? selectedPoi.getAdName() : selectedPoi.getSnippet(), selectedPoi));
                }
            } else {
                // With no pending pick, the centre entry goes first; its description is the
                // formatted address, or the area name if that is empty.
                InfoBean item = new InfoBean(poiCurrent.getTitle(), TextUtils.isEmpty(poiCurrent.getSnippet()) ? poiCurrent.getAdName() : poiCurrent.getSnippet(), poiCurrent);
                // 默认第一个是当前位置 title 为空
                item.name = "";
                data.add(0, item);
            }
            // 如果第一条没有设置位置，默认获取当前定位的位置
            if (selectedPoi != null && !ListUtils.isEmpty(data) && TextUtils.isEmpty(data.get(0).desc)) {
                data.get(0).desc = selectedPoi.getAdName();
            }
            // The pick is used up here, so later camera stops build the list around the centre
            // entry again.
            selectedPoi = null;
            nearbyAdapter.setNewData(data);
            // The list may have been scrolled, so it is moved back to show the new first entry.
            scrollToTop();
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        if (isFinishing()) return;
        // A null result or POI list yields an empty list, which still goes through
        // showSearchResults so the divider reflects the empty outcome.
        List<PoiItem> poiItems = poiResult != null ? poiResult.getPois() : null;
        List<InfoBean> data = new ArrayList<>();
        if (poiItems != null) {
            for (PoiItem poi : poiItems) {
                data.add(new InfoBean(poi.getTitle(), TextUtils.isEmpty(poi.getSnippet()) ? poi.getAdName() : poi.getSnippet(), poi));
            }
        }
        // 展示搜索结果
        showSearchResults(data);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap only moves the camera; the camera stop that follows does the reverse geocode,
        // provided the flag is true.
        animateCameraTo(latLng.latitude, latLng.longitude);
    }


    private void initBaseView() {
        // 监听地图状态变化
        map.setOnCameraChangeListener(this);
        // 地理编码和反编码（通过名称获取经纬度和通过经纬度获取地理名称）
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        // 底部的items列表
        poiNearByRv.setLayoutManager(new LinearLayoutManager(this));
        nearbyAdapter = new AddressPoiResultAdapter();
        poiNearByRv.setAdapter(nearbyAdapter);
        // Position 0 is given as the default, matching the entry that onRegeocodeSearched puts
        // first each time it rebuilds the list.
        nearbyAdapter.setDefaultPosition(0);
        nearbyAdapter.setOnSelectChandedListener(this::selectNearbyPoi);
        // 输入框
        seachRv.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new AddressPoiResultAdapter();
        seachRv.setAdapter(searchAdapter);
        searchAdapter.setOnSelectChandedListener(this::selectSearchTip);
        // The search list adapter is given searchOption as its max count, while each query asks
        // for a page of 30.
        searchAdapter.setMaxCount(searchOption);
        // 重新定位
        imgRelocate.setOnClickListener(this);
        // 搜索框的隐藏展示和关闭
        searchCover.setOnClickListener(this);
        imgClearInput.setOnClickListener(this);
        // Every text change reaches afterTextChanged, including the programmatic clears from the
        // clear button and collapseSearch.
        searchInput.addTextChangedListener(this);
        //开始定位
        requestLocation();
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Whitespace-only input counts as empty and clears the result list instead of searching.
        String searchKey = editable.toString().trim();
        if (!TextUtils.isEmpty(searchKey)) {
            searchPoi(searchKey);
        } else {
            clearSearchResults();
        }
    }

    @Override
    public void doOnClick(View v) {
        super.onClick(v);
        // Handles the three views registered in initBaseView by their ids, and any other id takes
        // no action here.
        final int resId = v.getId();
        if (resId == R.id.img_relocate) {
            // 重新定位
            requestLocation();
        } else if (resId == R.id.img_clear_input) {
            // 清空搜索框，并展示默认列表
            searchInput.setText("");
            clearSearchResults();
        } else if (resId == R.id.ll_search_input_cover) {
            // 点击展示搜索框，同时搜索框获取焦点，键盘弹出
            searchCover.setVisibility(View.GONE);
            inputView.setVisibility(View.VISIBLE);
            searchInput.setFocusable(true);
            searchInput.requestFocus();
            KeyboardUtils.showSoftInput(searchInput);
        }
    }


    private void requestLocation() {
        // Below API 23, permissions are granted at install time, so location starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //高于6.0 动态申请权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // The answer arrives in onRequestPermissionsResult under request code 1, which
                // starts location if the permission was granted.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            } else {
                //已有权限，开始定位
                startLocation();
            }
        } else {
            startLocation();
        }
    }

    // 开始定位
    private void startLocation() {
        // Stops any running client first, so a relocate does not leave the previous client
        // running.
        stopLocation();
        try {
            locationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            // If the client cannot be built, location is skipped without a message and the map
            // stays where it is.
            return;
        }
        locationClient.setLocationListener(locationListener);
        locationOption = new AMapLocationClientOption();
        // 定位高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 获取当前位置的地理名称
        locationOption.setNeedAddress(true);
        // 只定位一次
        locationOption.setOnceLocation(true);
        // 不允许模拟位置
        locationOption.setMockEnable(false);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    public AMapLocationListener locationListener = location -> {
        // Only a fix with error code 0 is used; otherwise city keeps its previous value, and
        // keyword search stays blocked while it is empty.
        if (location != null && location.getErrorCode() == 0) {
            city = location.getCity();
            geocodeOnCameraMove = true;
            animateCameraTo(location.getLatitude(), location.getLongitude());
            reverseGeocode(location.getLatitude(), location.getLongitude());
            // The client is stopped after the first good fix, and onDestroy still releases it.
            stopLocation();
        }
    };

    /**
     * 点击item获取地址信息
     */
    private void selectNearbyPoi(InfoBean poiItem) {
        // Items without POI data or coordinates are ignored.
        if (poiItem != null && poiItem.data != null) {
            PoiItem poi = (PoiItem) poiItem.data;
            if (poi.getLatLonPoint() == null) return;
            // Clearing the flag keeps the nearby list and its current selection when the camera
            // arrives, instead of rebuilding the list around the new centre.
            geocodeOnCameraMove = false;
            animateCameraTo(poi.getLatLonPoint().getLatitude(), poi.getLatLonPoint().getLongitude());
        }
    }

    /**
     * @param lat 纬度
     * @param lng 经度
     *            逆地理编码
     */
    private void reverseGeocode(double lat, double lng) {
        LatLonPoint point = new LatLonPoint(lat, lng);
        // The result arrives asynchronously in onRegeocodeSearched, which reads this query's point
        // back to build the centre entry.
        RegeocodeQuery query = new RegeocodeQuery(point, 1000.0F, "autonavi");
        geocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * @param lat 纬度
     * @param lng 经度
     *            地图定位到指定点
     */
    private void animateCameraTo(double lat, double lng) {
        // The move is animated, so the camera callbacks fire and onCameraChangeFinish decides
        // whether to geocode.
        map.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(lat, lng)));
    }

    /**
     * @param search 搜索关键词
     *               根据关键词在当前城市搜索poi
     */
    private void searchPoi(String search) {
        // A city is required before searching; it is set by a location fix or by selectSearchTip.
        if (TextUtils.isEmpty(city)) {
            toastIfResumed(getString(R.string.clue_publish_locate_failed_tip));
            return;
        }
        // No category is given, so only the keyword filters the results, starting from the first
        // page.
        PoiSearch.Query query = new PoiSearch.Query(search, "", city);
        query.setPageSize(30);
        query.setPageNum(0);
        // With the city limit off, matches outside the city may also come back, and with distance
        // sorting off they keep the service's order.
        query.setCityLimit(false);
        query.setDistanceSort(false);

        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * 停止定位
     */
    private void stopLocation() {
        // Does nothing when there is no client or the client is not running.
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stopLocation();
        }
    }

    /**
     * 收起展开的搜索框，恢复默认状态
     *
     * @return true 已收起搜索框  false 搜索框本就未展开
     */
    private boolean collapseSearch() {
        // The cover is GONE only while the search box is expanded, so its visibility serves as the
        // state flag.
        if (searchCover.getVisibility() == View.GONE) {
            searchInput.setText("");
            searchInput.clearFocus();
            KeyboardUtils.hideSoftInput(this);
            clearSearchResults();
            inputView.setVisibility(View.GONE);
            searchInput.setVisibility(View.VISIBLE);
            bottomAction.setVisibility(View.VISIBLE);
            searchCover.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    private void clearSearchResults() {
        showSearchResults(null);
    }


    /**
     * 点击搜索框中的选项事件
     */
    private void selectSearchTip(InfoBean item) {
        if (isFinishing()) return;
        if (item != null && item.data != null) {
            PoiItem poi = (PoiItem) item.data;
            if (poi.getLatLonPoint() == null) return;
            collapseSearch();
            if (TextUtils.isEmpty(city)) {
                city = poi.getCityName();
            }
            // Stored so the geocode on the coming camera stop puts this POI first in the nearby
            // list; setting the flag true makes that geocode run even if a nearby-list pick had
            // cleared it.
            selectedPoi = poi;
            geocodeOnCameraMove = true;
            animateCameraTo(poi.getLatLonPoint().getLatitude(), poi.getLatLonPoint().getLongitude());
        }
    }


    /**
     * 确定按钮的点击事件
     */
    private void confirmSelection() {
        // Confirmation uses the nearby list's selected entry, not the map centre or the search
        // list.
        InfoBean item = nearbyAdapter.getSelectedItem();
        if (item != null && item.data != null) {
            PoiItem poi = (PoiItem) item.data;
            // 地址描述为空时提示不可选
            String location = TextUtils.isEmpty(poi.getSnippet()) ? poi.getAdName() : poi.getSnippet();
            if (TextUtils.isEmpty(location)) {
                toastIfResumed(getString(R.string.clue_publish_choose_location_error_tip));
            } else {
                // 返回地点名称及详细地址
                Intent result = new Intent();
                // The returned name is the entry's desc, so for the centre entry it is the
                // formatted address; the detail extra is the raw snippet and may be empty when
                // only the area name passed the check.
                result.putExtra(TAG_LOCATION_KEY, item.desc);
                result.putExtra(TAG_LOCATION_DETAIL_KEY, poi.getSnippet());
                setResult(Activity.RESULT_OK, result);
                finish();
            }
        } else {
            toastIfResumed(getString(R.string.clue_publish_choose_location_error_tip));
        }
    }

    /**
     * 展示输入框的查询结果
     */
    private void showSearchResults(List<InfoBean> data) {
        // noValidResult means text is present but nothing was found. The divider hides only when
        // the list and the box are both empty: typed text with zero results keeps it visible,
        // while clearing the box with null data hides it.
        boolean noValidResult = !TextUtils.isEmpty(searchInput.getText().toString()) && ListUtils.isEmpty(data);
        viewSearchTopDivider.setVisibility(ListUtils.isEmpty(data) && !noValidResult ? View.GONE : View.VISIBLE);
        searchAdapter.setNewData(data);
    }

    /**
     * 周边地址的列表滚动到顶部
     */
    private void scrollToTop() {
        // The cast holds because initBaseView installs a LinearLayoutManager on this list.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) poiNearByRv.getLayoutManager();
        linearLayoutManager.scrollToPositionWithOffset(0, 0);
    }

    /**
     * Android 6.0权限的适配
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case 1:
                // 0 is PackageManager.PERMISSION_GRANTED, and request code 1 matches the request
                // made in requestLocation.
                if (grantResults[0] == 0) {
                    startLocation();
                } else {
                    toastIfResumed("您禁止了定位权限，导致定位功能不可用，您可以选择使用时手动开启");
                }
                break;
            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}

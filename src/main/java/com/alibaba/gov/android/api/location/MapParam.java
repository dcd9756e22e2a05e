/*
 * Carries the settings for a map page: camera, markers, overlay views, location listener and icon,
 * zoom limit, page title and bottom-sheet behaviour. Only MapParamBuilder sets the fields. It
 * creates one MapParam when constructed and writes each call straight into it, so build() returns
 * that same object and later builder calls still change it. Fields never set keep Java defaults:
 * null references, 0 for ints and false for booleans.
 */
package com.alibaba.gov.android.api.location;

import android.graphics.Bitmap;
import android.view.View;

import java.util.List;

public class MapParam {
    /**
     * Null unless setCameraPosition was called; otherwise two elements, with the first argument at
     * index 0 and the second at index 1.
     */
    private double[] mCameraPosition;
    private boolean mNeedMoveCamera;
    private View mMapCoverView;
    private View mTopTipView;
    private ILocationListener mLocationListener;
    private List<MarkerParam> mMarkerParams;
    private Bitmap mLocationIcon;
    /**
     * 0 when minZoomLevel was never called.
     */
    private int mMinZoomLevel;
    /**
     * 0 when peekHeight was never called.
     */
    private int mPeekHeight;
    private String mPageTitle;
    private boolean mHideable;
    private IBottomSheetCallback mBottomSheetCallback;

    public int getMinZoomLevel() {
        return mMinZoomLevel;
    }

    public View getMapCoverView() {
        return mMapCoverView;
    }

    public View getTopTipView() {
        return mTopTipView;
    }

    public ILocationListener getLocationListener() {
        return mLocationListener;
    }

    public List<MarkerParam> getMarkerParams() {
        return mMarkerParams;
    }

    public Bitmap getLocationIcon() {
        return mLocationIcon;
    }

    public int getPeekHeight() {
        return mPeekHeight;
    }

    public String getPageTitle() {
        return mPageTitle;
    }

    public IBottomSheetCallback getBottomSheetCallback() {
        return mBottomSheetCallback;
    }

    public boolean getHideable() {
        return mHideable;
    }

    /**
     * Returns the stored array itself, so writing into it changes this MapParam.
     */
    public double[] getCameraPosition() {
        return mCameraPosition;
    }

    /**
     * Reads the flag set by needMoveCameraToShowMarkers; false when it was never set.
     */
    public boolean needMoveCameraForShowMarkers() {
        return mNeedMoveCamera;
    }

    public static class MapParamBuilder {
        private MapParam mMapParam;

        public MapParamBuilder() {
            mMapParam = new MapParam();
        }

        public MapParam build() {
            return mMapParam;
        }

        public MapParamBuilder mapCoverView(View view) {
            mMapParam.mMapCoverView = view;
            return this;
        }

        public MapParamBuilder topTipView(View view) {
            mMapParam.mTopTipView = view;
            return this;
        }

        public MapParamBuilder locationListener(ILocationListener listener) {
            mMapParam.mLocationListener = listener;
            return this;
        }

        /**
         * Keeps the given list reference, so later changes to that list show up in the MapParam.
         */
        public MapParamBuilder markerOptions(List<MarkerParam> markerOptions) {
            mMapParam.mMarkerParams = markerOptions;
            return this;
        }

        public MapParamBuilder locationIcon(Bitmap locationIcon) {
            mMapParam.mLocationIcon = locationIcon;
            return this;
        }

        public MapParamBuilder minZoomLevel(int minZoomLevel) {
            mMapParam.mMinZoomLevel = minZoomLevel;
            return this;
        }

        public MapParamBuilder peekHeight(int peekHeight) {
            mMapParam.mPeekHeight = peekHeight;
            return this;
        }

        public MapParamBuilder pageTitle(String pageTitle) {
            mMapParam.mPageTitle = pageTitle;
            return this;
        }

        public MapParamBuilder setHideable(boolean hideable) {
            mMapParam.mHideable = hideable;
            return this;
        }

        public MapParamBuilder setBottomSheetCallback(IBottomSheetCallback callback) {
            mMapParam.mBottomSheetCallback = callback;
            return this;
        }

        public MapParamBuilder needMoveCameraToShowMarkers(boolean needMoveCamera) {
            mMapParam.mNeedMoveCamera = needMoveCamera;
            return this;
        }

        /**
         * Allocates a fresh array on each call, so an array returned earlier by getCameraPosition
         * is not changed. For example, setCameraPosition(30.2, 120.1) stores {30.2, 120.1}.
         */
        public MapParamBuilder setCameraPosition(double lat, double lng) {
            mMapParam.mCameraPosition = new double[2];
            mMapParam.mCameraPosition[0] = lat;
            mMapParam.mCameraPosition[1] = lng;
            return this;
        }
    }

    /**
     * Mutable marker description with public fields; coordinates default to 0.0, and title,
     * snippet and icon default to null when not assigned.
     */
    public static class MarkerParam {

        /**
         * 纬度
         */
        public double latitude;

        /**
         * 经度
         */
        public double longitude;

        /**
         * 标题
         */
        public String title;

        /**
         * 标题下文字
         */
        public String snippet;

        /**
         * marker图标的bitmap
         */
        public Bitmap icon;

        public MarkerParam() {
        }
    }
}

package com.alibaba.gov.android.foundation.utils;

import android.content.Context;
import android.location.LocationManager;

/**
 * Whether the device's location service is on.
 */
public class LocationUtil {

    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}

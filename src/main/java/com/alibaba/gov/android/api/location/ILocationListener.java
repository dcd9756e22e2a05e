/*
 * Receives location updates as maps, and changes in whether location services are enabled.
 */
package com.alibaba.gov.android.api.location;

import java.util.Map;

public interface ILocationListener {
    void onLocationChanged(Map<String, Object> location);
    void onLocationServicesStatusChanged(boolean isEnable);
}

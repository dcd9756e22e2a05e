package com.alibaba.gov.android.location.event;

import com.alibaba.gov.android.api.location.MapParam;

/**
 * Sticky event that hands the map page the parameters of an openMap call.
 */
public class ZWMapEvent {
    public MapParam mapParam;
}

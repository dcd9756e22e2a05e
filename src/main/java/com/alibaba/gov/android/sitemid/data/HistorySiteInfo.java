package com.alibaba.gov.android.sitemid.data;

/**
 * A history entry: the names of a saved site path, joined by spaces.
 */
public class HistorySiteInfo {
    public String name;
}

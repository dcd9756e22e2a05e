package com.scwang.smartrefresh.layout.api;

/** Stand-in for SmartRefreshLayout (not served): a pull-down header. */
public interface RefreshHeader {
}

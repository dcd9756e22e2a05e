package com.alibaba.gov.android.foundation.monitor;

/**
 * <p>Description: 页面监控组件</p>
 */
public interface IPageMonitor {

}

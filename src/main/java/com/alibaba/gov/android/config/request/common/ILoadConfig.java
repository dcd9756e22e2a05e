/*
 * Starts loading a config; it takes nothing and returns nothing.
 */
package com.alibaba.gov.android.config.request.common;


public interface ILoadConfig {
    void loadConfig();
}

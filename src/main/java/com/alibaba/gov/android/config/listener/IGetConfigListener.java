/*
 * Told the key of a config once that config has been obtained.
 */
package com.alibaba.gov.android.config.listener;


public interface IGetConfigListener {
    void onConfigGet(String configKey);
}

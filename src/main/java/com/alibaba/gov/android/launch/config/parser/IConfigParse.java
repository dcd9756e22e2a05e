/*
 * Declares a config parser that receives the application in init and does its parsing in
 * parseConfig.
 */
package com.alibaba.gov.android.launch.config.parser;

import android.app.Application;

public interface IConfigParse {
    void init(Application application);
    void parseConfig();
}

/*
 * Runs the launch-time config parsers in a fixed order and calls init, then parseConfig, on each
 * one against the same Application.
 */
package com.alibaba.gov.android.launch.config.common;

import android.app.Application;

import com.alibaba.gov.android.launch.config.parser.GlobalConfigParse;
import com.alibaba.gov.android.launch.config.parser.IConfigParse;
import com.alibaba.gov.android.launch.config.parser.MetaDataParse;
import com.alibaba.gov.android.launch.config.parser.ModuleConfigParse;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>说明: 解析工具类<br>
 */
public class ConfigParseUtil {
    /**
     * 解析项目配置
     */
    public static void parseProjectConfig(Application application) {
        for (IConfigParse iConfigParse : getAllConfig()) {
            iConfigParse.init(application);
            iConfigParse.parseConfig();
        }
    }

    /**
     * 获取所有的配置项
     */
    private static List<IConfigParse> getAllConfig() {
        List<IConfigParse> configList = new ArrayList<>();
        // MetaDataParse must run first because it fills MetaDataInfo, and the global and module
        // parsers read MetaDataInfo and skip their work while it is null.
        configList.add(new MetaDataParse());
        configList.add(new GlobalConfigParse());
        configList.add(new ModuleConfigParse());
        return configList;
    }
}

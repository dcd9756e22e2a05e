/*
 * Holds the manifest meta-data Bundle in a static field so later readers can reuse it. The field
 * stays null until setMetaData is called.
 */
package com.alibaba.gov.android.launch.config.data;

import android.os.Bundle;

/**
 * <p>说明: 存放AndroidManifest中的metaData信息 <br>
 * 可以直接获取，无需重新获取<br>
 */
public class MetaDataInfo {
    private static Bundle sMetaData;

    public static void setMetaData(Bundle metaData) {
        sMetaData = metaData;
    }

    public static Bundle getMetaData() {
        return sMetaData;
    }
}

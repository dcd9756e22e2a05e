package com.alibaba.android.tesseract.sdk.datamodel.imp;

import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;

/**
 * Stand-in for the Ultron data model SDK, which no registry serves: only the members the project calls.
 * A page response is {"success":true,"data":{"global":{..},"components":[..]}}; each component is
 * {"key","tag","type","position","fields":{..},"events":{trigger:[{"type","fields"}]},"hasMore","template":{"name","version","url"}}.
 */
public class ParseModule {
    public static String getComponentPosition(IDMComponent component) {
        return component.getData() == null ? null : component.getData().getString("position");
    }
}

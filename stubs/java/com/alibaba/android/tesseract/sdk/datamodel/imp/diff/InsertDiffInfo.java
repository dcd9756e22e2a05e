package com.alibaba.android.tesseract.sdk.datamodel.imp.diff;

import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Ultron data model SDK, which no registry serves: only the members the project calls.
 * A page response is {"success":true,"data":{"global":{..},"components":[..]}}; each component is
 * {"key","tag","type","position","fields":{..},"events":{trigger:[{"type","fields"}]},"hasMore","template":{"name","version","url"}}.
 */
public class InsertDiffInfo extends ComponentDiffInfo {
    private IDMComponent position;
    private final List<IDMComponent> components = new ArrayList<>();

    public IDMComponent getPosition() {
        return position;
    }

    public List<IDMComponent> getComponents() {
        return components;
    }
}

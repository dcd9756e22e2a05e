package com.alibaba.android.tesseract.sdk.common.model;

import com.alibaba.android.tesseract.sdk.message.MessageChannel;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Ultron data model SDK, which no registry serves: only the members the project calls.
 * A page response is {"success":true,"data":{"global":{..},"components":[..]}}; each component is
 * {"key","tag","type","position","fields":{..},"events":{trigger:[{"type","fields"}]},"hasMore","template":{"name","version","url"}}.
 */
public interface IDMComponent {
    String getKey();

    String getTag();

    String getType();

    int getStatus();

    JSONObject getData();

    JSONObject getFields();

    Map<String, List<IDMEvent>> getEventMap();

    boolean hasMore();

    void updateModifiedCount();

    int getModifiedCount();

    void record();

    void rollBack();

    MessageChannel getMessageChannel();
}

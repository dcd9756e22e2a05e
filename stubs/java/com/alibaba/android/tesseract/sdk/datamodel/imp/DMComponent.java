package com.alibaba.android.tesseract.sdk.datamodel.imp;

import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;
import com.alibaba.android.tesseract.sdk.common.model.IDMEvent;
import com.alibaba.android.tesseract.sdk.message.MessageChannel;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Ultron data model SDK, which no registry serves: only the members the project calls.
 * A page response is {"success":true,"data":{"global":{..},"components":[..]}}; each component is
 * {"key","tag","type","position","fields":{..},"events":{trigger:[{"type","fields"}]},"hasMore","template":{"name","version","url"}}.
 */
public class DMComponent implements IDMComponent {
    private final JSONObject data;
    private final Map<String, List<IDMEvent>> eventMap = new HashMap<>();
    private final MessageChannel messageChannel = new MessageChannel();
    private JSONObject recorded;
    private int modifiedCount;

    public DMComponent(JSONObject data) {
        this.data = data;
        if (data.getJSONObject("fields") == null) {
            data.put("fields", new JSONObject());
        }
        JSONObject events = data.getJSONObject("events");
        if (events != null) {
            for (String trigger : events.keySet()) {
                List<IDMEvent> list = new ArrayList<>();
                JSONArray array = events.getJSONArray(trigger);
                for (int i = 0; array != null && i < array.size(); i++) {
                    JSONObject event = array.getJSONObject(i);
                    list.add(new DMEvent(event.getString("type"), event.getJSONObject("fields"), null));
                }
                eventMap.put(trigger, list);
            }
        }
    }

    @Override
    public String getKey() {
        return data.getString("key");
    }

    @Override
    public String getTag() {
        return data.getString("tag");
    }

    @Override
    public String getType() {
        return data.getString("type");
    }

    @Override
    public int getStatus() {
        return data.getIntValue("status");
    }

    @Override
    public JSONObject getData() {
        return data;
    }

    @Override
    public JSONObject getFields() {
        return data.getJSONObject("fields");
    }

    @Override
    public Map<String, List<IDMEvent>> getEventMap() {
        return eventMap;
    }

    @Override
    public boolean hasMore() {
        return data.getBooleanValue("hasMore");
    }

    @Override
    public void updateModifiedCount() {
        modifiedCount++;
    }

    @Override
    public int getModifiedCount() {
        return modifiedCount;
    }

    @Override
    public void record() {
        recorded = (JSONObject) getFields().clone();
    }

    @Override
    public void rollBack() {
        if (recorded != null) {
            data.put("fields", recorded);
        }
    }

    @Override
    public MessageChannel getMessageChannel() {
        return messageChannel;
    }

    public JSONObject toJsonInfo() {
        return data;
    }
}

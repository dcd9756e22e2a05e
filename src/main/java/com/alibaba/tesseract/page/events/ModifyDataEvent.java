/*
 * Message posted on EventBus to change one field of page data. tag carries the DX biz type,
 * fieldId the target field and value a JSON payload, while refreshAfterModity tells the receiver
 * whether to re-render afterwards. The flag defaults to true; the scroll-end handler sets it false
 * and the props handler sets it true.
 */
package com.alibaba.tesseract.page.events;

import com.alibaba.fastjson.JSONObject;

public class ModifyDataEvent {

    private String tag;
    private String mFieldId;
    private JSONObject mValue;

    private boolean refreshAfterModity = true;

    public ModifyDataEvent(String tag, String fieldId, JSONObject value) {
        this.tag = tag;
        this.mFieldId = fieldId;
        this.mValue = value;
    }

    public String getTag() {
        return tag;
    }

    public String getFieldId() {
        return mFieldId;
    }

    public boolean isRefreshAfterModity() {
        return refreshAfterModity;
    }

    public void setRefreshAfterModity(boolean refreshAfterModity) {
        this.refreshAfterModity = refreshAfterModity;
    }

    public void setFieldId(String mFieldId) {
        this.mFieldId = mFieldId;
    }

    public JSONObject getValue() {
        return mValue;
    }

    public void setValue(JSONObject mValue) {
        this.mValue = mValue;
    }
}

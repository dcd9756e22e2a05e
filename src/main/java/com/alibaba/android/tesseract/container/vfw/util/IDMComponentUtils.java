/*
 * Returns the "listener" JSON object from a component's fields, or null when the component or its
 * fields are null.
 */
package com.alibaba.android.tesseract.container.vfw.util;

import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;
import com.alibaba.fastjson.JSONObject;

public class IDMComponentUtils {
    public static JSONObject getListener(IDMComponent component) {
        if (component != null && component.getFields() != null) {
            return component.getFields().getJSONObject("listener");
        }
        return null;
    }
}

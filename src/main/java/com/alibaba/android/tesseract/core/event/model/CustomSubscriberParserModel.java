/*
 * Holds a parser type string, the tesseract instance given at construction, and a mutable map of
 * custom values filled by addCustomValue and read via getCustomValue or the live map.
 */
package com.alibaba.android.tesseract.core.event.model;

import android.text.TextUtils;

import com.alibaba.android.tesseract.core.instance.ITesseractInstance;

import java.util.HashMap;
import java.util.Map;

public class CustomSubscriberParserModel {

    Map<String, Object> customMap = new HashMap<>();
    String type;
    ITesseractInstance mInstance;

    public CustomSubscriberParserModel(ITesseractInstance tesseract) {
        this.mInstance = tesseract;
    }

    public ITesseractInstance getTesseractCore() {
        return this.mInstance;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Map<String, Object> getCustomMap() {
        return customMap;
    }

    /**
     * Null or empty keys are dropped silently; null values are stored, and a repeated key replaces
     * the earlier value.
     */
    public void addCustomValue(String key, Object value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        this.customMap.put(key, value);
    }

    /**
     * Unchecked cast: a missing key returns null, and a wrong T only fails where the caller uses
     * the result.
     */
    public <T> T getCustomValue(String key) {
        return (T) this.customMap.get(key);
    }
}

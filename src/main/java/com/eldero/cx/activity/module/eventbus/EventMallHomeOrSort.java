package com.eldero.cx.activity.module.eventbus;

/**
 * Posted to open a mall category, carrying the banner's key id.
 */
public class EventMallHomeOrSort {
    public String keyId;

    public EventMallHomeOrSort(String keyId) {
        this.keyId = keyId;
    }

    public String getKeyId() {
        return keyId;
    }
}

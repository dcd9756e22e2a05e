package com.alibaba.gov.android.foundation.event;

/**
 * An event on the EventBus: its type and data.
 */
public class CommonEvent {
    private final String type;
    private final Object data;

    public CommonEvent(String type, Object data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}

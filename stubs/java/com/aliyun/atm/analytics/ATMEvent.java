package com.aliyun.atm.analytics;

import java.util.Map;

/** Stand-in for the Aliyun ATM analytics SDK, which no registry serves: only the members the project calls; it records the settings it is given and sends nothing. */
public class ATMEvent {
    private int eventId;
    private String page;
    private String eventCode;
    private Map eventArgs;

    public ATMEvent() {
    }

    public ATMEvent(int eventId, String page, String eventCode, Map<String, String> eventArgs) {
        this.eventId = eventId;
        this.page = page;
        this.eventCode = eventCode;
        this.eventArgs = eventArgs;
    }

    public void setEventArgs(Map eventArgs) {
        this.eventArgs = eventArgs;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setPage(String page) {
        this.page = page;
    }
}

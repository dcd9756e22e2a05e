package com.eldero.cx.activity.module.eventbus;

/**
 * Posted after an address is added, edited or deleted; the address lists reload when refresh is set.
 */
public class EventAddress {
    public boolean refresh;

    public EventAddress(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}

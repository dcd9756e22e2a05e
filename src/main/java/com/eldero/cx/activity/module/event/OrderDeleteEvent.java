package com.eldero.cx.activity.module.event;

/**
 * Posted when an order was deleted; order lists reload.
 */
public class OrderDeleteEvent {

    private final boolean refresh;

    public OrderDeleteEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public boolean isSuccess() {
        return refresh;
    }
}

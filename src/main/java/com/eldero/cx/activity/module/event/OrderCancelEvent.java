package com.eldero.cx.activity.module.event;

/**
 * Posted when an order was cancelled; order lists reload.
 */
public class OrderCancelEvent {

    private final boolean refresh;

    public OrderCancelEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public boolean isSuccess() {
        return refresh;
    }
}

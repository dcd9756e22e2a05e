package com.eldero.cx.activity.module.event;

/**
 * Posted when an order was paid; order lists reload.
 */
public class OrderPaidEvent {

    private final boolean refresh;

    public OrderPaidEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public boolean isSuccess() {
        return refresh;
    }
}

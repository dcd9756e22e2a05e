package com.eldero.cx.activity.module.event;

/**
 * Posted by the review screen once an order was reviewed; order lists reload.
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

package com.eldero.cx.activity.module.event;

/**
 * Posted when an after-sale request was cancelled; order lists reload.
 */
public class OrderCancelEvent2 {

    private final boolean refresh;

    public OrderCancelEvent2(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public boolean isSuccess() {
        return refresh;
    }
}

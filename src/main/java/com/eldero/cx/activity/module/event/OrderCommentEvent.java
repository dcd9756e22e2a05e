package com.eldero.cx.activity.module.event;

/**
 * Posted by the payment screen once an order was paid; order lists reload.
 */
public class OrderCommentEvent {

    private final boolean refresh;

    public OrderCommentEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public boolean isSuccess() {
        return refresh;
    }
}

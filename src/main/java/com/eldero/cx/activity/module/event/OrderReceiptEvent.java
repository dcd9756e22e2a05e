package com.eldero.cx.activity.module.event;

/**
 * Posted when the receipt of an order was confirmed.
 */
public class OrderReceiptEvent {

    private final boolean refresh;

    public OrderReceiptEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}

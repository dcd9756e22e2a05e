package com.eldero.cx.activity.module.event;

/**
 * Posted when an order changed; order lists reload.
 */
public class OrderChangedEvent {

    private final boolean refresh;

    public OrderChangedEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}

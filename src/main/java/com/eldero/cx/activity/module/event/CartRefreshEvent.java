package com.eldero.cx.activity.module.event;

/**
 * Posted when the cart changed; the cart pages reload.
 */
public class CartRefreshEvent {

    private final boolean refresh;

    public CartRefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public boolean shouldRefresh() {
        return refresh;
    }
}

package com.eldero.cx.activity.module.event;

/**
 * Posted when goods were put into the cart.
 */
public class CartAddedEvent {

    private final boolean refresh;

    public CartAddedEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean shouldRefresh() {
        return refresh;
    }
}

package com.eldero.cx.activity.module.event;

/**
 * Posted when a delivery address was added, edited or removed.
 */
public class AddressChangedEvent {

    private final boolean refresh;

    public AddressChangedEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}

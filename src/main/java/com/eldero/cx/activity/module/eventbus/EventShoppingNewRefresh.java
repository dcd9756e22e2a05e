/*
 * Mutable holder of one refresh flag, set at construction and replaceable through setRefresh.
 */
package com.eldero.cx.activity.module.eventbus;

public class EventShoppingNewRefresh {
    private boolean isRefresh;

    public EventShoppingNewRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}

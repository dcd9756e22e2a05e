/*
 * Wraps a single boolean afterSale flag, fixed by the constructor and changeable through its
 * public field or setter.
 */
package com.eldero.cx.activity.module.eventbus;

public class EventMallAfter {
    public boolean afterSale;

    public EventMallAfter(boolean afterSale) {
        this.afterSale = afterSale;
    }

    public boolean isAfterSale() {
        return afterSale;
    }

    public void setAfterSale(boolean afterSale) {
        this.afterSale = afterSale;
    }
}

/*
 * Holds a single boolean orderDelete flag passed to the constructor, with an is-getter and a
 * setter over the same public field.
 */
package com.eldero.cx.activity.module.eventbus;

public class EventMallOrderDelete {
    public boolean orderDelete;

    public EventMallOrderDelete(boolean orderDelete) {
        this.orderDelete = orderDelete;
    }

    public boolean isOrderDelete() {
        return orderDelete;
    }

    public void setOrderDelete(boolean orderDelete) {
        this.orderDelete = orderDelete;
    }
}

/*
 * Holds a single boolean orderCancel flag set by the constructor, readable with isOrderCancel and
 * replaceable with setOrderCancel.
 */
package com.eldero.cx.activity.module.eventbus;

public class EventMallOrderCancel {
    public boolean orderCancel;

    public EventMallOrderCancel(boolean orderCancel) {
        this.orderCancel = orderCancel;
    }

    public boolean isOrderCancel() {
        return orderCancel;
    }

    public void setOrderCancel(boolean orderCancel) {
        this.orderCancel = orderCancel;
    }
}

package com.eldero.cx.activity.module.eventbus;

/**
 * Posted after an order is paid, so the order lists reload.
 */
public class EventMallOrderPayment {
    public boolean orderPayment;

    public EventMallOrderPayment(boolean orderPayment) {
        this.orderPayment = orderPayment;
    }

    public boolean isOrderPayment() {
        return orderPayment;
    }
}

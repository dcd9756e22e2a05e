/*
 * Holds a single boolean orderEvaluate flag passed to the constructor, readable with
 * isOrderEvaluate and replaceable through the setter or public field.
 */
package com.eldero.cx.activity.module.eventbus;

public class EventMallOrderEvaluate {
    public boolean orderEvaluate;

    public EventMallOrderEvaluate(boolean orderEvaluate) {
        this.orderEvaluate = orderEvaluate;
    }

    public boolean isOrderEvaluate() {
        return orderEvaluate;
    }

    public void setOrderEvaluate(boolean orderEvaluate) {
        this.orderEvaluate = orderEvaluate;
    }
}

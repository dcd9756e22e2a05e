/*
 * Holds a single boolean orderRecipient flag passed to the constructor, readable with
 * isOrderRecipient and replaceable through the setter or public field.
 */
package com.eldero.cx.activity.module.eventbus;

public class EventMallOrderRecipient {
    public boolean orderRecipient;

    public EventMallOrderRecipient(boolean orderRecipient) {
        this.orderRecipient = orderRecipient;
    }

    public boolean isOrderRecipient() {
        return orderRecipient;
    }

    public void setOrderRecipient(boolean orderRecipient) {
        this.orderRecipient = orderRecipient;
    }
}

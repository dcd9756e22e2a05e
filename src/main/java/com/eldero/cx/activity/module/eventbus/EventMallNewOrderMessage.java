/*
 * Wraps one boolean newOrderMessage flag, given to the constructor and exposed through a public
 * field plus a getter and setter.
 */
package com.eldero.cx.activity.module.eventbus;

public class EventMallNewOrderMessage {
    public boolean newOrderMessage;

    public EventMallNewOrderMessage(boolean newOrderMessage) {
        this.newOrderMessage = newOrderMessage;
    }

    public boolean isNewOrderMessage() {
        return newOrderMessage;
    }

    public void setNewOrderMessage(boolean newOrderMessage) {
        this.newOrderMessage = newOrderMessage;
    }
}

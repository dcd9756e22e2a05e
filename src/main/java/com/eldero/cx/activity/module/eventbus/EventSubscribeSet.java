/*
 * Wraps one boolean subscribeSet flag set at construction, with an is-getter and a setter over the
 * same public field.
 */
package com.eldero.cx.activity.module.eventbus;

public class EventSubscribeSet {
    public boolean subscribeSet;

    public EventSubscribeSet(boolean subscribeSet) {
        this.subscribeSet = subscribeSet;
    }

    public boolean isSubscribeSet() {
        return subscribeSet;
    }

    public void setSubscribeSet(boolean subscribeSet) {
        this.subscribeSet = subscribeSet;
    }
}

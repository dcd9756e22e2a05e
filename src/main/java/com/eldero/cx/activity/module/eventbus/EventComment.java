/*
 * Carries one int value, set at construction and readable or replaceable through the getter and
 * setter.
 */
package com.eldero.cx.activity.module.eventbus;

public class EventComment {

    public int value;

    public EventComment(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}

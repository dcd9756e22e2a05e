/*
 * Mutable holder for one boolean phone-binding flag, given at construction and changeable later
 * through setBindPhone.
 */
package com.eldero.cx.activity.module.eventbus;

public class EventBindPhone {
    private boolean bindPhone;

    public EventBindPhone(boolean bindPhone) {
        this.bindPhone = bindPhone;
    }

    public boolean isBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(boolean bindPhone) {
        this.bindPhone = bindPhone;
    }
}

package com.eldero.cx.activity.module.eventbus;

/**
 * Posted after a login (one-tap, WeChat or a bound phone) succeeds.
 */
public class EventLoginSuccess {
    public boolean success;

    public EventLoginSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}

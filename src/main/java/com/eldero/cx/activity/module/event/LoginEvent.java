/*
 * Carries one flag, returned by both isLogin and isSuccess.
 */
package com.eldero.cx.activity.module.event;

/**
 * Posted when a user logged in.
 */
public class LoginEvent {

    private final boolean refresh;

    public LoginEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isLogin() {
        return refresh;
    }

    public boolean isSuccess() {
        return refresh;
    }
}

package com.eldero.cx.activity.module.event;

/**
 * Posted when the user logged out.
 */
public class ExitEvent {

    private final boolean refresh;

    public ExitEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isExit() {
        return refresh;
    }
}

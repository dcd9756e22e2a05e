package com.eldero.cx.activity.module.event;

/**
 * Posted when the user followed (0) or unfollowed another user.
 */
public class FocusEvent {

    private final long ownerId;
    private final int focusSign;

    public FocusEvent(long ownerId, int focusSign) {
        this.ownerId = ownerId;
        this.focusSign = focusSign;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public int getFocusSign() {
        return focusSign;
    }
}

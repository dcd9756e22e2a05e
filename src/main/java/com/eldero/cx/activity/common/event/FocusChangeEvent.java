/*
 * An immutable event carrying the id of a user and the new follow sign for that user.
 */
package com.eldero.cx.activity.common.event;

/**
 * Posted when the user followed or unfollowed another user.
 */
public class FocusChangeEvent {

    private final String userId;
    private final int focusSign;

    public FocusChangeEvent(String userId, int focusSign) {
        this.userId = userId;
        this.focusSign = focusSign;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Returns the same id as getUserId, since both accessors read the one field.
     */
    public String getOwnerId() {
        return userId;
    }

    public int getFocusSign() {
        return focusSign;
    }
}

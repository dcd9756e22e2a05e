package com.eldero.cx.activity.module.eventbus;

/**
 * Posted when the user's services (or the signed-in user) change, so service lists reload.
 */
public class EventServiceSet {
    public boolean changed;

    public EventServiceSet(boolean changed) {
        this.changed = changed;
    }

    public boolean isChanged() {
        return changed;
    }
}

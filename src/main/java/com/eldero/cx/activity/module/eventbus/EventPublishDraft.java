/*
 * Wraps one boolean publishDraft flag set at construction, with an is-getter and a setter over the
 * same public field.
 */
package com.eldero.cx.activity.module.eventbus;

public class EventPublishDraft {
    public boolean publishDraft;

    public EventPublishDraft(boolean publishDraft) {
        this.publishDraft = publishDraft;
    }

    public boolean isPublishDraft() {
        return publishDraft;
    }

    public void setPublishDraft(boolean publishDraft) {
        this.publishDraft = publishDraft;
    }
}

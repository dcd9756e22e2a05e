package com.eldero.cx.activity.module.eventbus;

/**
 * Posted when a palm-number account is chosen, with its id and title.
 */
public class EventHomePalm {
    public String accountId;
    public String accountTitle;

    public EventHomePalm(String accountId, String accountTitle) {
        this.accountId = accountId;
        this.accountTitle = accountTitle;
    }
}
